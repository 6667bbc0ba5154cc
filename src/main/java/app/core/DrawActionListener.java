/*
 * Handles clicks for a DrawActivity button, with actionId choosing the action. Id 0 closes the
 * activity. Any other id refreshes the activity's inputs, checks the diameter and misalignment
 * list, and builds one text block per misalignment. It then shows them in a PipelineDialog. The
 * new dialog replaces any dialog already held in the activity's shared dialog field.
 */
package app.core;

import android.app.Dialog;
import android.view.View;

import com.fenrebex.pipeline.cooperation.R;
import com.fenrebex.pipeline.cooperation.activity.DrawActivity;
import com.fenrebex.pipeline.cooperation.dialog.PipelineDialog;

import java.util.ArrayList;

public final class DrawActionListener implements View.OnClickListener {
    public final int actionId;
    public final DrawActivity activity;

    @Override
    public final void onClick(View view) {
        int i = 0;
        switch (actionId) {
            case 0:
                this.activity.finish();
                return;
            default:
                DrawActivity drawActivity = this.activity;
                drawActivity.readInputs();
                // readInputs must run first so diameter and misalignments reflect the current
                // input; a diameter at or below 1e-6, including zero or negative, is treated as
                // not entered.
                if (drawActivity.diameter <= 1.0E-6d) {
                    AppUtils.showToastResource(R.string.please_input_diameter);
                    return;
                }
                ArrayList<DrawActivity.Misalignment> misalignments = drawActivity.misalignments;
                if (misalignments == null || misalignments.isEmpty()) {
                    AppUtils.showToastResource(R.string.no_misalignment_data);
                    return;
                }
                StringBuilder sb = new StringBuilder();
                int size = misalignments.size();
                while (i < size) {
                    DrawActivity.Misalignment misalignment = misalignments.get(i);
                    // The blank-line separator goes only between entries, so two misalignments
                    // give "first\n\nsecond" with nothing before the first.
                    if (sb.length() > 0) {
                        sb.append("\n\n");
                    }
                    String format = drawActivity.numberFormat.format(misalignment.angle);
                    Double length = misalignment.length;
                    // A null length means only the angle is known, so the angle-only template is
                    // used and no length is formatted.
                    if (length != null) {
                        sb.append(drawActivity.getString(R.string.misalignment_dialog_line, misalignment.label, format, drawActivity.numberFormat.format(length)));
                    } else {
                        sb.append(drawActivity.getString(R.string.misalignment_dialog_line_angle_only, misalignment.label, format));
                    }
                    i++;
                }
                // Closing the previous dialog before storing the new one keeps only one dialog on
                // screen and leaves the field pointing at the visible one.
                Dialog currentDialog = drawActivity.dialog;
                if (currentDialog != null && currentDialog.isShowing()) {
                    drawActivity.dialog.dismiss();
                }
                PipelineDialog pipelineDialog = new PipelineDialog(drawActivity, drawActivity.getString(R.string.misalignment), sb.toString());
                pipelineDialog.dismissListener = new DialogCallbacks(pipelineDialog);
                drawActivity.dialog = pipelineDialog;
                pipelineDialog.show();
                return;
        }
    }

    public DrawActionListener(DrawActivity drawActivity, int actionId) {
        this.actionId = actionId;
        this.activity = drawActivity;
    }
}
