/*
 * Robolectric tests for the VIP purchase screen against a local backend Store that setUp resets
 * before each test. open builds OpenVipActivity and waits until the month price is filled in,
 * which marks the goods list as loaded. Tests check the loaded prices and profile, how plan and
 * payment choices change the activity's state, that the local service reports orders as unpaid,
 * that a WeChat pay answer routed through WXPayEntryActivity makes the screen refetch the profile
 * and close, and that buying while logged out leads to login.
 */
package com.fenrebex.pipeline.cooperation.tvip;

import static com.fenrebex.pipeline.cooperation.TestSupport.lastToast;
import static com.fenrebex.pipeline.cooperation.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.fenrebex.pipeline.cooperation.TestSupport;
import com.fenrebex.pipeline.cooperation.activity.LoginActivity;
import com.fenrebex.pipeline.cooperation.activity.OpenVipActivity;
import com.fenrebex.pipeline.cooperation.activity.WebActivity;
import com.fenrebex.pipeline.cooperation.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core.UserSession;
import backend.Store;

@RunWith(RobolectricTestRunner.class)
public class OpenVipTest {
    static final String PHONE = "13900000014";
    Store store;

    @Before
    public void setUp() {
        // The Store returned by reset is kept so tests can inspect user records after the screen
        // acts.
        store = TestSupport.reset();
    }

    static OpenVipActivity open() {
        OpenVipActivity activity = Robolectric.buildActivity(OpenVipActivity.class).setup().get();
        // Prices arrive asynchronously; an empty month price means the goods request has not
        // returned yet.
        waitFor(() -> activity.monthPriceTv.getText().length() > 0);
        return activity;
    }

    @Test
    public void showsGoodsProfileAndHighlightsTheChoice() {
        TestSupport.login(PHONE);
        OpenVipActivity activity = open();
        assertEquals("¥18", activity.monthPriceTv.getText().toString());
        assertEquals("¥198", activity.yearOriginalPriceTv.getText().toString());
        assertEquals("¥298", activity.permanentPriceTv.getText().toString());
        assertEquals(PHONE, activity.phoneTv.getText().toString());
        assertEquals("暂未开通会员服务", activity.vipTimeTv.getText().toString());

        activity.monthVipLl.performClick();
        // Choosing month sets priceType 3, and year sets 4.
        assertEquals(3, activity.priceType);
        activity.yearVipLl.performClick();
        assertEquals(4, activity.priceType);
        activity.wxRl.performClick();
        // Payment choices are exclusive: only the chosen method's check icon is visible.
        assertTrue(activity.wxIv.getVisibility() == View.VISIBLE && activity.zfbIv.getVisibility() == View.GONE);
        activity.zfbRl.performClick();
        assertTrue(activity.zfbIv.getVisibility() == View.VISIBLE && activity.wxIv.getVisibility() == View.GONE);

        activity.vipAgreementTv.performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The agreement opens WebActivity with a url extra ending in the agreement page name.
        assertTrue(web.getStringExtra("url").endsWith("pipelineHyxy.html"));
    }

    @Test
    public void buyingAnswersUnpaidAndTheProfileStaysNonVip() {
        TestSupport.login(PHONE);
        OpenVipActivity activity = open();
        activity.wxRl.performClick();
        activity.buyTv.performClick();
        // The local service answers every order as unpaid; the toast starts with that message and
        // may carry more text after it.
        waitFor(() -> lastToast() != null && lastToast().startsWith("订单未支付"));
        // Neither the stored user, the cached user nor the screen changes after the unpaid order.
        assertEquals(0, store.user(PHONE).isVip);
        assertEquals("", UserSession.loadCachedUser().getVipExpirationTime());
        assertEquals("暂未开通会员服务", activity.vipTimeTv.getText().toString());
    }

    @Test
    public void weChatPayAnswerRefetchesTheProfile() {
        TestSupport.login(PHONE);
        OpenVipActivity activity = open();
        // callback is static, so clearing it lets the wait below see the value set by this
        // activity rather than one left by another test.
        WXPayEntryActivity.callback = null;
        activity.payHandler.sendEmptyMessage(2); // as a WeChat order sets it up
        // The wait passes once handling the message has set WXPayEntryActivity.callback.
        waitFor(() -> WXPayEntryActivity.callback != null);
        // WeChat opens its entry screen with the pay answer, which goes to the VIP screen
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp paid = new PayResp();
        paid.errCode = 0;
        // errCode 0 is the WeChat SDK's success code; the entry screen passes the answer on and
        // finishes.
        entry.onResp(paid);
        assertTrue(entry.isFinishing());
        // The VIP screen finishes after refetching the profile, which the local backend still
        // reports as non-VIP.
        waitFor(activity::isFinishing);
        assertEquals(0, UserSession.loadCachedUser().getIsVip());
        assertEquals("", UserSession.loadCachedUser().getVipExpirationTime());
    }

    @Test
    public void buyingWithoutLoginOpensLogin() {
        OpenVipActivity activity = open();
        assertEquals("暂未登录", activity.phoneTv.getText().toString());
        activity.buyTv.performClick();
        // Without a session the buy button only toasts and starts LoginActivity.
        assertEquals("请先登录", lastToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
