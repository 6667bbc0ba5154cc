/*
 * Callback for the activation request sent from ActivationActivity; both outcomes run the base
 * handler first and then call DialogHolder.dismissCurrent.
 */
package app.core;

import com.fenrebex.pipeline.cooperation.activity.ActivationActivity;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the activation reply: the message is shown; on 200 the profile is fetched again and the
 * screen closes.
 */
public final class ActivationResponseHandler extends JsonResponseHandler {
    public final ActivationActivity activity;

    public ActivationResponseHandler(ActivationActivity activity) {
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
        // If msg is missing, the code check is skipped and the screen stays open; if only code is
        // missing, the message shows but the screen still stays open.
        try {
            AppUtils.showToast(response.getString("msg"));
            // Only a body code of 200 counts as success; any other code just shows the message.
            if (response.getInt("code") == 200) {
                UserSession.fetchUserInfo(activity, false, null);
                activity.finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
