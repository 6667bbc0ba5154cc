/*
 * Runs the change-phone screen. Without a channelId it shows a login prompt and finishes.
 * Otherwise it shows the cached user's phone number masked. The back, code-request and submit
 * buttons get listeners built with this activity and the int 1 or 2, and a PhoneCountDownTimer is
 * created. isValidNewPhone checks the new number, finishCountDown lets outside code end the
 * countdown by calling onFinish, and onDestroy cancels the timer.
 */
package com.fenrebex.pipeline.cooperation.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrebex.pipeline.cooperation.R;
import com.fenrebex.pipeline.cooperation.base.PipelineApplication;

import app.core.AppUtils;
import app.core.BackClickListener;
import app.core.ScreenClickListener;
import app.core.BaseActivity;
import app.core.PhoneCountDownTimer;
import app.core.ResourceStrings;
import app.core.UserProfile;
import app.core.UserSession;
import app.core.ViewClickHandler;

public class ChangePhoneActivity extends BaseActivity {

    public ImageView backIv;
    public TextView currentPhoneTv;
    public EditText newPhoneEt;
    public EditText verificationCodeEt;
    public Button verificationCodeBtn;
    public Button submitBtn;

    public PhoneCountDownTimer countDownTimer;

    /**
     * Holds the unmasked phone of the cached user for the same-number check. It stays null when no
     * cached phone exists.
     */
    public String currentPhone;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone);
        backIv = findViewById(R.id.iv_back);
        currentPhoneTv = findViewById(R.id.tv_current_phone);
        newPhoneEt = findViewById(R.id.et_new_phone);
        verificationCodeEt = findViewById(R.id.et_verification_code);
        verificationCodeBtn = findViewById(R.id.btn_verification_code);
        submitBtn = findViewById(R.id.btn_submit);

        if (TextUtils.isEmpty(PipelineApplication.channelId)) {
            AppUtils.showToast(ResourceStrings.getString(R.string.login_first));
            // finish() does not return from onCreate, so the listeners and timer below are still
            // set up on this path.
            finish();
        } else {
            UserProfile userProfile = UserSession.loadCachedUser();
            if (userProfile != null && !TextUtils.isEmpty(userProfile.getPhone())) {
                currentPhone = userProfile.getPhone();
                // For "13812345678" the shown text gets "138****5678". A number shorter than 7
                // characters is shown unmasked, which keeps both substring calls in range.
                String phone = userProfile.getPhone();
                // 脱敏显示手机号：保留前三位和后四位
                currentPhoneTv.setText(getString(R.string.current_phone_format,
                        !TextUtils.isEmpty(phone) && phone.length() >= 7
                                ? phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4) : phone));
            } else {
                currentPhoneTv.setText(R.string.current_phone_placeholder);
            }
        }
        backIv.setOnClickListener(new BackClickListener(this, 1));
        verificationCodeBtn.setOnClickListener(new ScreenClickListener(this, 2));
        submitBtn.setOnClickListener(new ViewClickHandler(this, 2));

        countDownTimer = new PhoneCountDownTimer(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cancelling here means the timer does not keep running after the screen is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Applies the same 11-character, leading-1 rule as the account check and also rejects a number
     * equal to currentPhone. The equality check is skipped when no current phone is known.
     */
    public final boolean isValidNewPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            AppUtils.showToast(ResourceStrings.getString(R.string.input_new_phone));
            return false;
        }
        if (!phone.startsWith("1") || phone.length() != 11) {
            AppUtils.showToast(ResourceStrings.getString(R.string.input_correct_account));
            return false;
        }
        if (!TextUtils.isEmpty(currentPhone) && TextUtils.equals(phone, currentPhone)) {
            AppUtils.showToast(ResourceStrings.getString(R.string.new_phone_same_tip));
            return false;
        }
        return true;
    }

    /**
     * Calls the timer's onFinish directly instead of waiting for the countdown to end. If
     * countDownTimer is still null because onCreate has not run, this throws.
     */
    public static void finishCountDown(ChangePhoneActivity activity) {
        activity.countDownTimer.onFinish();
    }
}
