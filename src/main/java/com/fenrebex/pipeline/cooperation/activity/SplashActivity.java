/*
 * Starts the app by configuring the share SDK and its WeChat and QQ platforms, then recording in
 * SharedPrefs that the splash was shown. It then opens either the login screen or the main screen
 * and closes itself. The main screen is chosen only when both a cached token and a cached user are
 * present.
 */
package com.fenrebex.pipeline.cooperation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.fenrebex.pipeline.cooperation.R;
import com.fenrebex.pipeline.cooperation.base.PipelineApplication;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import app.core.BaseActivity;
import app.core.SharedPrefs;
import app.core.UserSession;

/**
 * 启动页
 */
public class SplashActivity extends BaseActivity {
    public boolean launched;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.AppTheme);

        // 调用友盟分享
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "android", UMConfigure.DEVICE_TYPE_PHONE, "");
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        PlatformConfig.setWXFileProvider("com.fenrebex.pipeline.cooperation.fileprovider");

        // 使用QQ分享需要在此处添加QQ平台
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setQQFileProvider("com.fenrebex.pipeline.cooperation.fileprovider");

        SharedPrefs.put("splash", "isShowed", true);

        // The launched flag and the finishing check let the routing below run at most once per
        // instance. The setup above still runs on every onCreate.
        if (launched || isFinishing()) return;
        launched = true;
        Intent intent;
        // 获取缓存的登录信息
        String cachedToken = SharedPrefs.getString("person", "token");
        // TextUtils.isEmpty is true for both a null and an empty token, so either one leads to
        // login, as does a token with no cached user.
        if (TextUtils.isEmpty(cachedToken) || UserSession.loadCachedUser() == null) {
            // 如果没有缓存的登录信息，启动LoginActivity
            intent = new Intent(this, LoginActivity.class);
        } else {
            // 如果有缓存的登录信息，启动主界面
            PipelineApplication.channelId = cachedToken;
            intent = new Intent(this, MainActivity.class);
        }
        startActivity(intent);
        // Finishing removes the splash from the back stack, so pressing back on the next screen
        // does not return here.
        finish();

    }
}
