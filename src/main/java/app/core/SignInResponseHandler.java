/*
 * Finishes a sign-in request made from TaskActivity. Both outcomes close the current loading
 * dialog and clear the activity's signInRequesting flag. Then either the task info reloads or the
 * sign-in button becomes tappable again.
 */
package app.core;

import com.fenrebex.pipeline.cooperation.activity.TaskActivity;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public final class SignInResponseHandler extends JsonResponseHandler {
    public final TaskActivity activity;

    public SignInResponseHandler(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
        // A failed request always re-enables the button so the user can retry.
        DialogHolder.dismissCurrent();
        activity.signInRequesting = false;
        activity.signInTv.setClickable(true);
    }

    /**
     * msg is toasted whatever the code is; code 200 reloads the task info, which also sets the
     * sign-in button, any other code makes the button tappable again.
     */
    @Override
    public final void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        DialogHolder.dismissCurrent();
        // Cleared before parsing, so a reply without msg or code still leaves the flag reset.
        activity.signInRequesting = false;
        try {
            AppUtils.showToast(response.getString("msg"));
            if (response.getInt("code") == 200) {
                activity.loadTaskInfo();
            } else {
                activity.signInTv.setClickable(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
