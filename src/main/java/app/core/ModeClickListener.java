/*
 * Click handler for the specifications screen. Kind 0 switches the sizes to millimetres. Any other
 * kind switches elbows to bend-radius mode. Both branches mark the chosen option against its pair
 * with true, and then the table is rebuilt once.
 */
package app.core;

import android.view.View;

import com.fenrebex.pipeline.cooperation.activity.NewSpecificationsActivity;

public final class ModeClickListener implements View.OnClickListener {
    // Selects which target's click behaviour runs
    public final int kind;
    public final NewSpecificationsActivity target;

    public ModeClickListener(NewSpecificationsActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: // millimetres
                // selectedSize 1 is the value this screen uses for millimetres.
                target.selectedSize = 1;
                target.highlightPair(target.mmTv, target.inchTv, true);
                break;
            default: // bend radius
                target.elbowMode = true;
                target.highlightPair(target.bendRadiusTv, target.centerHeightTv, true);
                break;
        }
        // A single refresh runs after either branch, so the table is rebuilt once per tap.
        target.refreshSpecs();
    }
}
