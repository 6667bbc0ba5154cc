/*
 * Button action for a PipelineDialog, with the behaviour chosen by kind; every kind, including 2,
 * dismisses the dialog.
 */
package app.core;

import com.fenrebex.pipeline.cooperation.dialog.PipelineDialog;

public final class DialogListener implements PipelineDialog.ActionListener {
    // Selects which dialog's button behaviour runs
    public final int kind;
    public final PipelineDialog dialog;

    @Override
    public final void onAction() {
        switch (this.kind) {
            case 2: // CalculateActivity clear history: cancel
            default:
                this.dialog.dismiss();
                return;
        }
    }

    public DialogListener(PipelineDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }
}
