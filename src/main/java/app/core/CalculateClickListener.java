/*
 * Click handler for CalculateActivity whose action depends on mode. Mode 0 shows a PipelineDialog
 * that asks before clearing history. Any other mode opens NewSpecificationsActivity.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import com.fenrebex.pipeline.cooperation.R;
import com.fenrebex.pipeline.cooperation.activity.NewSpecificationsActivity;
import com.fenrebex.pipeline.cooperation.calculate.CalculateActivity;
import com.fenrebex.pipeline.cooperation.dialog.PipelineDialog;

public final class CalculateClickListener implements View.OnClickListener {
    public final int mode;
    public final CalculateActivity activity;

    public CalculateClickListener(CalculateActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                PipelineDialog pipelineDialog = new PipelineDialog(activity, activity.getString(R.string.tips), activity.getString(R.string.history_clear_confirm), activity.getString(R.string.cancel), activity.getString(R.string.history_clear));
                // The callback and the dismiss listener are both set before show(), so both are in
                // place for the first tap or dismissal. The numbers 2 and 3 select the behaviour
                // inside those listener classes.
                pipelineDialog.callback = new DialogListener(pipelineDialog, 2);
                pipelineDialog.dismissListener = new ActivityDialogListener(activity, pipelineDialog, 3);
                pipelineDialog.show();
                return;
            // Every mode other than 0 lands here, so a click always either shows the dialog or
            // starts the specifications screen.
            default:
                activity.startActivity(new Intent(activity, NewSpecificationsActivity.class));
                return;
        }
    }
}
