/*
 * Stand-in for the Alipay SDK's PayTask (not served by any registry): a billing stand-in, so no
 * payment is ever made and payV2 answers unpaid (resultStatus 4000, "order payment failed").
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    /**
     * orderInfo and showLoading are ignored, whereas the Alipay SDK opens its cashier for the
     * given order.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("memo", "：支付宝不可用（本地替身，未支付）");
        return result;
    }
}
