/*
 * Counts down 60 seconds in one-second ticks on a send-code button. The button stays disabled
 * while counting and is re-enabled with the reacquire label at the end. Subclasses only pick which
 * button to use.
 */
package app.core;

import android.os.CountDownTimer;
import android.widget.Button;

import com.fenrebex.pipeline.cooperation.R;
import com.fenrebex.pipeline.cooperation.activity.ChangePhoneActivity;

/**
 * 60 s countdown on a send-code button: disabled showing the seconds left, then enabled again
 * with "reacquire".
 */
public class PhoneCountDownTimer extends CountDownTimer {
    public final Button button;

    public PhoneCountDownTimer(Button button) {
        super(60000, 1000);
        this.button = button;
    }

    public PhoneCountDownTimer(ChangePhoneActivity activity) {
        this(activity.verificationCodeBtn);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        // Integer division shows whole seconds; for example, 59500 ms left shows "59s".
        button.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        // Cancelling here makes sure no further ticks disable the button again.
        cancel();
        button.setEnabled(true);
        button.setText(ResourceStrings.getString(R.string.reacquire));
    }
}
