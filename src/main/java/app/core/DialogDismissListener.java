package app.core;

import com.fenrebex.pipeline.cooperation.dialog.PipelineDialog;

/**
 * Closes the dialog when its confirm button is pressed (DrawActivity misalignment, TaskActivity
 * reward received).
 */
public final class DialogDismissListener implements PipelineDialog.DismissListener {
    public final int kind;
    public final PipelineDialog dialog;

    @Override
    public final void onDismiss() {
        this.dialog.dismiss();
    }

    public DialogDismissListener(PipelineDialog dialog) {
        this(dialog, 0);
    }

    public DialogDismissListener(PipelineDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }
}
