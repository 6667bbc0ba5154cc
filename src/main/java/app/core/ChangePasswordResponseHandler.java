/*
 * Handles the JSON reply to a change-password request sent from ChangePasswordActivity. Both the
 * failure and the success path close the current dialog. On success it shows the server's message,
 * and for code 200 it opens LoginActivity with the account and new password, then finishes the
 * activity.
 */
package app.core;

import android.content.Intent;

import com.fenrebex.pipeline.cooperation.activity.ChangePasswordActivity;
import com.fenrebex.pipeline.cooperation.activity.LoginActivity;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public final class ChangePasswordResponseHandler extends JsonResponseHandler {

    /**
     * These must be the activity, account and password the request was sent with, because a
     * code-200 reply forwards the stored values to the login screen without checking them against
     * the response.
     */
    public final ChangePasswordActivity activity;
    public final String account;
    public final String password;

    public ChangePasswordResponseHandler(ChangePasswordActivity activity,
                                         String account, String password) {
        this.activity = activity;
        this.account = account;
        this.password = password;
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        // The superclass handles the failure first, and this override only adds the dialog
        // dismissal, so any error reporting is left to the superclass.
        super.onFailure(statusCode, headers, throwable, errorResponse);
        // The dialog is dismissed on both the failure and the success path.
        DialogHolder.dismissCurrent();
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        DialogHolder.dismissCurrent();
        try {
            // The server message is shown before the code is checked, so it also appears for
            // failure codes; a missing field throws JSONException and skips the rest.
            AppUtils.showToast(response.getString("msg"));
            // A code other than 200 leaves the user on this screen with only the toast shown; for
            // example, a reply of code 500 with a message shows the message and changes nothing
            // else.
            int code = response.getInt("code");
            if (code == 200) {
                // Only code 200 opens login, with the account and new password passed as extras.
                Intent intent = new Intent(activity, LoginActivity.class);
                intent.putExtra("account", account);
                intent.putExtra("password", password);
                activity.startActivity(intent);
                // Finishing keeps this screen out of the back stack.
                activity.finish();
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }
}
