/*
 * Gives the Robolectric tests one in-process backend store, a way to run main-looper work until an
 * asynchronous reply has landed, and a login shortcut that skips the SMS screens. A test calls
 * reset() in its setup, then optionally login(), then drives screens and uses waitFor wherever a
 * server reply is expected.
 */
package com.fenrebex.pipeline.cooperation;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fenrebex.pipeline.cooperation.base.PipelineApplication;

import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import app.core.AppUtils;
import app.core.DialogHolder;
import app.core.JsonCodec;
import app.core.SharedPrefs;
import app.core.UserProfile;
import app.core.UserSession;
import backend.BackendServer;
import backend.Store;

/** Shared test helpers: the backend stand-in in this JVM, draining the main looper, a logged-in user. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Starts the stand-in once (port 7081) and returns its store. */
    public static Store store() {
        try {
            // Wraps the checked IOException so callers such as reset() and login() need no throws
            // clause; a failed start stops the test at once.
            return BackendServer.start();
        } catch (java.io.IOException e) {
            throw new IllegalStateException("backend stand-in cannot start", e);
        }
    }

    /** For @Before: a fresh store and no session or toast left over from an earlier test. */
    public static Store reset() {
        Store store = store();
        store.reset();
        // These are static fields, so a token, toast or dialog from an earlier test would
        // otherwise still be visible to the next one.
        PipelineApplication.channelId = "";
        AppUtils.toast = null;
        DialogHolder.currentDialog = null;
        return store;
    }

    /** Drains the main looper (loopj posts replies there) until the condition holds; fails after ~10 s. */
    public static void waitFor(BooleanSupplier condition) {
        // Each round idles the looper and then sleeps 20 ms, so 500 rounds give the bound: 500 ×
        // 20 ms = 10 000 ms, plus the time spent idling.
        for (int i = 0; i < 500; i++) {
            // Runs every task queued on the main looper, so reply callbacks run on the test thread
            // before the condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Keeps the interrupt flag set and goes on polling rather than ending the wait
                // early.
                Thread.currentThread().interrupt();
            }
        }
        throw new AssertionError("condition not met within 10 s");
    }

    /** Creates the user if needed and logs it in as the app's login does: token in prefs and channelId, profile cached. */
    public static UserProfile login(String phone) {
        Store store = store();
        // Reuses an existing user and leaves its password alone; a new user gets the password
        // "123456".
        Store.User user = store.user(phone) != null ? store.user(phone) : store.addUser(phone, "123456");
        String token = store.newToken(user);
        SharedPrefs.putString("person", "token", token);
        PipelineApplication.channelId = token;
        // Turns the store's profile into JSON text and decodes it with the app's JsonCodec, so the
        // cached object is a real UserProfile.
        UserProfile profile = new JsonCodec().fromJson(store.profile(user).toJSONString(), UserProfile.class);
        UserSession.saveUserInfo(profile);
        return profile;
    }

    /** The last SMS code the stand-in made for this purpose (login, register, forget, updatePhone) and phone. */
    public static String smsCode(String purpose, String phone) {
        return store().code(purpose, phone);
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
