package app.core;

import com.fenrebex.pipeline.cooperation.activity.RegisterActivity;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the register reply. The progress dialog is dismissed on both success and failure.
 */
public final class RegisterResponseHandler extends JsonHttpResponseHandler {
    public final RegisterActivity activity;

    public RegisterResponseHandler(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject jSONObject) {
        super.onFailure(statusCode, headers, throwable, jSONObject);
        DialogHolder.dismissCurrent();
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        DialogHolder.dismissCurrent();
        try {
            // The server message is shown whatever the code. Code 200 starts the verification
            // helper and any other code calls onFinish. A missing field is logged and nothing else
            // runs.
            AppUtils.showToast(response.getString("msg"));
            if (response.getInt("code") == 200) {
                this.activity.verificationHelper.start();
            } else {
                this.activity.verificationHelper.onFinish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
