/*
 * Click listener for CalculateActivity's buttons; kind chooses between showing history and
 * starting a calculation, and other kinds do nothing.
 */
package app.core;

import android.view.View;

import com.fenrebex.pipeline.cooperation.calculate.CalculateActivity;

public final class ButtonClickListener implements View.OnClickListener {
    // Selects which target's click behaviour runs
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: // CalculateActivity history
                CalculateActivity historyActivity = (CalculateActivity) this.target;
                // The history is reloaded before the dialog shows, so it lists entries added since
                // it was last opened.
                historyActivity.refreshHistory();
                historyActivity.historyDialog.show();
                return;
            case 1: // CalculateActivity calculate: one run at a time, until clearCalculating
                CalculateActivity calculateActivity = (CalculateActivity) this.target;
                // The calculating flag blocks repeated taps, and it is set before runCalculation
                // so a click during the run is also ignored.
                if (!calculateActivity.calculating) {
                    calculateActivity.calculating = true;
                    calculateActivity.runCalculation(true);
                }
                return;
            default:
                return;
        }
    }

    public ButtonClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
