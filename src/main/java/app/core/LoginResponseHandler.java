/*
 * Both callbacks close the loading dialog first. A reply's msg is always shown. Only a code of 200
 * reads data.token, then saves it, then requests the profile with it.
 */
package app.core;

import com.fenrebex.pipeline.cooperation.activity.LoginActivity;
import com.fenrebex.pipeline.cooperation.base.PipelineApplication;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the login reply {code, msg, data: {token}}: on 200 the token is saved and the profile
 * requested with it.
 */
public final class LoginResponseHandler extends JsonResponseHandler {
    public final LoginActivity activity;

    public LoginResponseHandler(LoginActivity activity) {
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
                // A missing data object or token throws here, after the toast, so nothing is saved
                // and no profile request is made.
                String token = response.getJSONObject("data").getString("token");
                // The token is first persisted in the "person" preferences, then kept in memory as
                // channelId. Only after that is the profile request sent, and it receives the
                // token directly rather than reading it back.
                SharedPrefs.putString("person", "token", token);
                PipelineApplication.channelId = token;
                LoginActivity.requestUserInfo(activity, activity, token);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
