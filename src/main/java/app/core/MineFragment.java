/*
 * The mine tab. bindView finds the user views and attaches one listener per row. initData
 * registers with EventBus and fills in the user info. A FLUSH_USER_INFO event re-reads the cached
 * user. onDestroyView unregisters, so events stop once the views are gone.
 */
package app.core;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fenrebex.pipeline.cooperation.R;
import com.fenrebex.pipeline.cooperation.activity.AboutUsActivity;
import com.fenrebex.pipeline.cooperation.activity.ChangePasswordActivity;
import com.fenrebex.pipeline.cooperation.activity.ChangePhoneActivity;
import com.fenrebex.pipeline.cooperation.activity.FeedbackActivity;
import com.fenrebex.pipeline.cooperation.activity.LoginActivity;
import com.fenrebex.pipeline.cooperation.activity.OpenVipActivity;
import com.fenrebex.pipeline.cooperation.activity.RegisterActivity;
import com.fenrebex.pipeline.cooperation.activity.ServiceActivity;
import com.fenrebex.pipeline.cooperation.activity.TaskActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The mine tab: the cached user's phone and VIP line (or login and register when there is none)
 * and one row per account or service screen.
 */
public class MineFragment extends BaseFragment {
    /**
     * These three views are set in bindView and read by refreshUserInfo, so refreshUserInfo must
     * not run before bindView.
     */
    public TextView phoneTv;
    public TextView vipTimeTv;
    public View loginLl;

    /**
     * ThreadMode.MAIN delivers the event on the main thread whoever posted it, so refreshing the
     * views here is allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        if ("FLUSH_USER_INFO".equals(messageEvent.message)) {
            refreshUserInfo();
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public final void bindView(View view) {
        this.phoneTv = view.findViewById(R.id.tv_phone);
        this.vipTimeTv = view.findViewById(R.id.tv_vip_time);
        this.loginLl = view.findViewById(R.id.ll_login);
        view.findViewById(R.id.tv_login).setOnClickListener(new EntryClickListener(this, LoginActivity.class));
        view.findViewById(R.id.tv_register).setOnClickListener(new EntryClickListener(this, RegisterActivity.class));
        view.findViewById(R.id.tv_open_vip).setOnClickListener(new EntryClickListener(this, OpenVipActivity.class));
        view.findViewById(R.id.tv_task).setOnClickListener(new EntryClickListener(this, TaskActivity.class));
        // The activation row is routed through ViewClickHandler kind 19 instead of opening an
        // activity directly.
        view.findViewById(R.id.tv_activation).setOnClickListener(new ViewClickHandler(this, 19));
        view.findViewById(R.id.tv_change_phone).setOnClickListener(new EntryClickListener(this, ChangePhoneActivity.class));
        view.findViewById(R.id.tv_forget_password).setOnClickListener(new EntryClickListener(this, ChangePasswordActivity.class));
        view.findViewById(R.id.tv_feedback).setOnClickListener(new EntryClickListener(this, FeedbackActivity.class));
        view.findViewById(R.id.tv_service).setOnClickListener(new EntryClickListener(this, ServiceActivity.class));
        view.findViewById(R.id.tv_about_us).setOnClickListener(new EntryClickListener(this, AboutUsActivity.class));
    }

    @Override
    public final void onViewInflated() {
    }

    @Override
    public final void initData() {
        // Paired with the unregister in onDestroyView. EventBus rejects registering the same
        // subscriber twice, so this must run only once per view lifetime.
        EventBus.getDefault().register(this);
        refreshUserInfo();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Stops events after the view is destroyed, which keeps refreshUserInfo from touching
        // views that no longer exist.
        EventBus.getDefault().unregister(this);
    }

    // Shown as OpenVipActivity.refreshVipInfo shows it
    public final void refreshUserInfo() {
        UserProfile user = UserSession.loadCachedUser();
        // The login and register row shows only while no user is cached.
        loginLl.setVisibility(user == null ? View.VISIBLE : View.GONE);
        if (user == null) {
            phoneTv.setText(R.string.not_logged_in);
            vipTimeTv.setText(R.string.no_vip);
            return;
        }
        phoneTv.setText(user.getPhone());
        String time = user.getVipExpirationTime();
        // Three cases: a null or empty time shows no_vip; a time equal to the fixed permanent
        // marker is shown as it is; any other value T shows as the expiry-label prefix followed by
        // T.
        vipTimeTv.setText(TextUtils.isEmpty(time) ? getString(R.string.no_vip) : "永久会员".equals(time) ? time : "到期时间:" + time);
    }
}
