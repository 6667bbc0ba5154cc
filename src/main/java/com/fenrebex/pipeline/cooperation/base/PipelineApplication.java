/*
 * Runs once when the process starts and publishes the application context to the static holders
 * that other code reads: instance, AppUtils.appContext, SharedPrefs.context and utilcode's Utils.
 */
package com.fenrebex.pipeline.cooperation.base;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

import app.core.AppUtils;
import app.core.SharedPrefs;

public class PipelineApplication extends Application {
    public static PipelineApplication instance;
    // The login token, sent as the "token" header
    public static String channelId = "";

    @Override
    public void onCreate() {
        super.onCreate();
        // Application.onCreate runs before any activity is created, so these statics are set by
        // the time any screen uses them.
        instance = this;
        AppUtils.appContext = this;
        SharedPrefs.context = this;
        Utils.init(this);
    }
}
