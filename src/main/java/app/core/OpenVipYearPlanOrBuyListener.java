/*
 * Click listener for the VIP purchase screen. Action 0 selects the yearly plan, and any other
 * action places the order. The order combines priceType and vipLevel, set by the plan and payment
 * listeners, into a JSON body posted to the openVip endpoint. OpenVipResponseHandler then turns
 * the reply into a payment.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import com.fenrebex.pipeline.cooperation.R;
import com.fenrebex.pipeline.cooperation.activity.LoginActivity;
import com.fenrebex.pipeline.cooperation.activity.OpenVipActivity;
import com.fenrebex.pipeline.cooperation.base.PipelineApplication;
import com.loopj.android.http.AsyncHttpClient;

import cz.msebera.android.httpclient.HttpEntity;

import org.json.JSONException;
import org.json.JSONObject;

public final class OpenVipYearPlanOrBuyListener implements View.OnClickListener {
    public final int action;
    public final OpenVipActivity activity;

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                // highlight the yearly plan
                activity.monthVipLl.setBackground(ResourceStrings.getDrawable(R.drawable.bg_goods_item));
                activity.yearVipLl.setBackground(ResourceStrings.getDrawable(R.drawable.bg_goods_item_selected));
                activity.permanentVipLl.setBackground(ResourceStrings.getDrawable(R.drawable.bg_goods_item));
                // 4 marks the yearly plan and is sent as the goods id of the order.
                activity.priceType = 4;
                return;
            default:
                // A user who is not logged in is sent to the login screen instead of ordering.
                if (activity.userInfo == null) {
                    AppUtils.showToast(ResourceStrings.getString(R.string.login_first));
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                } else if (CommonUtils.showLoading(activity, ResourceStrings.getString(R.string.requesting))) {
                    JSONObject object = new JSONObject();
                    try {
                        object.put("id", activity.priceType);
                        // type is always 3 here. paymentMethod carries vipLevel: 0 for the PayTask
                        // branch, 1 for WeChat.
                        object.put("type", 3);
                        object.put("paymentMethod", activity.vipLevel);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    HttpEntity entity = CommonUtils.toJsonEntity(object);
                    AsyncHttpClient client = AppUtils.createHttpClient();
                    // The token header carries PipelineApplication.channelId. The 3000 ms timeout
                    // bounds the wait before the request fails and the handler dismisses the
                    // dialog.
                    client.addHeader("token", PipelineApplication.channelId);
                    client.setTimeout(3000);
                    client.post(activity, "https://server.example:7081/selfCalculator/app/goods/openVip", entity, null,
                            new OpenVipResponseHandler(activity));
                }
                return;
        }
    }

    public OpenVipYearPlanOrBuyListener(OpenVipActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
}
