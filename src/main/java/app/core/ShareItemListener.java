/*
 * One class answers three kinds of screen callbacks, casting target to the screen it serves:
 * payment results for the VIP screen, reward claims for the task screen and history taps for the
 * calculate screen. The history path restores a saved calculation into the live form by looking up
 * views from saved view ids, then closes the history dialog.
 */
package app.core;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.chivorn.smartmaterialspinner.SmartMaterialSpinner;
import com.fenrebex.pipeline.cooperation.activity.OpenVipActivity;
import com.fenrebex.pipeline.cooperation.activity.TaskActivity;
import com.fenrebex.pipeline.cooperation.calculate.CalculateActivity;

import java.util.Map;

public final class ShareItemListener implements ShareTaskAdapter.ItemListener {
    // Selects which target's callback runs
    public final int kind;
    public final Object target;

    // OpenVipActivity WXPayEntryActivity.callback (payment result): the server decides VIP, so a paid result refetches the profile
    public final void onPayResult(int errCode) {
        OpenVipActivity activity = (OpenVipActivity) this.target;
        // errCode 0 refetches the profile. -2 picks the cancel toast, and every other code picks
        // the failure toast.
        if (errCode == 0) {
            activity.fetchUserInfo();
        } else {
            AppUtils.showToast(errCode == -2 ? "购买取消" : "购买失败");
        }
    }

    @Override // TaskActivity ShareTaskAdapter.listener (share reward row)
    public final void onReceive(Long rewardId) {
        ((TaskActivity) this.target).receiveReward(rewardId, 2);
    }

    // CalculateActivity HistoryAdapter.listener (history entry tapped): the entry's fields,
    // radio buttons and spinner positions go back into the form (saved under view ids)
    public final void onItemClick(CalculationHistoryItem item) {
        CalculateActivity activity = (CalculateActivity) this.target;
        // Old results are cleared first, so they never sit next to inputs restored from another
        // entry.
        activity.clearResults();
        if (item.getInputValues() != null) {
            for (Map.Entry<String, String> entry : item.getInputValues().entrySet()) {
                // Keys are view ids saved as decimal strings. A non-numeric key, or an id not in
                // this form, gives null and is skipped.
                View view = findView(activity, entry.getKey());
                if (view instanceof TextView) {
                    ((TextView) view).setText(entry.getValue());
                }
            }
        }
        if (item.getWidgetStates() != null) {
            for (Map.Entry<String, String> entry : item.getWidgetStates().entrySet()) {
                // Widget keys have the form prefix:id, and only the part after the first colon is
                // used. For example, "rg:2131230" looks up view 2131230, while a key without a
                // colon is skipped.
                String[] key = entry.getKey().split(":", 2);
                View view = key.length == 2 ? findView(activity, key[1]) : null;
                try {
                    // A RadioGroup value is the id of the checked button, and a spinner value is
                    // its position. A non-numeric value, or one the widget rejects, throws and
                    // only that entry is dropped.
                    if (view instanceof RadioGroup) {
                        ((RadioGroup) view).check(Integer.parseInt(entry.getValue()));
                    } else if (view instanceof SmartMaterialSpinner) {
                        ((SmartMaterialSpinner<?>) view).setSelection(Integer.parseInt(entry.getValue()));
                    }
                } catch (RuntimeException ignored) {
                    // a state the current form cannot take is left out
                }
            }
        }
        // Dismissed after the restore, whether or not any value could be applied.
        activity.historyDialog.dismiss();
    }

    private static View findView(CalculateActivity activity, String id) {
        try {
            // findViewById returns null for an id that is not in the layout, and the instanceof
            // checks treat that as nothing to restore.
            return activity.findViewById(Integer.parseInt(id));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public ShareItemListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
