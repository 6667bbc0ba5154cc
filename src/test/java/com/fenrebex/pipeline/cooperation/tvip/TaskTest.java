/*
 * Robolectric tests for the daily task screen: the weekly sign-in strip, the sign-in and share
 * reward lists, reward claims, the share-rules dialog, and how screens close their loading dialog
 * when the backend fails. setUp resets the local Store, open waits until the activity has its
 * taskInfo, and button reads a row's action text view through TranslateTest.rowView. Tests seed
 * sign-in days or share counts in the Store before opening the screen, so the first load already
 * reflects them.
 */
package com.fenrebex.pipeline.cooperation.tvip;

import static com.fenrebex.pipeline.cooperation.TestSupport.lastToast;
import static com.fenrebex.pipeline.cooperation.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrebex.pipeline.cooperation.R;
import com.fenrebex.pipeline.cooperation.TestSupport;
import com.fenrebex.pipeline.cooperation.activity.CustomTranslateActivity;
import com.fenrebex.pipeline.cooperation.activity.LoginActivity;
import com.fenrebex.pipeline.cooperation.activity.RegisterActivity;
import com.fenrebex.pipeline.cooperation.activity.TaskActivity;
import com.fenrebex.pipeline.cooperation.dialog.PipelineDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import app.core.DialogHolder;
import backend.Store;

@RunWith(RobolectricTestRunner.class)
public class TaskTest {
    static final String PHONE = "13900000013";
    Store store;

    @Before
    public void setUp() {
        store = TestSupport.reset();
    }

    static TaskActivity open() {
        TaskActivity activity = Robolectric.buildActivity(TaskActivity.class).setup().get();
        // taskInfo is set when the task request returns, and every view assert depends on it.
        waitFor(() -> activity.taskInfo != null);
        return activity;
    }

    static TextView button(RecyclerView rv, int position) {
        return TranslateTest.rowView(rv, position, R.id.tv_receive);
    }

    @Test
    public void showsTheWeekAndBothRewardLists() {
        TestSupport.login(PHONE);
        TaskActivity activity = open();
        // A new user has no sign-ins, so the count is 0, the main button offers to sign in, and
        // three sign-in rewards and two share tasks are listed.
        assertEquals("0", activity.allSignInCountTv.getText().toString());
        assertEquals("签到", activity.signInTv.getText().toString());
        assertEquals(View.VISIBLE, activity.reward3Iv.getVisibility());
        assertEquals(View.VISIBLE, activity.signIn1Tv.getVisibility());
        assertEquals(3, activity.signInAdapter.getItemCount());
        assertEquals(2, activity.shareTaskAdapter.getItemCount());
        assertEquals("签到", button(activity.signInTaskRv, 0).getText().toString());
        assertEquals("去分享", button(activity.shareTaskRv, 0).getText().toString());
    }

    @Test
    public void signInCountsTodayOnceAndASecondTryIsRefused() {
        TestSupport.login(PHONE);
        TaskActivity activity = open();
        button(activity.signInTaskRv, 0).performClick();
        // Waits on the refreshed taskInfo rather than the toast, so the views below have already
        // been rebound.
        waitFor(() -> activity.taskInfo.getIsTodaySignIn() == 1);
        assertEquals("签到成功", lastToast());
        assertEquals("今日已签到", activity.signInTv.getText().toString());
        assertEquals("1", activity.allSignInCountTv.getText().toString());
        assertEquals(View.VISIBLE, activity.signInMark1Iv.getVisibility());

        // A second tap is refused with the already-signed toast, and the store still holds a
        // single day.
        activity.signInTv.performClick();
        waitFor(() -> "今日已签到".equals(lastToast()));
        assertEquals(1, store.user(PHONE).signInDays.size());
    }

    @Test
    public void signInWithoutLoginOpensLogin() {
        TaskActivity activity = open();
        activity.signInTv.performClick();
        // Without a session the sign-in button starts LoginActivity instead of signing in.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rewardClaimsAreRefusedWithAMessage() {
        TestSupport.login(PHONE);
        // Seven past sign-in days and one share make the first reward in each list show the claim
        // label.
        for (int i = 1; i <= 7; i++) {
            store.user(PHONE).signInDays.add(LocalDate.now().minusDays(i));
        }
        store.setShareTimes(PHONE, 1);
        TaskActivity activity = open();
        TextView receive = button(activity.signInTaskRv, 0);
        assertEquals("领取", receive.getText().toString());
        receive.performClick();
        // The local service refuses to grant VIP time, so the claim ends in this failure toast.
        waitFor(() -> "领取失败：本地服务不发放会员时长".equals(lastToast()));

        // Clearing toasts keeps the next wait from passing on the first claim's identical message.
        ShadowToast.reset();
        TextView shareReceive = button(activity.shareTaskRv, 0);
        assertEquals("领取", shareReceive.getText().toString());
        shareReceive.performClick();
        waitFor(() -> "领取失败：本地服务不发放会员时长".equals(lastToast()));
        // The refused claims leave the user non-VIP.
        assertEquals(0, store.user(PHONE).isVip);

        // The second share row starts a share chooser rather than a claim.
        button(activity.shareTaskRv, 1).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    }

    @Test
    public void shareTaskRulesOpenInADialog() {
        TaskActivity activity = open();
        activity.shareTaskIllustrateTv.performClick();
        PipelineDialog dialog = (PipelineDialog) ShadowDialog.getLatestDialog();
        // The rules text is shown in a PipelineDialog whose content begins with the first numbered
        // rule.
        assertTrue(dialog.isShowing() && dialog.content.startsWith("1.邀请用户注册"));
    }

    @Test
    public void aFailureWhoseBodyIsNotJsonClosesTheLoadingDialog() {
        TestSupport.login(PHONE);
        // apiMissing makes the backend fail with a body that is not JSON; each screen below must
        // still close the loading dialog held in DialogHolder.currentDialog.
        store.apiMissing = true;
        Robolectric.buildActivity(TaskActivity.class).setup();
        // Only the dialog state is checked, so the activity itself is not kept.
        waitFor(() -> !DialogHolder.currentDialog.isShowing());

        Robolectric.buildActivity(CustomTranslateActivity.class).setup();
        waitFor(() -> !DialogHolder.currentDialog.isShowing());

        // The form is filled before the register click so that it leads to a request, whose
        // failure must also close the loading dialog.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        register.accountEt.setText("13900000014");
        register.codeEt.setText("123456");
        register.passwordEt.setText("secret1");
        register.registerBtn.performClick();
        waitFor(() -> !DialogHolder.currentDialog.isShowing());
    }
}
