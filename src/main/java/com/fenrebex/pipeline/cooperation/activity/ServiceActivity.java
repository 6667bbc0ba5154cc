/*
 * Displays contact details with copy, join-group and call actions. onCreate requests the details
 * from the server once the loading indicator is accepted. ServiceInfoResponseHandler receives the
 * response together with this activity. The click listeners for the back, copy, join and call
 * views are set whether or not the request was sent.
 */
package com.fenrebex.pipeline.cooperation.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrebex.pipeline.cooperation.R;
import com.fenrebex.pipeline.cooperation.base.PipelineApplication;
import com.loopj.android.http.AsyncHttpClient;

import app.core.AppUtils;
import app.core.BackClickListener;
import app.core.ScreenClickListener;
import app.core.BaseActivity;
import app.core.CommonUtils;
import app.core.ResourceStrings;
import app.core.ServiceClickListener;
import app.core.ServiceInfoResponseHandler;
import app.core.ViewClickHandler;

public class ServiceActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    public ImageView imgBack;
    @BindView(R.id.tv_copy_we_chat)
    public TextView tvCopyWeChat;
    @BindView(R.id.tv_service_wechat)
    public TextView tvServiceWechat;
    @BindView(R.id.tv_copy_qq)
    public TextView tvCopyQQ;
    @BindView(R.id.tv_service_qq)
    public TextView tvServiceQQ;
    @BindView(R.id.tv_join_qq_group)
    public TextView tvJoinQQGroup;
    @BindView(R.id.tv_call_phone)
    public TextView tvCallPhone;
    @BindView(R.id.tv_service_phone)
    public TextView tvServicePhone;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_service);
        ButterKnife.bind(this);

        // The request is sent only when showLoading returns true.
        if (CommonUtils.showLoading(this, ResourceStrings.getString(R.string.requesting))) {
            AsyncHttpClient client = AppUtils.createHttpClient();
            // The token header is added only when channelId is non-empty, so an unset channel
            // sends the request without it.
            if (!TextUtils.isEmpty(PipelineApplication.channelId)) {
                client.addHeader("token", PipelineApplication.channelId);
            }
            // A 3000 ms timeout applies to this client.
            client.setTimeout(3000);
            // The request has no body, and the result is handled entirely by
            // ServiceInfoResponseHandler.
            client.post(this, "https://node1.service.example:7081/selfCalculator/app/getCustomerServiceInfo", null, null, new ServiceInfoResponseHandler(this));
        }

        imgBack.setOnClickListener(new ServiceClickListener(this, 0));
        tvCopyWeChat.setOnClickListener(new BackClickListener(this, 10));
        tvCopyQQ.setOnClickListener(new ScreenClickListener(this, 9));
        tvJoinQQGroup.setOnClickListener(new ViewClickHandler(this, 10));
        tvCallPhone.setOnClickListener(new ServiceClickListener(this, 1));
    }
}
