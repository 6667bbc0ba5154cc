/*
 * Both callbacks close the loading dialog. Any failure, or a reply whose code is not 200, resets
 * the code button through the activity. A code of 200 starts the countdown on the button and keeps
 * the timer on the activity.
 */
package app.core;

import com.fenrebex.pipeline.cooperation.activity.LoginActivity;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the login-code reply: 200 starts the countdown on the code button, anything else
 * resets the button.
 */
public final class LoginCodeHandler extends JsonResponseHandler {
    public final LoginActivity activity;

    public LoginCodeHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
        DialogHolder.dismissCurrent();
        LoginActivity.resetCodeButton(activity);
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        DialogHolder.dismissCurrent();
        try {
            // The server's msg is shown for every reply before the code is checked. If msg is
            // missing, the exception skips the code check and the button is left as it was.
            AppUtils.showToast(response.getString("msg"));
            if (response.getInt("code") == 200) {
                // The object returned by start() is stored, so the activity's field always holds
                // the running timer.
                activity.countDownTimer = new PhoneCountDownTimer(activity.codeButton).start();
            } else {
                LoginActivity.resetCodeButton(activity);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
