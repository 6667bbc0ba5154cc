/*
 * Shows the cached user's membership state and lets them choose a plan and payment method.
 * onCreate registers for EventBus events, requests the goods list when a loading dialog can be
 * shown, paints the cached user and wires the plan, payment and buy listeners. A payment result
 * comes back through payHandler, and success calls fetchUserInfo. That reloads the profile from
 * the server, checks its signature, stores it and posts FLUSH_USER_INFO, which onMessageEvent uses
 * to repaint from the cache. onDestroy removes the EventBus registration made in onCreate.
 */
package com.fenrebex.pipeline.cooperation.activity;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrebex.pipeline.cooperation.R;
import com.fenrebex.pipeline.cooperation.base.PipelineApplication;
import com.fenrebex.pipeline.cooperation.wxapi.WXPayEntryActivity;
import com.loopj.android.http.AsyncHttpClient;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.HttpEntity;

import java.util.HashMap;

import app.core.AppUtils;
import app.core.BaseActivity;
import app.core.CommonUtils;
import app.core.DialogHolder;
import app.core.ResourceStrings;
import app.core.GoodsListHandler;
import app.core.JsonCodec;
import app.core.JsonResponseHandler;
import app.core.MessageEvent;
import app.core.OfflinePackageUtils;
import app.core.OpenVipClickListener;
import app.core.OpenVipAgreementOrAlipayListener;
import app.core.OpenVipYearPlanOrBuyListener;
import app.core.OpenVipMonthPlanOrWechatListener;
import app.core.ShareItemListener;
import app.core.StringBuilderFactory;
import app.core.UserProfile;
import app.core.UserSession;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class OpenVipActivity extends BaseActivity {

    @BindView(R.id.tv_phone)
    public TextView phoneTv;
    @BindView(R.id.tv_vip_time)
    public TextView vipTimeTv;
    @BindView(R.id.tv_vip_agreement)
    public TextView vipAgreementTv;
    @BindView(R.id.ll_month_vip)
    public LinearLayout monthVipLl;
    @BindView(R.id.ll_year_vip)
    public LinearLayout yearVipLl;
    @BindView(R.id.ll_permanent_vip)
    public LinearLayout permanentVipLl;
    @BindView(R.id.tv_month_price)
    public TextView monthPriceTv;
    @BindView(R.id.tv_year_price)
    public TextView yearPriceTv;
    @BindView(R.id.tv_permanent_price)
    public TextView permanentPriceTv;

    @BindView(R.id.tv_month_original_price)
    public TextView monthOriginalPriceTv;
    @BindView(R.id.tv_year_original_price)
    public TextView yearOriginalPriceTv;
    @BindView(R.id.tv_permanent_original_price)
    public TextView permanentOriginalPriceTv;

    @BindView(R.id.rl_zfb)
    public RelativeLayout zfbRl;
    @BindView(R.id.rl_wx)
    public RelativeLayout wxRl;
    @BindView(R.id.iv_back)
    public ImageView backIv;
    @BindView(R.id.iv_zfb)
    public ImageView zfbIv;
    @BindView(R.id.iv_wx)
    public ImageView wxIv;
    @BindView(R.id.tv_buy)
    public TextView buyTv;
    /**
     * Last profile read from the local cache by refreshVipInfo; null means no user is cached.
     */
    public UserProfile userInfo;
    public int vipLevel;
    /**
     * Built during construction, so it runs on the main thread's looper. A what of 1 carries a
     * payment result map in obj. A what of 2 points WXPayEntryActivity's static callback at a
     * ShareItemListener bound to this activity.
     */
    @SuppressLint("HandlerLeak")
    public final Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    HashMap<String, String> data = (HashMap<String, String>) msg.obj;
                    // resultStatus must be a numeric string; a missing or non-numeric value makes
                    // Integer.parseInt throw.
                    int resultStatus_ = Integer.parseInt(data.get("resultStatus"));
                    String memo = data.get("memo");

                    switch (resultStatus_) {
                        // resultStatus 为“9000”代表支付成功
                        case 9000:
                            fetchUserInfo();
                            break;
                        // 6001 shows a cancellation toast; any other code shows a failure toast
                        // with the memo appended.
                        case 6001:
                            AppUtils.showToast("购买取消");
                            break;
                        default:
                            AppUtils.showToast("购买失败" + memo);
                            break;
                    }
                    break;
                case 2:
                    WXPayEntryActivity.callback = new ShareItemListener(OpenVipActivity.this, 6);
                    break;
            }
        }
    };
    public int priceType = 5;
    /**
     * Starts at 1, and only the value 2 makes onResume reload the profile.
     */
    public int resumeState = 1;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_vip);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy; while registered, onMessageEvent receives
        // FLUSH_USER_INFO posts.
        EventBus.getDefault().register(this);
        // The goods request goes out only when showLoading returns true. The body is a JSON object
        // with type 3, the client times out after 3000 ms, and GoodsListHandler receives the reply
        // along with this activity.
        if (CommonUtils.showLoading(this, ResourceStrings.getString(R.string.requesting))) {
            JSONObject reqDataObj = new JSONObject();
            try {
                reqDataObj.put("type", 3);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            final HttpEntity httpEntity = CommonUtils.toJsonEntity(reqDataObj);
            AsyncHttpClient httpClient = AppUtils.createHttpClient();
            httpClient.setTimeout(3000);
            httpClient.post(this, "https://server.example:7081/selfCalculator/app/goods/getGoodsList", httpEntity, null,
                    new GoodsListHandler(this));
        }
        // Paints from the cached profile at once, without waiting for any reply.
        refreshVipInfo();
        // Draws the three original price labels struck through.
        monthOriginalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        yearOriginalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        permanentOriginalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // Each listener class serves two views, built with 0 for one and 1 for the other.
        backIv.setOnClickListener(new OpenVipClickListener(this, 0));
        vipAgreementTv.setOnClickListener(new OpenVipAgreementOrAlipayListener(this, 0));
        monthVipLl.setOnClickListener(new OpenVipMonthPlanOrWechatListener(this, 0));
        yearVipLl.setOnClickListener(new OpenVipYearPlanOrBuyListener(this, 0));
        permanentVipLl.setOnClickListener(new OpenVipClickListener(this, 1));
        zfbRl.setOnClickListener(new OpenVipAgreementOrAlipayListener(this, 1));
        wxRl.setOnClickListener(new OpenVipMonthPlanOrWechatListener(this, 1));
        buyTv.setOnClickListener(new OpenVipYearPlanOrBuyListener(this, 1));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Other events are ignored; this one repaints from the cache rather than fetching again.
        if ("FLUSH_USER_INFO".equals(event.message)) {
            refreshVipInfo();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Only resumeState 2 triggers a profile reload when the screen comes back to the
        // foreground.
        switch (resumeState) {
            case 2:
                fetchUserInfo();
                break;
        }
    }

    /**
     * Reloads the user's profile from the server. If its signature checks out, it stores the
     * profile, notifies subscribers and closes this screen. Does nothing when the loading dialog
     * cannot be shown.
     */
    public final void fetchUserInfo() {
        if (!CommonUtils.showLoading(this, ResourceStrings.getString(R.string.requesting))) {
            return;
        }
        JSONObject reqDataObj = new JSONObject();
        try {
            // The body carries the app version name plus device fields from OfflinePackageUtils. A
            // JSONException is only logged, and the partial body is still sent.
            reqDataObj.put("version", com.blankj.utilcode.util.AppUtils.getAppVersionName());
            OfflinePackageUtils.addDeviceInfo(reqDataObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final HttpEntity httpEntity = CommonUtils.toJsonEntity(reqDataObj);
        AsyncHttpClient httpClient = AppUtils.createHttpClient();
        // The token header carries PipelineApplication.channelId.
        httpClient.addHeader("token", PipelineApplication.channelId);
        httpClient.setTimeout(3000);
        httpClient.post(this, "https://server.example:7081/selfCalculator/app/pipeline/getUserInfo", httpEntity, null,
                new JsonResponseHandler() {

            @Override
            public void onSuccess(final int statusCode, final Header[] headers, final JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // The dialog is closed before the response is read, as onFailure also does, so it
                // does not stay open after the reply.
                DialogHolder.dismissCurrent();
                try {
                    final int code = response.getInt("code");
                    if (code == 200) {
                        final JSONObject dataObj = response.getJSONObject("data");
                        UserProfile profile = new JsonCodec().fromJson(dataObj.toString(), UserProfile.class);
                        // The profile is accepted only when UserSession.computeSign on it equals
                        // the sign the server sent. Otherwise nothing is stored and a
                        // data-parse-error toast shows.
                        if (UserSession.computeSign(profile).equals(profile.getSign())) {
                            UserSession.saveUserInfo(profile);
                            // Reaches this activity's own onMessageEvent as well as any other
                            // subscriber.
                            EventBus.getDefault().post(new MessageEvent("FLUSH_USER_INFO"));
                            finish();
                        } else {
                            Toast.makeText(OpenVipActivity.this, "数据解析错误", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Any code other than 200 shows the server's msg and clears the stored
                        // user data.
                        AppUtils.showToast(response.getString("msg"));
                        UserSession.clearUserData();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(final int statusCode, final Header[] headers, final Throwable throwable, final JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                // Only closes the dialog; no message is shown.
                DialogHolder.dismissCurrent();
            }
        });
    }

    /**
     * Fills the phone and membership lines from the cached profile and sets buyTv to buy or renew.
     */
    public final void refreshVipInfo() {
        userInfo = UserSession.loadCachedUser();
        if (userInfo != null) {
            phoneTv.setText(userInfo.getPhone());
            if (TextUtils.isEmpty(userInfo.getVipExpirationTime())) {
                vipTimeTv.setText("暂未开通会员服务");
                buyTv.setVisibility(View.VISIBLE);
                buyTv.setText(R.string.buy_now);
            } else {
                // A permanent membership stores a fixed text in place of a date. It is shown as it
                // stands and the buy button is hidden.
                if ("永久会员".equals(userInfo.getVipExpirationTime())) {
                    vipTimeTv.setText(userInfo.getVipExpirationTime());
                    buyTv.setVisibility(View.GONE);
                } else {
                    // Otherwise the stored expiry value follows an expiry label, and the button
                    // reads renew.
                    vipTimeTv.setText(StringBuilderFactory.newBuilder("到期时间:").append(userInfo.getVipExpirationTime()).toString());
                    buyTv.setVisibility(View.VISIBLE);
                    buyTv.setText(R.string.renew);
                }
            }
        } else {
            // With no cached user, buyTv keeps whatever visibility and text it already had.
            phoneTv.setText("暂未登录");
            vipTimeTv.setText("暂未开通会员服务");
        }
    }
}
