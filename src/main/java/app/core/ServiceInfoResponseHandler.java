/*
 * Handles the JSON reply to a request made for ServiceActivity. Either outcome first calls the
 * parent handler and then DialogHolder.dismissCurrent(). On success with code 200, three strings
 * from the data object fill the activity's three contact text views.
 */
package app.core;

import com.fenrebex.pipeline.cooperation.activity.ServiceActivity;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public final class ServiceInfoResponseHandler extends JsonResponseHandler {
    public final ServiceActivity activity;

    @Override
    public final void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
        // Dismissal comes before any parsing, so it happens even when the reply cannot be read.
        DialogHolder.dismissCurrent();
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        DialogHolder.dismissCurrent();
        try {
            // Any other code leaves the views untouched. A missing key throws JSONException, which
            // is only printed, and any views filled before that key keep their new text.
            if (response.getInt("code") == 200) {
                this.activity.tvServiceWechat.setText(response.getJSONObject("data").getString("customerServiceWechat"));
                this.activity.tvServiceQQ.setText(response.getJSONObject("data").getString("pipelineQQGroupNumber"));
                this.activity.tvServicePhone.setText(response.getJSONObject("data").getString("customerServicePhone"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public ServiceInfoResponseHandler(ServiceActivity serviceActivity) {
        this.activity = serviceActivity;
    }
}
