/*
 * Shows the about screen. It binds views through ButterKnife, shows the installed version name,
 * and hides the privacy, agreement and account rows. It redoes this on every resume. The back icon
 * and the update row get listeners built with this activity and the int 0, so what those clicks do
 * is decided in those listener classes.
 */
package com.fenrebex.pipeline.cooperation.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrebex.pipeline.cooperation.R;

import app.core.BackClickListener;
import app.core.ScreenClickListener;
import app.core.BaseActivity;

public class AboutUsActivity extends BaseActivity {

    /**
     * These fields are public and non-final because ButterKnife assigns them from the layout
     * during bind.
     */
    @BindView(R.id.iv_back)
    public ImageView imgBack;
    @BindView(R.id.ll_privacy_policy)
    public LinearLayout privacyPolicyLL;
    @BindView(R.id.ll_user_agreement)
    public LinearLayout userAgreementLL;
    @BindView(R.id.tv_version)
    public TextView versionTv;
    @BindView(R.id.ll_update)
    public LinearLayout updateLl;
    @BindView(R.id.ll_change_password)
    public LinearLayout changePasswordLl;
    @BindView(R.id.ll_change_phone)
    public LinearLayout changePhoneLl;
    @BindView(R.id.ll_delete_account)
    public LinearLayout deleteAccountLl;
    @BindView(R.id.tv_account_set)
    public TextView accountSetTv;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        // Binding has to come before refreshUi and the listener setup, because both dereference
        // the bound fields.
        ButterKnife.bind(this);

        // 刷新界面
        refreshUi();
        imgBack.setOnClickListener(new BackClickListener(this, 0));
        updateLl.setOnClickListener(new ScreenClickListener(this, 0));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Calling refreshUi again resets the version text and the hidden rows each time the screen
        // returns to the foreground.
        refreshUi();
    }


    /**
     * 刷新界面，显示版本号并隐藏账号相关入口
     */
    public final void refreshUi() {
        // The version name comes from the utilcode AppUtils, not from app.core.AppUtils.
        versionTv.setText(com.blankj.utilcode.util.AppUtils.getAppVersionName());
        privacyPolicyLL.setVisibility(View.GONE);
        userAgreementLL.setVisibility(View.GONE);
        accountSetTv.setVisibility(View.GONE);
        changePasswordLl.setVisibility(View.GONE);
        changePhoneLl.setVisibility(View.GONE);
        deleteAccountLl.setVisibility(View.GONE);
    }
}
