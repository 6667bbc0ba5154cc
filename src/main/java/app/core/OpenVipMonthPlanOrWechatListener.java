/*
 * Click listener for the VIP purchase screen whose mode picks between two actions. Mode 0 chooses
 * the monthly plan, and any other mode chooses WeChat as the payment method. Both only change
 * screen state (priceType, vipLevel, highlights) that the buy click reads later.
 */
package app.core;

import android.view.View;

import com.fenrebex.pipeline.cooperation.R;
import com.fenrebex.pipeline.cooperation.activity.OpenVipActivity;

public final class OpenVipMonthPlanOrWechatListener implements View.OnClickListener {
    public final int mode;
    public final OpenVipActivity activity;

    public OpenVipMonthPlanOrWechatListener(OpenVipActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                // highlight the monthly plan
                activity.monthVipLl.setBackground(ResourceStrings.getDrawable(R.drawable.bg_goods_item_selected));
                activity.yearVipLl.setBackground(ResourceStrings.getDrawable(R.drawable.bg_goods_item));
                activity.permanentVipLl.setBackground(ResourceStrings.getDrawable(R.drawable.bg_goods_item));
                // priceType is sent as the goods id of the openVip request. 3 is the monthly plan
                // here, and OpenVipYearPlanOrBuyListener sets 4 for the yearly one.
                activity.priceType = 3;
                return;
            default:
                // select WeChat pay
                activity.vipLevel = 1;
                // vipLevel 1 makes OpenVipResponseHandler pay with WechatPayHelper and the prepay
                // fields. The icons and backgrounds mirror the zfb branch of
                // OpenVipAgreementOrAlipayListener.
                activity.zfbIv.setVisibility(View.GONE);
                activity.wxIv.setVisibility(View.VISIBLE);
                activity.zfbRl.setBackground(ResourceStrings.getDrawable(R.drawable.bg_pay_method));
                activity.wxRl.setBackground(ResourceStrings.getDrawable(R.drawable.bg_pay_method_selected));
        }
    }
}
