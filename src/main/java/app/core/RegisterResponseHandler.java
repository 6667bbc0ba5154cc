package app.core;

import android.content.Intent;

import com.fenrebex.pipeline.cooperation.activity.LoginActivity;
import com.fenrebex.pipeline.cooperation.activity.RegisterActivity;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the register-code reply (one argument) and the register reply (with account and
 * password). The progress dialog is dismissed on success and on every failure: a JSON object, a
 * JSON array, or a body that is not JSON.
 */
public final class RegisterResponseHandler extends JsonResponseHandler {
    public final RegisterActivity activity;
    public String account;

    public RegisterResponseHandler(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    public RegisterResponseHandler(RegisterActivity registerActivity, String account, String password) {
        this(registerActivity);
        this.account = account;
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
        DialogHolder.dismissCurrent();
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
        DialogHolder.dismissCurrent();
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        DialogHolder.dismissCurrent();
        try {
            // The server message is shown whatever the code. For the code request, 200 starts the
            // verification helper and any other code calls onFinish. A missing field is logged and
            // nothing else runs.
            AppUtils.showToast(response.getString("msg"));
            if (account != null) {
                // Registered: back to login with the phone filled in.
                if (response.getInt("code") == 200) {
                    Intent intent = new Intent(activity, LoginActivity.class);
                    intent.putExtra("account", account);
                    activity.startActivity(intent);
                    activity.finish();
                }
            } else if (response.getInt("code") == 200) {
                this.activity.verificationHelper.start();
            } else {
                this.activity.verificationHelper.onFinish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
