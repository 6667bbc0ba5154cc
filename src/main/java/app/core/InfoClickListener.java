/*
 * Click handler for the specifications screen. Kind 0 opens a dialog explaining the standards. Any
 * other kind switches the screen to short-radius mode, highlights that choice against long radius
 * and rebuilds the table.
 */
package app.core;

import android.view.View;

import com.fenrebex.pipeline.cooperation.R;
import com.fenrebex.pipeline.cooperation.activity.NewSpecificationsActivity;
import com.fenrebex.pipeline.cooperation.dialog.PipelineDialog;

public final class InfoClickListener implements View.OnClickListener {
    // Selects which target's click behaviour runs
    public final int kind;
    public final NewSpecificationsActivity target;

    public InfoClickListener(NewSpecificationsActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: // what the standards and columns mean
                // The dialog's title and text both come from string resources read through the
                // target activity.
                new PipelineDialog(target, target.getString(R.string.standard_info_title), target.getString(R.string.standard_info)).show();
                return;
            default: // short radius
                // Sets the state first, then the highlight, then refreshSpecs, so the rebuild runs
                // after unitMode has changed.
                target.unitMode = 2;
                target.highlightPair(target.lrTv, target.srTv, false);
                target.refreshSpecs();
                return;
        }
    }
}
