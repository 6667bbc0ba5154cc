/*
 * Handles the reply to the open-VIP order request sent by the buy click. Both success and failure
 * first dismiss the dialog held by DialogHolder. A successful order is handed to the payment SDK
 * that matches activity.vipLevel, and the outcome reaches the screen through activity.payHandler
 * messages.
 */
package app.core;

import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.fenrebex.pipeline.cooperation.activity.OpenVipActivity;

import cz.msebera.android.httpclient.Header;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class OpenVipResponseHandler extends JsonResponseHandler {
    public final OpenVipActivity activity;

    public OpenVipResponseHandler(OpenVipActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
        // Closes the current dialog so that a failed request does not leave it on screen.
        DialogHolder.dismissCurrent();
    }

    /**
     * A refused order toasts msg. An order is paid with the chosen method: WeChat (vipLevel 1) takes
     * the prepay fields of data and sets the pay-result callback (payHandler what 2); Alipay takes
     * data as the order string and posts PayTask's result to payHandler (what 1). Either way the
     * profile is refetched from the server, which alone decides VIP.
     */
    @Override
    public final void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        DialogHolder.dismissCurrent();
        try {
            if (response.getInt("code") != 200) {
                AppUtils.showToast(response.getString("msg"));
            } else if (activity.vipLevel == 1) {
                // A missing prepay field throws JSONException here, before any message or pay
                // request is sent.
                JSONObject data = response.getJSONObject("data");
                activity.payHandler.sendEmptyMessage(2);
                WechatPayHelper.sendPayRequest(activity, data.getString("partnerId"), data.getString("prepayId"),
                        data.getString("nonceStr"), data.getString("timeStamp"), data.getString("sign"));
            } else {
                String orderInfo = response.getString("data");
                // payV2 blocks until the Alipay flow ends, so it runs on its own thread. Its
                // result map is copied into a HashMap and posted as message 1 for payHandler to
                // handle on its own thread.
                new Thread(() -> {
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = new HashMap<>(new PayTask(activity).payV2(orderInfo, true));
                    activity.payHandler.sendMessage(msg);
                }).start();
            }
        } catch (JSONException e) {
            // A malformed reply is only logged, and the user sees no toast.
            e.printStackTrace();
        }
    }
}
