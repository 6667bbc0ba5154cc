package com.fenrebex.pipeline.cooperation.account;

import static com.fenrebex.pipeline.cooperation.TestSupport.lastToast;
import static com.fenrebex.pipeline.cooperation.TestSupport.smsCode;
import static com.fenrebex.pipeline.cooperation.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.fenrebex.pipeline.cooperation.R;
import com.fenrebex.pipeline.cooperation.TestSupport;
import com.fenrebex.pipeline.cooperation.activity.ActivationActivity;
import com.fenrebex.pipeline.cooperation.activity.ChangePasswordActivity;
import com.fenrebex.pipeline.cooperation.activity.ChangePhoneActivity;
import com.fenrebex.pipeline.cooperation.activity.LoginActivity;
import com.fenrebex.pipeline.cooperation.activity.MainActivity;
import com.fenrebex.pipeline.cooperation.activity.RegisterActivity;
import com.fenrebex.pipeline.cooperation.activity.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core.SharedPrefs;
import app.core.UserSession;
import backend.Store;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * This number must already exist after reset, because the wrong-code and reset-password tests
     * expect the server to recognise it.
     */
    static final String SEEDED = "13800138000";
    Store store;

    @Before
    public void setUp() {
        store = TestSupport.reset();
    }

    static String text(int id) {
        return ApplicationProvider.getApplicationContext().getString(id);
    }

    static <T extends Activity> T open(Class<T> screen) {
        // setup() runs the lifecycle through resume, so views are inflated and clicks reach their
        // listeners.
        return Robolectric.buildActivity(screen).setup().get();
    }

    static String started(Activity activity) {
        // Pops the next started intent from the shadow, so each started screen can be read only
        // once; if nothing was started, getComponent throws a NullPointerException.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    // Sends the login code, types it and logs in; returns once the main screen is started.
    static void logIn(LoginActivity login, String phone) {
        login.accountInput.setText(phone);
        login.codeButton.performClick();
        // Waits for both the stored code and the disabled button, which shows the countdown has
        // started and not just the request.
        waitFor(() -> smsCode("login", phone) != null && !login.codeButton.isEnabled());
        // The disabled button shows digits followed by "s", for example "59s".
        assertTrue(login.codeButton.getText().toString().matches("\\d+s"));
        login.codeInput.setText(smsCode("login", phone));
        login.loginButton.performClick();
        // The login screen finishes itself only after a successful reply, so finishing is the
        // signal that the login completed.
        waitFor(login::isFinishing);
        assertEquals(MainActivity.class.getName(), started(login));
    }

    @Test
    public void splashRoutesToLoginWithoutSessionAndToMainWithOne() {
        Intent launcher = ApplicationProvider.getApplicationContext().getPackageManager()
                .getLaunchIntentForPackage("com.fenrebex.pipeline.cooperation");
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // No session yet, so splash forwards to login and closes.
        assertEquals(LoginActivity.class.getName(), started(splash));
        assertTrue(splash.isFinishing());

        TestSupport.login(SEEDED);
        // A new splash built from the same launcher intent now finds the stored token and goes to
        // the main screen.
        splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        assertEquals(MainActivity.class.getName(), started(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void registerThenLogInWithTheSmsCode() {
        String phone = "13900000021";
        RegisterActivity register = open(RegisterActivity.class);
        register.accountEt.setText(phone);
        register.sendCodeBtn.performClick();
        waitFor(() -> smsCode("register", phone) != null && !register.sendCodeBtn.isEnabled());
        register.codeEt.setText(smsCode("register", phone));
        register.registerBtn.performClick();
        // An empty password is refused on the device with a toast, before any request is sent.
        assertEquals(text(R.string.input_password), lastToast());
        register.passwordEt.setText("secret1");
        register.registerBtn.performClick();
        waitFor(register::isFinishing);
        assertEquals("注册成功", lastToast());
        // The store now holds the password typed on the form, so the request reached the server.
        assertEquals("secret1", store.user(phone).password);

        // The screen that register started carries the phone number, which the login screen shows
        // in its account field.
        Intent toLogin = shadowOf(register).getNextStartedActivity();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        assertEquals(phone, login.accountInput.getText().toString());
        logIn(login, phone);
        assertEquals(phone, UserSession.loadCachedUser().getPhone());
        // The token written to prefs must be the one the store issued for this user.
        assertEquals(store.user(phone).token, SharedPrefs.getString("person", "token"));
    }

    @Test
    public void loginMistakesShowTheirMessages() {
        LoginActivity login = open(LoginActivity.class);
        // The first three mistakes are caught on the device in this order: empty account, an
        // invalid number (10 digits starting with 2), then a missing code. No waitFor is needed
        // for them.
        login.loginButton.performClick();
        assertEquals(text(R.string.input_account), lastToast());
        login.accountInput.setText("2380013800");
        login.codeButton.performClick();
        assertEquals(text(R.string.input_correct_account), lastToast());
        login.accountInput.setText(SEEDED);
        login.loginButton.performClick();
        assertEquals(text(R.string.input_verification_code), lastToast());
        login.codeInput.setText("000000");
        login.loginButton.performClick();
        // A wrong code is refused by the server, so the toast only appears once the looper has
        // run.
        waitFor(() -> "验证码错误或已过期".equals(lastToast()));
        assertFalse(login.isFinishing());
        assertEquals("", SharedPrefs.getString("person", "token"));

        // An unregistered number fails on the server, and the button is enabled again with the
        // reacquire label instead of counting down.
        login.accountInput.setText("13900000022");
        login.codeButton.performClick();
        waitFor(() -> "该手机号未注册".equals(lastToast()));
        assertTrue(login.codeButton.isEnabled());
        assertEquals(text(R.string.reacquire), login.codeButton.getText().toString());
    }

    @Test
    public void resetPasswordReturnsToLogin() {
        ChangePasswordActivity reset = open(ChangePasswordActivity.class);
        reset.accountEt.setText(SEEDED);
        reset.verificationCodeBtn.performClick();
        waitFor(() -> smsCode("forget", SEEDED) != null && !reset.verificationCodeBtn.isEnabled());
        reset.verificationCodeEt.setText(smsCode("forget", SEEDED));
        reset.forgetBtn.performClick();
        // Reset checks for an empty password in the same way register does.
        assertEquals(text(R.string.input_password), lastToast());
        reset.passwordEt.setText("newpass");
        reset.forgetBtn.performClick();
        waitFor(reset::isFinishing);
        assertEquals("newpass", store.user(SEEDED).password);
        Intent toLogin = shadowOf(reset).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        // The phone number goes back to login as the "account" extra.
        assertEquals(SEEDED, toLogin.getStringExtra("account"));
    }

    @Test
    public void changePhoneUpdatesTheCachedProfile() {
        String phone = "13900000023";
        String newPhone = "13900000024";
        TestSupport.login(phone);
        ChangePhoneActivity change = open(ChangePhoneActivity.class);
        // The middle four digits are masked: 13900000023 is shown as 139****0023.
        assertEquals("当前手机号：139****0023", change.currentPhoneTv.getText().toString());
        // Entering the current number as the new one is refused on the device, before any code is
        // sent.
        change.newPhoneEt.setText(phone);
        change.verificationCodeBtn.performClick();
        assertEquals(text(R.string.new_phone_same_tip), lastToast());
        change.newPhoneEt.setText(newPhone);
        change.verificationCodeBtn.performClick();
        waitFor(() -> smsCode("updatePhone", newPhone) != null && !change.verificationCodeBtn.isEnabled());
        change.verificationCodeEt.setText(smsCode("updatePhone", newPhone));
        change.submitBtn.performClick();
        waitFor(change::isFinishing);
        // The cached profile is updated as well as the store, so other screens see the new number.
        assertEquals(newPhone, UserSession.loadCachedUser().getPhone());
        assertNotNull(store.user(newPhone));
    }

    @Test
    public void changePhoneNeedsALogin() {
        ChangePhoneActivity change = open(ChangePhoneActivity.class);
        // Without a login the screen shows a toast and finishes during setup itself.
        assertEquals(text(R.string.login_first), lastToast());
        assertTrue(change.isFinishing());
    }

    @Test
    public void activationCodesAreRefused() {
        String phone = "13900000025";
        TestSupport.login(phone);
        ActivationActivity activation = open(ActivationActivity.class);
        assertEquals(text(R.string.activate_account), activation.titleTv.getText().toString());
        activation.activateBtn.performClick();
        assertEquals(text(R.string.input_activation_code), lastToast());
        activation.activationCodeEt.setText("PIPE-2024-0001");
        activation.activateBtn.performClick();
        waitFor(() -> "激活码无效".equals(lastToast()));
        assertFalse(activation.isFinishing());
        assertEquals(0, UserSession.loadCachedUser().getIsVip());
    }

    @Test
    public void backClosesEachAccountScreen() {
        TestSupport.login("13900000026");
        LoginActivity login = open(LoginActivity.class);
        login.backIv.performClick();
        // Opened at start (nothing below it), back goes on to the main screen; over another screen it only closes.
        assertEquals(MainActivity.class.getName(), started(login));
        LoginActivity over = open(LoginActivity.class);
        // Pretends another screen lies below, so back only finishes and starts nothing.
        shadowOf(over).setIsTaskRoot(false);
        over.backIv.performClick();
        assertNull(shadowOf(over).getNextStartedActivity());
        RegisterActivity register = open(RegisterActivity.class);
        register.backIv.performClick();
        ChangePasswordActivity reset = open(ChangePasswordActivity.class);
        reset.backIv.performClick();
        ChangePhoneActivity change = open(ChangePhoneActivity.class);
        change.backIv.performClick();
        ActivationActivity activation = open(ActivationActivity.class);
        activation.backIv.performClick();
        // Each account screen's back icon finishes its screen.
        assertTrue(login.isFinishing() && over.isFinishing() && register.isFinishing() && reset.isFinishing()
                && change.isFinishing() && activation.isFinishing());
    }
}
