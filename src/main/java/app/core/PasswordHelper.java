/*
 * Runs the shared 60-second send-code countdown on the change-password screen's verification code
 * button.
 */
package app.core;

import com.fenrebex.pipeline.cooperation.activity.ChangePasswordActivity;

/**
 * The send-code countdown of the reset-password screen.
 */
public final class PasswordHelper extends PhoneCountDownTimer {
    public PasswordHelper(ChangePasswordActivity activity) {
        super(activity.verificationCodeBtn);
    }
}
