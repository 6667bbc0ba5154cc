/*
 * Keeps only the app ids and file-provider authorities under fixed keys; the WeChat secret and the
 * QQ key passed in are dropped.
 */
package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the umeng share SDK's PlatformConfig (not served by any registry): the share SDK
 * is not rebuilt, so it only keeps the platform settings it is given.
 */
public final class PlatformConfig {
    public static final Map<String, String> settings = new HashMap<>();

    public static void setWeixin(String appId, String appSecret) {
        settings.put("weixin", appId);
    }

    public static void setWXFileProvider(String authority) {
        settings.put("weixinFileProvider", authority);
    }

    public static void setQQZone(String appId, String appKey) {
        settings.put("qq", appId);
    }

    public static void setQQFileProvider(String authority) {
        settings.put("qqFileProvider", authority);
    }
}
