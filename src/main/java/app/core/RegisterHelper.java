/*
 * Runs the shared 60-second send-code countdown on the register screen's send-code button.
 */
package app.core;

import com.fenrebex.pipeline.cooperation.activity.RegisterActivity;

/**
 * The send-code countdown of the register screen.
 */
public final class RegisterHelper extends PhoneCountDownTimer {
    public RegisterHelper(RegisterActivity activity) {
        super(activity.sendCodeBtn);
    }
}
