/*
 * Closes the wrapped dialog both when it is dismissed and when its action is taken. Either
 * listener can therefore be attached, and each leads to the same dismiss call.
 */
package app.core;

import com.fenrebex.pipeline.cooperation.dialog.PipelineDialog;

public final class DialogCallbacks implements PipelineDialog.DismissListener,
PipelineDialog.ActionListener {
    public final PipelineDialog dialog;

    public DialogCallbacks(PipelineDialog pipelineDialog) {
        this.dialog = pipelineDialog;
    }

    @Override
    public final void onDismiss() {
        this.dialog.dismiss();
    }

    @Override
    public final void onAction() {
        this.dialog.dismiss();
    }
}
