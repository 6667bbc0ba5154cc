/*
 * Reacts to a PipelineDialog's dismiss callback, with kind choosing the action; every path closes
 * the dialog.
 */
package app.core;

import com.fenrebex.pipeline.cooperation.calculate.CalculateActivity;
import com.fenrebex.pipeline.cooperation.dialog.PipelineDialog;

import java.util.List;

public final class ActivityDialogListener implements PipelineDialog.DismissListener {
    // Selects which dialog's button behaviour runs
    public final int kind;
    public final Object activity;
    public final PipelineDialog dialog;

    @Override
    public final void onDismiss() {
        switch (this.kind) {
            case 3: // CalculateActivity clear history: confirm
                // The listed entries are this calculator's; the other calculators' stay
                CalculateActivity calculateActivity = (CalculateActivity) this.activity;
                // removeAll drops every stored entry equal to one shown in this calculator's list,
                // duplicates included, and the rest are saved back.
                List<CalculationHistoryItem> items = HistoryStore.loadAll();
                items.removeAll(calculateActivity.historyAdapter.items);
                HistoryStore.saveAll(items);
                // The list is refreshed before the dialog closes, so the emptied history shows at
                // once.
                calculateActivity.refreshHistory();
                this.dialog.dismiss();
                return;
            default:
                this.dialog.dismiss();
                return;
        }
    }

    public ActivityDialogListener(Object activity, PipelineDialog dialog, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.dialog = dialog;
    }
}
