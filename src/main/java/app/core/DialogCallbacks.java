package app.core;

import android.app.Dialog;

import com.fenrebex.pipeline.cooperation.activity.TaskActivity;
import com.fenrebex.pipeline.cooperation.dialog.PipelineDialog;

/**
 * Serves as both dismiss and action listener; either event dismisses the wrapped dialog.
 */
public final class DialogCallbacks implements PipelineDialog.DismissListener,
PipelineDialog.ActionListener {
    public final PipelineDialog dialog;

    public DialogCallbacks(PipelineDialog pipelineDialog) {
        this.dialog = pipelineDialog;
    }

    @Override
    public final void onDismiss() {
        Dialog dialog = this.dialog;
        // the static value is read but not used
        int taskType = TaskActivity.DEFAULT_INDEX;
        dialog.dismiss();
    }

    @Override
    public final void onAction() {
        this.dialog.dismiss();
    }
}
