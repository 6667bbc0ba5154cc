/*
 * Routes a click to one of several behaviours chosen by kind. Kind 5 finishes the LevelActivity
 * target. Kind 6 reads the LoginActivity's account field and posts it to the loginCode endpoint,
 * with LoginCodeHandler taking the reply. Every other kind does nothing.
 */
package app.core;

import android.view.View;

import com.fenrebex.pipeline.cooperation.R;
import com.fenrebex.pipeline.cooperation.activity.LevelActivity;
import com.fenrebex.pipeline.cooperation.activity.LoginActivity;

public final class ClickDispatcher implements View.OnClickListener {
    // Selects which target's click behaviour runs
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View view) {
        // target must be the activity type that matches kind, or the cast throws
        // ClassCastException.
        switch (this.kind) {
            case 5: // LevelActivity back
                ((LevelActivity) this.target).finish();
                return;
            case 6: // LoginActivity send code
                LoginActivity loginActivity = (LoginActivity) this.target;
                String account = loginActivity.accountInput.getText().toString();
                // showLoading is only reached once the account is valid, and it returns false when
                // there is no network, so no request is sent offline and no dialog is left open.
                if (loginActivity.isValidAccount(account)
                        && CommonUtils.showLoading(loginActivity, ResourceStrings.getString(R.string.requesting))) {
                    AppUtils.createHttpClient().post(loginActivity,
                            "https://api.example:7081/selfCalculator/app/pipeline/loginCode",
                            ScreenClickListener.phoneEntity(account), null, new LoginCodeHandler(loginActivity));
                }
                return;
            default:
                return;
        }
    }

    public ClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
