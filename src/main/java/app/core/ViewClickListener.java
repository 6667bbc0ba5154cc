/*
 * Routes a click on NewSpecificationsActivity to one of two actions chosen by kind. Kind 0 closes
 * the screen. Any other kind sets unitMode to 1, calls highlightPair with lrTv first, and
 * refreshes the specs.
 */
package app.core;

import android.view.View;

import com.fenrebex.pipeline.cooperation.activity.NewSpecificationsActivity;

public final class ViewClickListener implements View.OnClickListener {
    // Selects which target's click behaviour runs
    public final int kind;
    public final NewSpecificationsActivity target;

    public ViewClickListener(NewSpecificationsActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: // back
                target.finish();
                return;
            // Every kind other than 0 lands here, so a new kind needs its own case above this
            // default.
            default: // long radius
                target.unitMode = 1;
                target.highlightPair(target.lrTv, target.srTv, true);
                target.refreshSpecs();
                return;
        }
    }
}
