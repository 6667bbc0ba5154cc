/*
 * Drives the help and content screens under Robolectric against the in-process backend.Store that
 * TestSupport.reset() rebuilds for every test: FAQ list and detail, the VIP-only knowledge base
 * with its file preview, feedback, customer service, the web page and About. Each test builds a
 * screen, waits with waitFor for its asynchronous load, then taps views and checks what they show,
 * the last toast, or the Intent the screen started. Tests change store.data or read store.feedback
 * directly to steer and observe the backend, and next() hands a started Intent on to the screen it
 * targets so a flow can be followed across screens.
 */
package com.fenrebex.pipeline.cooperation.content;

import static com.fenrebex.pipeline.cooperation.TestSupport.lastToast;
import static com.fenrebex.pipeline.cooperation.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fenrebex.pipeline.cooperation.TestSupport;
import com.fenrebex.pipeline.cooperation.activity.AboutUsActivity;
import com.fenrebex.pipeline.cooperation.activity.FaqDetailActivity;
import com.fenrebex.pipeline.cooperation.activity.FaqListActivity;
import com.fenrebex.pipeline.cooperation.activity.FeedbackActivity;
import com.fenrebex.pipeline.cooperation.activity.KnowledgeBaseActivity;
import com.fenrebex.pipeline.cooperation.activity.KnowledgeBaseDetailActivity;
import com.fenrebex.pipeline.cooperation.activity.OpenVipActivity;
import com.fenrebex.pipeline.cooperation.activity.ServiceActivity;
import com.fenrebex.pipeline.cooperation.activity.WebActivity;
import com.fenrebex.pipeline.cooperation.dialog.UpdateDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

import backend.Store;

@RunWith(RobolectricTestRunner.class)
public class ContentTest {
    /**
     * Login phone for these tests; only knowledgeBaseForVipListsRefreshesAndPreviews also
     * registers it with addUser and gives it VIP.
     */
    static final String PHONE = "13900000031";
    Store store;

    @Before
    public void setUp() {
        // A fresh Store per test, so data a test edits (faq, knowledge, version) and collected
        // feedback never carry into the next test.
        store = TestSupport.reset();
    }

    static <T extends Activity> T next(Activity from, Class<T> type) {
        // Pops the next Intent the screen started, checks that it targets type, and builds that
        // screen from the same Intent so its extras arrive. getNextStartedActivity consumes the
        // Intent, and if nothing was started the null Intent fails the test.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void faqListShowsTheEntriesAndATapOpensTheAnswer() {
        FaqListActivity list = Robolectric.buildActivity(FaqListActivity.class).setup().get();
        // The list loads asynchronously; three is the number of entries in the default faq data.
        waitFor(() -> list.adapter.getItemCount() == 3);
        assertEquals(View.GONE, list.emptyLl.getVisibility());
        TextView firstTitle = list.faqRv.getChildAt(0).findViewById(com.fenrebex.pipeline.cooperation.R.id.tv_faq_title);
        assertEquals("如何使用弯头计算？", firstTitle.getText().toString());

        list.faqRv.getChildAt(0).performClick();
        FaqDetailActivity detail = next(list, FaqDetailActivity.class);
        assertEquals("如何使用弯头计算？", detail.titleTv.getText().toString());
        // The answer is loaded as HTML through loadDataWithBaseURL, and its bold markup must reach
        // the WebView unchanged.
        assertTrue(shadowOf(detail.contentWv).getLastLoadDataWithBaseURL().data.contains("<b>弯头</b>"));

        // full-screen video takes the page's place and back leaves it first
        View video = new View(detail);
        // Calls the WebChromeClient the way WebView would for full-screen video; the hide callback
        // does nothing here.
        detail.contentWv.getWebChromeClient().onShowCustomView(video, () -> { });
        assertEquals(View.VISIBLE, detail.videoContainerFl.getVisibility());
        assertEquals(View.GONE, detail.contentLl.getVisibility());
        // The first back press only leaves full screen: customView is cleared and the page returns
        // while the screen stays open. The back icon then finishes it.
        detail.onBackPressed();
        assertNull(detail.customView);
        assertEquals(View.VISIBLE, detail.contentLl.getVisibility());
        assertFalse(detail.isFinishing());
        detail.backIv.performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void faqListWithoutEntriesShowsTheEmptyViewAndAFailureItsToast() {
        // An empty array is a successful answer with no rows, so the empty view replaces the list.
        store.data.put("faq", new JSONArray());
        FaqListActivity list = Robolectric.buildActivity(FaqListActivity.class).setup().get();
        waitFor(() -> list.emptyLl.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.faqRv.getVisibility());

        store.data.put("faq", "not a list"); // the stand-in answers with an error code
        // A second screen is built so the load runs again in onCreate against the changed data;
        // the failure shows only as a toast.
        Robolectric.buildActivity(FaqListActivity.class).setup();
        waitFor(() -> "常见问题加载失败".equals(lastToast()));
    }

    @Test
    public void knowledgeBaseForVipListsRefreshesAndPreviews() throws Exception {
        // The account must exist and have VIP before login for the screen's VIP check to pass;
        // compare knowledgeBaseWithoutVipCloses.
        store.addUser(PHONE, "123456");
        store.setVip(PHONE, true);
        TestSupport.login(PHONE);
        KnowledgeBaseActivity kb = Robolectric.buildActivity(KnowledgeBaseActivity.class).setup().get();
        // Refreshing turns off once the first load finishes; four rows is the default knowledge
        // data.
        waitFor(() -> !kb.refreshLayout.isRefreshing());
        assertEquals(4, kb.adapter.getItemCount());
        assertEquals(View.GONE, kb.emptyLayout.getVisibility());

        // pull to refresh reloads what the stand-in now holds
        JSONObject added = new JSONObject();
        added.put("id", 5);
        added.put("title", "管件术语");
        added.put("type", "pdf");
        added.put("sort", 5);
        added.put("isVipRequired", 0);
        added.put("link", "https://file.vendor.example:7081/selfCalculator/file/steel-pipe-sizes.pdf");
        store.data.getJSONArray("knowledge").add(added);
        // SwipeRefreshLayout has no public call that fires its listener (setRefreshing does not),
        // so the private mListener field is read by reflection and onRefresh is called as a pull
        // would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(kb.refreshLayout)).onRefresh();
        // Five rows show the list was reloaded from the Store rather than kept from the first
        // load.
        waitFor(() -> kb.adapter.getItemCount() == 5 && !kb.refreshLayout.isRefreshing());

        // a pdf with its link opens at once in the pdf viewer
        kb.knowledgeRv.getChildAt(0).performClick();
        KnowledgeBaseDetailActivity pdf = next(kb, KnowledgeBaseDetailActivity.class);
        assertEquals("钢管尺寸标准", pdf.titleTv.getText().toString());
        // The file link is URL-encoded before it is appended to the Google Drive viewer: "https:"
        // becomes "https%3A" and each "/" becomes "%2F".
        assertEquals("https://drive.google.com/viewerng/viewer?embedded=true&url="
                        + "https%3A%2F%2Ffile.vendor.example%3A7081%2FselfCalculator%2Ffile%2Fsteel-pipe-sizes.pdf",
                shadowOf(pdf.webView).getLastLoadedUrl());
        // a failed image or script leaves the page; a failed page hides the preview
        WebViewClient client = shadowOf(pdf.webView).getWebViewClient();
        // The error object is null; only isForMainFrame() of the request decides: false keeps the
        // page, true hides the WebView.
        client.onReceivedError(pdf.webView, request(false), null);
        assertEquals(View.VISIBLE, pdf.webView.getVisibility());
        client.onReceivedError(pdf.webView, request(true), null);
        assertEquals(View.GONE, pdf.webView.getVisibility());

        // a docx without link asks the stand-in for it, then opens the office viewer
        kb.knowledgeRv.getChildAt(1).performClick();
        // This row has no link, so the screen fetches it first and starts the detail only
        // afterwards; peek waits without consuming the Intent that next() takes.
        waitFor(() -> shadowOf(kb).peekNextStartedActivity() != null);
        KnowledgeBaseDetailActivity docx = next(kb, KnowledgeBaseDetailActivity.class);
        // Docx files go to the Office Online embed viewer with the fetched link as its src.
        assertTrue(shadowOf(docx.webView).getLastLoadedUrl().startsWith("https://view.officeapps.live.com/op/embed.aspx?src="));
        assertTrue(shadowOf(docx.webView).getLastLoadedUrl().endsWith("welding-procedure.docx"));

        // download hands the file's URL to the system
        docx.downloadActionTv.performClick();
        // Download does not fetch anything itself; it starts ACTION_VIEW on the raw, unencoded
        // link for the system to handle.
        Intent view = shadowOf(docx).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://file.vendor.example:7081/selfCalculator/file/welding-procedure.docx", view.getDataString());
    }

    /**
     * Builds a WebResourceRequest through a dynamic proxy whose every method returns mainFrame,
     * which is all onReceivedError reads from it in these tests.
     */
    static WebResourceRequest request(boolean mainFrame) {
        return (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> mainFrame);
    }

    @Test
    public void knowledgeBaseWithoutVipCloses() {
        // Logs in without addUser or setVip, so the account has no VIP; the screen finishes during
        // onCreate and points to the VIP purchase screen.
        TestSupport.login(PHONE);
        KnowledgeBaseActivity kb = Robolectric.buildActivity(KnowledgeBaseActivity.class).setup().get();
        assertTrue(kb.isFinishing());
        assertEquals("该功能仅限会员使用", lastToast());
        assertEquals(OpenVipActivity.class.getName(), shadowOf(kb).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void knowledgeDetailRefusesAnEmptyLinkAndAnUnknownType() {
        // Uses the extra keys KnowledgeBaseDetailActivity reads; an empty extra_file_path fails
        // before any type is checked.
        Intent intent = new Intent().putExtra("extra_title", "x").putExtra("extra_file_path", "");
        Robolectric.buildActivity(KnowledgeBaseDetailActivity.class, intent).setup();
        assertEquals("文件预览失败", lastToast());
        // The same Intent is reused: the path is now set, but type zip is rejected, so no URL is
        // ever loaded.
        intent.putExtra("extra_file_path", "https://file.vendor.example:7081/a.zip").putExtra("extra_file_type", "zip");
        KnowledgeBaseDetailActivity detail = Robolectric.buildActivity(KnowledgeBaseDetailActivity.class, intent).setup().get();
        assertEquals("暂不支持预览该类型文件", lastToast());
        assertNull(shadowOf(detail.webView).getLastLoadedUrl());
    }

    @Test
    public void feedbackNeedsBothFieldsAndLandsInTheStore() {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // Content is checked before contact, and nothing is sent until both are filled, which the
        // empty store.feedback confirms.
        feedback.submitBtn.performClick();
        assertEquals("请输入反馈内容", lastToast());
        feedback.bodyEt.setText("弯头计算结果能否保留三位小数");
        feedback.submitBtn.performClick();
        assertEquals("请输入联系方式", lastToast());
        assertTrue(store.feedback.isEmpty());

        feedback.contactInformationEt.setText("13800000000");
        feedback.submitBtn.performClick();
        // The screen finishes only once the Store has accepted the feedback.
        waitFor(feedback::isFinishing);
        assertEquals("反馈成功，感谢您的建议", lastToast());
        JSONObject sent = store.feedback.get(0);
        assertEquals("弯头计算结果能否保留三位小数", sent.getString("content"));
        assertEquals("13800000000", sent.getString("contactInformation"));
        // type 3 and the version are filled by the screen, not typed; the version matches About's
        // versionTv, and phone stays null without a login.
        assertEquals(3, sent.getIntValue("type"));
        assertEquals("1.0.0", sent.getString("version"));
        assertNull(sent.getString("phone"));
    }

    @Test
    public void feedbackWhenLoggedInCarriesTheUser() {
        // With a login the feedback carries the logged-in phone; the contact field takes any text,
        // not only a number.
        TestSupport.login(PHONE);
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        feedback.bodyEt.setText("希望增加法兰计算");
        feedback.contactInformationEt.setText("wx_pipe");
        feedback.submitBtn.performClick();
        waitFor(feedback::isFinishing);
        assertEquals(PHONE, store.feedback.get(0).getString("phone"));
    }

    @Test
    public void serviceShowsCopiesJoinsAndDials() {
        ServiceActivity service = Robolectric.buildActivity(ServiceActivity.class).setup().get();
        // Contact details arrive asynchronously; the phone text appearing marks the load as done.
        waitFor(() -> service.tvServicePhone.getText().length() > 0);
        assertEquals("pipe_service01", service.tvServiceWechat.getText().toString());
        assertEquals("123456789", service.tvServiceQQ.getText().toString());
        assertEquals("400-000-0000", service.tvServicePhone.getText().toString());

        ClipboardManager clipboard = (ClipboardManager) service.getSystemService(Context.CLIPBOARD_SERVICE);
        // Each copy replaces the primary clip, so after the QQ copy only the QQ number is on the
        // clipboard.
        service.tvCopyWeChat.performClick();
        assertEquals("pipe_service01", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制到剪贴板", lastToast());
        service.tvCopyQQ.performClick();
        assertEquals("123456789", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        service.tvJoinQQGroup.performClick();
        // Joining the group hands an mqqopensdkapi URI to the system instead of opening a page.
        assertTrue(shadowOf(service).getNextStartedActivity().getDataString().startsWith("mqqopensdkapi://bizAgent/qm/qr"));
        service.tvCallPhone.performClick();
        Intent dial = shadowOf(service).getNextStartedActivity();
        // ACTION_DIAL only fills the dialer, with the loaded number behind a tel: prefix.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
    }

    @Test
    public void webPageShowsTitleAndUrl() {
        // WebActivity takes its title and address from the title and url extras.
        Intent intent = new Intent().putExtra("title", "会员服务协议")
                .putExtra("url", "https://file.vendor.example/selfCalculator/pipelineHyxy.html");
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals("会员服务协议", web.titleTv.getText().toString());
        assertEquals("https://file.vendor.example/selfCalculator/pipelineHyxy.html", shadowOf(web.web).getLastLoadedUrl());
        web.backIv.performClick();
        assertTrue(web.isFinishing());
    }

    @Test
    public void aboutShowsVersionAndChecksForUpdates() {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals("1.0.0", about.versionTv.getText().toString());
        // Nobody is logged in here, and both account rows stay hidden.
        assertEquals(View.GONE, about.changePasswordLl.getVisibility());
        assertEquals(View.GONE, about.deleteAccountLl.getVisibility());
        about.updateLl.performClick();
        // With the default version data the check finds nothing newer and only toasts.
        waitFor(() -> "当前已是最新版本!".equals(lastToast()));

        // Raising versionNum in the Store makes the next check find an update and show
        // UpdateDialog.
        store.data.getJSONObject("version").put("versionNum", 2);
        about.updateLl.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
    }
}
