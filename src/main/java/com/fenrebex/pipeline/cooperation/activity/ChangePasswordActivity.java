/*
 * Drives the password change screen on the activity_forget_password layout. It looks up the
 * account, code and password inputs, and wires the back, code-request and submit buttons to
 * listeners built with this activity and the int 1. It also creates a PasswordHelper for the
 * activity. isValidAccount checks the account field, showing a toast for each kind of failure.
 */
package com.fenrebex.pipeline.cooperation.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.fenrebex.pipeline.cooperation.R;

import app.core.AppUtils;
import app.core.ScreenClickListener;
import app.core.BaseActivity;
import app.core.ActivityClickListener;
import app.core.PasswordHelper;
import app.core.ResourceStrings;
import app.core.ViewClickHandler;

public class ChangePasswordActivity extends BaseActivity {

    public ImageView backIv;
    public EditText accountEt;
    public EditText verificationCodeEt;
    public EditText passwordEt;
    public Button verificationCodeBtn;
    public Button forgetBtn;

    public PasswordHelper passwordHelper;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        backIv = findViewById(R.id.iv_back);
        accountEt = findViewById(R.id.et_account);
        verificationCodeEt = findViewById(R.id.et_verification_code);
        passwordEt = findViewById(R.id.et_password);
        verificationCodeBtn = findViewById(R.id.btn_verification_code);
        forgetBtn = findViewById(R.id.btn_forget);

        backIv.setOnClickListener(new ScreenClickListener(this, 1));
        verificationCodeBtn.setOnClickListener(new ViewClickHandler(this, 1));
        forgetBtn.setOnClickListener(new ActivityClickListener(this, 1));

        passwordHelper = new PasswordHelper(this);
    }


    /**
     * 校验账号
     *
     * @param account 账号
     * @return true有效，false无效
     */
    public final boolean isValidAccount(String account) {
        if (TextUtils.isEmpty(account)) {
            AppUtils.showToast(ResourceStrings.getString(R.string.input_account));
            return false;
        }
        if (!account.startsWith("1") || account.length() != 11) {
            AppUtils.showToast(ResourceStrings.getString(R.string.input_correct_account));
            return false;
        }
        return true;
    }
}
