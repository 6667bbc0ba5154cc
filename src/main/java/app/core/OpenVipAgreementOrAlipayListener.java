/*
 * Click listener shared by two controls of the VIP purchase screen and chosen by mode. Mode 0
 * opens the membership agreement page. Any other mode makes the zfb option the chosen payment
 * method and updates its icon and background.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import com.fenrebex.pipeline.cooperation.R;
import com.fenrebex.pipeline.cooperation.activity.OpenVipActivity;
import com.fenrebex.pipeline.cooperation.activity.WebActivity;

public final class OpenVipAgreementOrAlipayListener implements View.OnClickListener {
   public final int mode;
   public final OpenVipActivity activity;

   public OpenVipAgreementOrAlipayListener(OpenVipActivity activity, int mode) {
      this.mode = mode;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      // Mode 0 opens the agreement page in WebActivity with title and url extras. Any other mode
      // selects the zfb option.
      switch(this.mode) {
         case 0:
            activity.startActivity(new Intent(activity, WebActivity.class).putExtra("title", ResourceStrings.getString(R.string.vip_agreement)).putExtra("url", "https://file.vendor.example/selfCalculator/pipelineHyxy.html"));
            return;
         default:
            // vipLevel holds the payment method, not a membership level. 0 sends a later order
            // through the PayTask branch of OpenVipResponseHandler and is posted as paymentMethod.
            activity.vipLevel = 0;
            // Only one check icon and one selected background are shown at a time.
            // OpenVipMonthPlanOrWechatListener sets the opposite pair.
            activity.zfbIv.setVisibility(View.VISIBLE);
            activity.wxIv.setVisibility(View.GONE);
            activity.zfbRl.setBackground(ResourceStrings.getDrawable(R.drawable.bg_pay_method_selected));
            activity.wxRl.setBackground(ResourceStrings.getDrawable(R.drawable.bg_pay_method));
      }
   }
}
