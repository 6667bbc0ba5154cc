/*
 * Decides VIP access only from the profile that UserSession caches, without asking the server.
 * isVip reads that profile. check gates a screen and redirects anyone who is not VIP.
 * showOpenDialog offers the plans on a screen that stays open.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.fenrebex.pipeline.cooperation.R;
import com.fenrebex.pipeline.cooperation.activity.LoginActivity;
import com.fenrebex.pipeline.cooperation.activity.OpenVipActivity;
import com.fenrebex.pipeline.cooperation.dialog.PipelineDialog;

/**
 * VIP state, read from the cached user profile only.
 */
public final class VipStatus {

    /**
     * A missing profile counts as not VIP, and only an isVip value of exactly 1 grants access.
     */
    public static boolean isVip() {
        UserProfile user = UserSession.loadCachedUser();
        return user != null && user.getIsVip() == 1;
    }

    /**
     * Gate of a VIP screen: true for a VIP. Otherwise it sends the user to log in or to the VIP
     * plans and returns false (the caller then closes).
     */
    public static boolean check(Context context) {
        if (isVip()) {
            return true;
        }
        // The profile is loaded a second time to tell a missing login apart from a logged-in
        // account without VIP. The login screen is chosen only when no profile is cached.
        if (UserSession.loadCachedUser() == null) {
            AppUtils.showToastResource(R.string.login_first);
            context.startActivity(new Intent(context, LoginActivity.class));
        } else {
            AppUtils.showToastResource(R.string.vip_required);
            context.startActivity(new Intent(context, OpenVipActivity.class));
        }
        return false;
    }

    // Offers the VIP plans on a screen that stays open
    public static void showOpenDialog(Activity activity) {
        PipelineDialog dialog = new PipelineDialog(activity, ResourceStrings.getString(R.string.tips),
                ResourceStrings.getString(R.string.open_vip_tips), ResourceStrings.getString(R.string.cancel),
                ResourceStrings.getString(R.string.open_vip));
        // The confirm button calls dismissListener instead of closing itself, so this closes the
        // dialog before opening the plans. Cancel keeps PipelineDialog's default of just closing.
        dialog.dismissListener = () -> {
            dialog.dismiss();
            activity.startActivity(new Intent(activity, OpenVipActivity.class));
        };
        dialog.show();
    }
}
