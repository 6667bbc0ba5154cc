package com.fenrebex.pipeline.cooperation.account;

import static com.fenrebex.pipeline.cooperation.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.fenrebex.pipeline.cooperation.R;
import com.fenrebex.pipeline.cooperation.TestSupport;
import com.fenrebex.pipeline.cooperation.activity.AboutUsActivity;
import com.fenrebex.pipeline.cooperation.activity.ActivationActivity;
import com.fenrebex.pipeline.cooperation.activity.ChangePasswordActivity;
import com.fenrebex.pipeline.cooperation.activity.ChangePhoneActivity;
import com.fenrebex.pipeline.cooperation.activity.DeprecatedSpecificationsActivity;
import com.fenrebex.pipeline.cooperation.activity.DrawActivity;
import com.fenrebex.pipeline.cooperation.activity.FaqListActivity;
import com.fenrebex.pipeline.cooperation.activity.FeedbackActivity;
import com.fenrebex.pipeline.cooperation.activity.KnowledgeBaseActivity;
import com.fenrebex.pipeline.cooperation.activity.LevelActivity;
import com.fenrebex.pipeline.cooperation.activity.LoginActivity;
import com.fenrebex.pipeline.cooperation.activity.MainActivity;
import com.fenrebex.pipeline.cooperation.activity.MaterialComparisonActivity;
import com.fenrebex.pipeline.cooperation.activity.OpenVipActivity;
import com.fenrebex.pipeline.cooperation.activity.PhotoTranslateActivity;
import com.fenrebex.pipeline.cooperation.activity.ProtractorActivity;
import com.fenrebex.pipeline.cooperation.activity.RegisterActivity;
import com.fenrebex.pipeline.cooperation.activity.ServiceActivity;
import com.fenrebex.pipeline.cooperation.activity.SpecificationsActivity;
import com.fenrebex.pipeline.cooperation.activity.TaskActivity;
import com.fenrebex.pipeline.cooperation.activity.TranslateActivity;
import com.fenrebex.pipeline.cooperation.calculate.CalculateActivity;
import com.fenrebex.pipeline.cooperation.dialog.HintDialog;
import com.fenrebex.pipeline.cooperation.dialog.UpdateDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;


import app.core.BaseFragment;
import app.core.HomeFragment;
import app.core.MainPagerAdapter;
import app.core.MineFragment;
import app.core.SharedPrefs;
import app.core.StartupUpdateCheckHandler;
import app.core.UpdateDownloadReceiver;
import app.core.UserSession;
import backend.Store;

/**
 * The tall window lets the RecyclerViews lay out enough rows that findViewHolderForAdapterPosition
 * finds holders for all 13 categories, since off-screen positions have no holder.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1800dp")
public class MainTest {
    static final String PHONE = "13900000031";
    Store store;

    @Before
    public void setUp() {
        store = TestSupport.reset();
    }

    static MainActivity openMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until the third page's fragment has a view, so tests can look up views on every
        // page.
        waitFor(() -> ((MainPagerAdapter) main.vpMain.getAdapter()).fragments.get(2).getView() != null);
        return main;
    }

    static BaseFragment page(MainActivity main, int index) {
        return (BaseFragment) ((MainPagerAdapter) main.vpMain.getAdapter()).fragments.get(index);
    }

    static String clickAndGetStarted(MainActivity main, View view) {
        view.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // Returns null when the click started nothing; otherwise the intent is taken off the
        // queue.
        return next == null ? null : next.getComponent().getClassName();
    }

    static <T extends Dialog> T shown(Class<T> type) {
        // getShownDialogs lists every dialog shown during the test, including dismissed ones, so
        // only one still showing is returned.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) {
                return type.cast(dialog);
            }
        }
        return null;
    }

    @Test
    public void tabsAndPagerFollowEachOther() {
        MainActivity main = openMain();
        assertTrue(main.homeTab.isChecked());
        // Checks both directions: a tab click moves the pager, and moving the pager checks the
        // matching tab.
        main.informationTab.performClick();
        assertEquals(1, main.vpMain.getCurrentItem());
        main.vpMain.setCurrentItem(2);
        assertTrue(main.mineTab.isChecked());
        main.homeTab.performClick();
        assertEquals(0, main.vpMain.getCurrentItem());
    }

    @Test
    public void homeShowsEachCategoryAndOpensItsCalculators() {
        MainActivity main = openMain();
        HomeFragment home = (HomeFragment) page(main, 0);
        String[] categories = main.getResources().getStringArray(R.array.typeTitles);
        // The arrays follow the order of typeTitles, so category p lists the calculators of
        // arrays[p].
        int[] arrays = {R.array.normalTypeTitles, R.array.sTypeTitles, R.array.tTypeTitles, R.array.cTypeTitles,
                R.array.parallelTypeTitles, R.array.snakeTypeTitles, R.array.spaceFaceTypeTitles,
                R.array.spaceCenterTypeTitles, R.array.cornerTypeTitles, R.array.saddleOpeningTypeTitles,
                R.array.bendTypeTitles, R.array.assistTypeTitles, R.array.drawTypeTitles};
        assertEquals(13, home.menuList.getAdapter().getItemCount());
        for (int p = 0; p < categories.length; p++) {
            RecyclerView.ViewHolder entry = home.menuList.findViewHolderForAdapterPosition(p);
            assertEquals(categories[p], ((TextView) entry.itemView).getText().toString());
            entry.itemView.performClick();
            // The calculator list is refilled after the click, so the test waits for its first
            // holder to be bound again.
            waitFor(() -> home.calculatorList.findViewHolderForAdapterPosition(0) != null);
            String[] titles = main.getResources().getStringArray(arrays[p]);
            assertEquals(titles.length, home.calculatorList.getAdapter().getItemCount());
            View first = home.calculatorList.findViewHolderForAdapterPosition(0).itemView;
            assertEquals(titles[0], ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
            // With no login, the VIP badge is shown on the first calculator.
            assertEquals(View.VISIBLE, first.findViewById(R.id.iv_vip).getVisibility());
            first.performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            // The last category, index 12, opens the drawing screen; every other one opens the
            // calculator with its name and type p + 1, so category 0 sends type 1.
            if (p == 12) {
                assertEquals(DrawActivity.class.getName(), next.getComponent().getClassName());
            } else {
                assertEquals(CalculateActivity.class.getName(), next.getComponent().getClassName());
                assertEquals(titles[0], next.getStringExtra("name"));
                assertEquals(p + 1, next.getIntExtra("type", 0));
            }
        }
    }

    @Test
    public void aGridItemOpensTheCalculatorWithItsName() {
        // login() first creates the user so that setVip has someone to update; the second login
        // caches the profile with the VIP flag.
        TestSupport.login(PHONE);
        store.setVip(PHONE, true);
        TestSupport.login(PHONE);
        MainActivity main = openMain();
        HomeFragment home = (HomeFragment) page(main, 0);
        waitFor(() -> home.calculatorList.findViewHolderForAdapterPosition(1) != null);
        View second = home.calculatorList.findViewHolderForAdapterPosition(1).itemView;
        // For a VIP user the badge on the second calculator is hidden.
        assertEquals(View.GONE, second.findViewById(R.id.iv_vip).getVisibility());
        second.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        CalculateActivity calculate = Robolectric.buildActivity(CalculateActivity.class, next).setup().get();
        // The calculator's title comes from the "name" extra the grid item sent.
        assertEquals("已知内弦长", calculate.titleView.getText().toString());
    }

    @Test
    public void homeShortcutsOpenFaqAndTasks() {
        MainActivity main = openMain();
        HomeFragment home = (HomeFragment) page(main, 0);
        // The task shortcut is hidden, but performClick ignores visibility, so its handler can
        // still be checked.
        assertEquals(View.GONE, home.doTaskButton.getVisibility());
        assertEquals(FaqListActivity.class.getName(), clickAndGetStarted(main, home.faqButton));
        assertEquals(TaskActivity.class.getName(), clickAndGetStarted(main, home.doTaskButton));
    }

    @Test
    public void everyInformationAndMineEntryOpensItsScreen() {
        TestSupport.login(PHONE);
        MainActivity main = openMain();
        View information = page(main, 1).getView();
        View mine = page(main, 2).getView();
        // Each row gives a page view, a row id and the screen it must start. While logged in
        // without VIP, the level row leads to OpenVipActivity.
        Object[][] entries = {
                {information, R.id.tv_protractor, ProtractorActivity.class},
                {information, R.id.tv_level, OpenVipActivity.class},
                {information, R.id.tv_photo_translate, PhotoTranslateActivity.class},
                {information, R.id.tv_translate, TranslateActivity.class},
                {information, R.id.tv_material_comparison, MaterialComparisonActivity.class},
                {information, R.id.tv_specifications, SpecificationsActivity.class},
                {information, R.id.tv_deprecated_specifications, DeprecatedSpecificationsActivity.class},
                {information, R.id.tv_knowledge_base, KnowledgeBaseActivity.class},
                {mine, R.id.tv_login, LoginActivity.class},
                {mine, R.id.tv_register, RegisterActivity.class},
                {mine, R.id.tv_open_vip, OpenVipActivity.class},
                {mine, R.id.tv_task, TaskActivity.class},
                {mine, R.id.tv_activation, ActivationActivity.class},
                {mine, R.id.tv_change_phone, ChangePhoneActivity.class},
                {mine, R.id.tv_forget_password, ChangePasswordActivity.class},
                {mine, R.id.tv_feedback, FeedbackActivity.class},
                {mine, R.id.tv_service, ServiceActivity.class},
                {mine, R.id.tv_about_us, AboutUsActivity.class}};
        for (Object[] entry : entries) {
            View row = ((View) entry[0]).findViewById((Integer) entry[1]);
            assertEquals(((Class<?>) entry[2]).getName(), clickAndGetStarted(main, row));
        }
        // The level is for VIP users only.
        store.setVip(PHONE, true);
        // Refreshes the cached profile; the same main screen now opens LevelActivity, so the VIP
        // check reads the cache when the row is clicked.
        TestSupport.login(PHONE);
        assertEquals(LevelActivity.class.getName(), clickAndGetStarted(main, information.findViewById(R.id.tv_level)));
    }

    @Test
    public void mineShowsTheProfileAndTheRefreshedVipLine() {
        MainActivity main = openMain();
        MineFragment mine = (MineFragment) page(main, 2);
        // Shows the logged-out state, with the login row visible.
        assertEquals("暂未登录", mine.phoneTv.getText().toString());
        assertEquals(View.VISIBLE, mine.loginLl.getVisibility());

        TestSupport.login(PHONE);
        store.setVip(PHONE, true);
        // Opening a second main screen makes the app fetch the profile, which brings in the VIP
        // flag that was set after login.
        MainActivity again = openMain();
        MineFragment mine2 = (MineFragment) page(again, 2);
        waitFor(() -> UserSession.loadCachedUser().getIsVip() == 1);
        assertEquals(PHONE, mine2.phoneTv.getText().toString());
        // The VIP line is the prefix "到期时间:" followed by the store's expiration value.
        assertEquals("到期时间:" + store.user(PHONE).vipExpirationTime, mine2.vipTimeTv.getText().toString());
        assertEquals(View.GONE, mine2.loginLl.getVisibility());
        // The stale tab of the first main screen follows the same event.
        assertEquals(PHONE, mine.phoneTv.getText().toString());
    }

    @Test
    public void theServerNoticeShowsInAHintDialog() {
        openMain();
        waitFor(() -> shown(HintDialog.class) != null);
        HintDialog hint = shown(HintDialog.class);
        // The dialog shows the notice content exactly as the store holds it.
        assertEquals(store.data.getJSONObject("notice").getString("content"),
                ((TextView) hint.findViewById(R.id.tv_content)).getText().toString());
        hint.findViewById(R.id.btn_sure).performClick();
        assertFalse(hint.isShowing());
    }

    @Test
    public void aNewerVersionOffersTheUpdateAndDownloadsIt() {
        // With the notice removed, only the update dialog can appear; versionNum 2 is what brings
        // it up.
        store.data.remove("notice");
        store.data.getJSONObject("version").put("versionNum", 2);
        store.data.getJSONObject("version").put("version", "1.1.0");
        MainActivity main = openMain();
        waitFor(() -> shown(UpdateDialog.class) != null);
        assertTrue(shown(HintDialog.class) == null);
        UpdateDialog update = shown(UpdateDialog.class);
        assertEquals("1.1.0", ((TextView) update.findViewById(R.id.tv_version)).getText().toString());
        update.findViewById(R.id.btn_update).performClick();
        assertFalse(update.isShowing());
        // Choosing update does not record a skipped version.
        assertEquals("", SharedPrefs.getString("update_pref", "skip_version"));

        Application app = ApplicationProvider.getApplicationContext();
        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // Finds the app's registered UpdateDownloadReceiver to learn the download id it queued.
        UpdateDownloadReceiver receiver = (UpdateDownloadReceiver) shadowOf(app).getRegisteredReceivers().stream()
                .filter(r -> r.broadcastReceiver instanceof UpdateDownloadReceiver).findFirst().get().broadcastReceiver;
        DownloadManager.Request request = shadowOf(manager).getRequest(receiver.downloadId);
        // The queued download points at the apkUrl from the version data.
        assertEquals(store.data.getJSONObject("version").getString("apkUrl"), shadowOf(request).getUri().toString());
        // Marks the shadow request as successful, then sends the completion broadcast with its id;
        // the receiver answers by starting an installer intent of the APK MIME type.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, receiver.downloadId));
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void closingTheUpdateDialogSkipsThatVersion() throws Exception {
        store.data.remove("notice");
        MainActivity main = openMain();
        // Copies the store's version object into an org.json object and wraps it in a code-200
        // envelope, so the handler can be fed directly without the network.
        org.json.JSONObject reply = new org.json.JSONObject(store.data.getJSONObject("version").toJSONString());
        reply.put("versionNum", 2);
        reply.put("version", "1.1.0");
        org.json.JSONObject response = new org.json.JSONObject().put("code", 200).put("data", reply);
        new StartupUpdateCheckHandler(main).onSuccess(200, null, response);
        UpdateDialog update = shown(UpdateDialog.class);
        // Cancelling, rather than pressing update, records the version as skipped; idle lets the
        // cancel callback run.
        update.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1.1.0", SharedPrefs.getString("update_pref", "skip_version"));
        // Feeding the same reply again shows no new UpdateDialog, so only the first one is ever
        // counted.
        new StartupUpdateCheckHandler(main).onSuccess(200, null, response);
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof UpdateDialog).count());
    }
}
