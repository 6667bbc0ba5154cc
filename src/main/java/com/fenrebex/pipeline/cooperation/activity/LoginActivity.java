/*
 * Runs a login screen with an account field, a verification-code field, a code button and a login
 * button, whose clicks go to handler objects built with this activity. An account passed in the
 * launching intent prefills the field. requestUserInfo shows a loading indicator, then posts app
 * version and device info with the account sent as the token header, and passes the reply to
 * UserInfoHandler. The activity holds countDownTimer for the code button, and both resetCodeButton
 * and onDestroy cancel it.
 */
package com.fenrebex.pipeline.cooperation.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.fenrebex.pipeline.cooperation.R;
import com.loopj.android.http.AsyncHttpClient;

import cz.msebera.android.httpclient.HttpEntity;

import app.core.AppUtils;
import app.core.BackClickListener;
import app.core.BaseActivity;
import app.core.ClickDispatcher;
import app.core.CommonUtils;
import app.core.ResourceStrings;
import app.core.OfflinePackageUtils;
import app.core.UserInfoHandler;
import app.core.ViewClickHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {

    public CountDownTimer countDownTimer;

    public ImageView backIv;

    public EditText accountInput;
    public EditText codeInput;
    public Button codeButton;
    public Button loginButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        backIv = findViewById(R.id.iv_back);
        accountInput = findViewById(R.id.et_account);
        codeInput = findViewById(R.id.et_verification_code);
        codeButton = findViewById(R.id.btn_verification_code);
        loginButton = findViewById(R.id.btn_login);

        Intent intent = getIntent();
        String account = intent.getStringExtra("account");
        // The field is prefilled only when the extra is present and non-empty.
        if (!TextUtils.isEmpty(account)) {
            accountInput.setText(account);
        }

        backIv.setOnClickListener(new BackClickListener(this, 5));

        codeButton.setOnClickListener(new ClickDispatcher(this, 6));

        loginButton.setOnClickListener(new ViewClickHandler(LoginActivity.this, 6));
    }

    /**
     * Static, so the activity is passed in explicitly and handed on to UserInfoHandler.
     */
    public static void requestUserInfo(final LoginActivity thiz, final Context context, final String account) {
        final String url = "https://server.example:7081/selfCalculator/app/pipeline/getUserInfo";
        String loadingText = ResourceStrings.getString(R.string.requesting);
        // When showLoading returns false, no request is sent at all.
        if(!CommonUtils.showLoading(context, loadingText)) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        // A JSON error is only logged; the request still goes out with whatever fields were added
        // before the failure.
        try {
            jsonObject.put("version",  com.blankj.utilcode.util.AppUtils.getAppVersionName());
            OfflinePackageUtils.addDeviceInfo(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpEntity entity = CommonUtils.toJsonEntity(jsonObject);

        AsyncHttpClient client = AppUtils.createHttpClient();
        // The account string itself travels as the token header.
        client.addHeader("token", account);
        // Timeout in milliseconds, so a 3-second limit.
        client.setTimeout(3000);
        client.post(context, url, entity, null, new UserInfoHandler(thiz, context));
    }

    //验证是否为有效的账号名
    public final boolean isValidAccount(String account) {
        // A null or empty account shows the input_account toast. After that only the length and
        // first character are tested: "12345678901" passes, while "22345678901" or a 10-character
        // value shows input_correct_account and returns false.
        if(TextUtils.isEmpty(account)) {
            AppUtils.showToast(ResourceStrings.getString(R.string.input_account));
            return false;
        }
        if(account.startsWith("1") && account.length() == 11) {
            return true;
        }

        AppUtils.showToast(ResourceStrings.getString(R.string.input_correct_account));
        return false;

    }

    public static void resetCodeButton(LoginActivity thiz) {
        // Nulling the field after cancelling lets onDestroy and later calls see that no timer is
        // running.
        if(null != thiz.countDownTimer) {
            thiz.countDownTimer.cancel();
            thiz.countDownTimer = null;
        }

        thiz.codeButton.setEnabled(true);
        thiz.codeButton.setText(ResourceStrings.getString(R.string.reacquire));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cancelling stops any further ticks or finish callbacks from reaching the views of a
        // destroyed screen.
        if(countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
