/*
 * Runnable that carries a target, an argument and a kind code. When run, the kind code decides
 * which action it performs on the target. Kind 7 reports a translation failure on a
 * PhotoTranslateActivity. Every other kind copies a string to the clipboard of a ServiceActivity.
 */
package app.core;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.fenrebex.pipeline.cooperation.R;
import com.fenrebex.pipeline.cooperation.activity.PhotoTranslateActivity;
import com.fenrebex.pipeline.cooperation.activity.ServiceActivity;

public final class DispatchTask implements Runnable {

    public final int kind;
    public final Object target;
    public final Object argument;

    /**
     * The parameter order (target, argument, kind) differs from the order in which the fields are
     * declared.
     */
    public DispatchTask(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Any kind other than 7 falls to the default branch, so an unknown kind is treated as a
        // clipboard copy.
        switch (this.kind) {
            case 7: {
                PhotoTranslateActivity self = (PhotoTranslateActivity) target;
                String errorMessage = (String) argument;
                // The flag is cleared before anything else is checked, so the activity leaves the
                // translating state whatever the message says.
                self.translating = false;
                // The message gets the failure prefix only when it contains none of the three
                // marker words. If it contains any of them, it is shown as is, followed by a toast
                // and the VIP dialog.
                if (!errorMessage.contains("会员") && !errorMessage.contains("VIP") && !errorMessage.contains("激活")) {
                    self.adapter.showMessage("翻译失败: " + errorMessage);
                } else {
                    self.adapter.showMessage(errorMessage);
                    AppUtils.showToastResource(R.string.vip_required);
                    VipStatus.showOpenDialog(self);
                }
                break;
            }
            default: {
                ServiceActivity self = (ServiceActivity) target;
                // The cast fails with ClassCastException if the argument is not a String.
                String appId = (String) argument;
                ((ClipboardManager) self.getSystemService(Context.CLIPBOARD_SERVICE))
                        .setPrimaryClip(ClipData.newPlainText("playerId", appId));
                break;
            }
        }
    }
}
