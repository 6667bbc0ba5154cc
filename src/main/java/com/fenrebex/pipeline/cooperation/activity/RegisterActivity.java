/*
 * A registration screen with account, verification-code and password fields. onCreate finds the
 * views and attaches the back, send-code and register listeners. It then creates a RegisterHelper
 * for this activity. isValidAccount checks an account string and shows a toast for each kind of
 * failure.
 */
package com.fenrebex.pipeline.cooperation.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.fenrebex.pipeline.cooperation.R;

import app.core.AppUtils;
import app.core.BackClickListener;
import app.core.ScreenClickListener;
import app.core.BaseActivity;
import app.core.ResourceStrings;
import app.core.RegisterHelper;
import app.core.ViewClickHandler;

public class RegisterActivity extends BaseActivity {
    public ImageView backIv;
    public EditText accountEt;
    public EditText codeEt;
    public EditText passwordEt;
    public Button sendCodeBtn;
    public Button registerBtn;
    public RegisterHelper verificationHelper;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        backIv = findViewById(R.id.iv_back);
        accountEt = findViewById(R.id.et_account);
        codeEt = findViewById(R.id.et_verification_code);
        passwordEt = findViewById(R.id.et_password);
        sendCodeBtn = findViewById(R.id.btn_verification_code);
        registerBtn = findViewById(R.id.btn_register);

        backIv.setOnClickListener(new BackClickListener(this, 9));
        sendCodeBtn.setOnClickListener(new ScreenClickListener(this, 8));
        registerBtn.setOnClickListener(new ViewClickHandler(this, 9));

        // The helper is created after the views are assigned, so it can reach them through the
        // activity.
        verificationHelper = new RegisterHelper(this);
    }

    /**
     * Accepts only a non-empty string that starts with "1" and is exactly 11 characters long. For
     * example, "12345678901" passes and "1234567890" fails. The characters are not checked to be
     * digits.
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
