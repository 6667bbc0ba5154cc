package app.core;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.fenrebex.pipeline.cooperation.R;
import com.fenrebex.pipeline.cooperation.activity.OpenVipActivity;
import com.fenrebex.pipeline.cooperation.activity.WebActivity;

import java.util.Objects;

public final class OpenVipAgreementOrAlipayListener implements android.view.View.OnClickListener {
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
            Context context = this.activity;
            int defaultCode = OpenVipActivity.DEFAULT_CODE;
            Objects.requireNonNull(context);
            context.startActivity((new Intent(context, WebActivity.class)).putExtra("title", ResourceStrings.getString(R.string.vip_agreement)).putExtra("url", "https://file.vendor.example/selfCalculator/pipelineHyxy.html"));
            return;
         default:
            OpenVipActivity current = this.activity;
            current.vipLevel = 0;
            current.zfbIv.setVisibility(View.VISIBLE);
            current.wxIv.setVisibility(View.GONE);
            current.zfbRl.setBackground(ResourceStrings.getDrawable(R.drawable.bg_pay_method_selected));
            current.wxRl.setBackground(ResourceStrings.getDrawable(R.drawable.bg_pay_method));
      }
   }
}
