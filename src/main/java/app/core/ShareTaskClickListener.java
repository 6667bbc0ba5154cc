/*
 * Dispatches a share-row tap by kind to the object held in target, and only kind 12 does anything.
 * It sends a logged-out user (no userInfo) to the login screen. Otherwise it passes a plain-text
 * invite carrying the user's invite code to the system chooser.
 */
package app.core;

import android.content.Intent;

import com.fenrebex.pipeline.cooperation.R;
import com.fenrebex.pipeline.cooperation.activity.LoginActivity;
import com.fenrebex.pipeline.cooperation.activity.TaskActivity;

public final class ShareTaskClickListener implements ShareTaskAdapter.ItemCallback {
    // Selects which target's callback runs
    public final int kind;
    /**
     * Cast according to kind, so the pair given to the constructor must match: kind 12 needs a
     * TaskActivity or the cast throws ClassCastException.
     */
    public final Object target;

    @Override
    public final void onShare() {
        switch (this.kind) {
            case 12: // TaskActivity share row: invite through the system share sheet, with the user's invite code
                TaskActivity activity = (TaskActivity) this.target;
                if (activity.userInfo == null) {
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                    return;
                }
                Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_invite_text, activity.userInfo.getInviteCode()));
                activity.startActivity(Intent.createChooser(send, activity.getString(R.string.go_share)));
                return;
            default:
                return;
        }
    }

    public ShareTaskClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
