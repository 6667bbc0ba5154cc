/*
 * init ignores all five arguments, the app key and channel included, and only sets the public
 * flag.
 */
package com.umeng.commonsdk;

import android.content.Context;

/**
 * Stand-in for the umeng analytics SDK's UMConfigure (not served by any registry): the
 * analytics SDK is not rebuilt, so init only records that it was called.
 */
public final class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static boolean initialized;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        initialized = true;
    }
}
