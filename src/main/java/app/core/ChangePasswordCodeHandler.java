/*
 * Handles the reply to a change-password code request for ChangePasswordActivity. On failure and
 * on success, the base handler runs first and then the current loading dialog is closed. On
 * success the server's msg is toasted; code 200 starts the activity's passwordHelper, and any
 * other code calls its onFinish.
 */
package app.core;

import com.fenrebex.pipeline.cooperation.activity.ChangePasswordActivity;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public final class ChangePasswordCodeHandler extends JsonResponseHandler {
    public final ChangePasswordActivity activity;

    public ChangePasswordCodeHandler(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
        DialogHolder.dismissCurrent();
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);

        DialogHolder.dismissCurrent();

        try {
            AppUtils.showToast(response.getString("msg"));

            if (response.getInt("code") == 200) {
                activity.passwordHelper.start();
            } else {
                activity.passwordHelper.onFinish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
