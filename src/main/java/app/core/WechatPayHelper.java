/*
 * Builds a WeChat Pay request from order fields supplied by the caller and sends it through the
 * WeChat Open SDK. When the WeChat app is not installed it shows a toast instead.
 */
package app.core;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public final class WechatPayHelper {
    public static void sendPayRequest(Context context, String partnerId, String prepayId, String nonceStr, String timeStamp, String sign) {
        // No app id is passed here; the app is registered on the next call before the request is
        // built.
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);

        // Register WeChat SDK
        api.registerApp("YOUR_WECHAT_APP_ID");

        PayReq req = new PayReq();
        req.appId = "YOUR_WECHAT_APP_ID";
        req.partnerId = partnerId; // 商户号
        req.prepayId = prepayId; // 预支付订单 ID
        req.nonceStr = nonceStr; // 随机字符串
        req.timeStamp = timeStamp; // 时间戳
        req.packageValue = "Sign=WXPay"; // 固定值
        req.sign = sign; // 签名
        req.extData = "app data"; // 自定义数据

        // The request is sent only when isWXAppInstalled is true. The fields are passed through as
        // given and none is checked here.
        if (api.isWXAppInstalled()) {
            api.sendReq(req);
        } else {
            AppUtils.showToast("请安装微信");
        }
    }
}
