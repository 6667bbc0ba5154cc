/*
 * Both outcomes first run the base JsonResponseHandler handling and then close the loading dialog
 * opened before the request. On success, msg is toasted whatever the code. A reply lacking msg or
 * code is only logged, so the activity stays open.
 */
package app.core;

import com.fenrebex.pipeline.cooperation.activity.FeedbackActivity;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the feedback reply: the server message is shown, and code 200 closes the screen.
 */
public final class FeedbackResponseHandler extends JsonResponseHandler {
    public final FeedbackActivity activity;

    public FeedbackResponseHandler(FeedbackActivity activity) {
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
                activity.finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
