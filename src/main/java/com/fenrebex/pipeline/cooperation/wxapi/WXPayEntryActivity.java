/*
 * Receives WeChat's pay result through the SDK. onCreate and onNewIntent hand the intent to
 * IWXAPI.handleIntent, which calls back into onReq or onResp. onResp forwards a pay response's
 * error code to the static callback and then finishes. Because callback is static, it must be set
 * before WeChat returns, and it outlives any single screen.
 */
package com.fenrebex.pipeline.cooperation.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.core.ShareItemListener;

/**
 * WeChat opens this screen with the pay result; it hands the result to the VIP screen's callback
 * and closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    public static ShareItemListener callback;
    public IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current when an existing instance is reused for a new result.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * Requests are ignored, and the screen stays open after one since only onResp finishes it.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses of other types, or those arriving with no callback set, are dropped, but the
        // screen still finishes.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && callback != null) {
            callback.onPayResult(resp.errCode);
        }
        finish();
    }
}
