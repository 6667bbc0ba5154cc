/*
 * Every reply to a new-phone code request closes the loading dialog after the base handler runs. A
 * transport failure and a non-200 code both end the countdown through
 * ChangePhoneActivity.finishCountDown, and only a successful 200 reply starts the activity's
 * countDownTimer.
 */
package app.core;

import com.fenrebex.pipeline.cooperation.activity.ChangePhoneActivity;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the new-phone code reply: 200 starts the countdown, anything else ends it.
 */
public final class ChangePhoneCodeHandler extends JsonResponseHandler {
    public final ChangePhoneActivity activity;

    public ChangePhoneCodeHandler(ChangePhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
        DialogHolder.dismissCurrent();
        ChangePhoneActivity.finishCountDown(activity);
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        DialogHolder.dismissCurrent();
        try {
            AppUtils.showToast(response.getString("msg"));
            if (response.getInt("code") == 200) {
                activity.countDownTimer.start();
            } else {
                ChangePhoneActivity.finishCountDown(activity);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
