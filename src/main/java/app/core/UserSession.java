/*
 * Keeps the user's session in the person preferences file and in PipelineApplication.channelId.
 * The profile is stored as JSON under userInfo and cleared together with the token. fetchUserInfo
 * refreshes it, and computeSign recomputes the digest a reply is checked against before it is
 * saved.
 */
package app.core;

import android.app.Activity;
import android.text.TextUtils;

import com.fenrebex.pipeline.cooperation.R;
import com.fenrebex.pipeline.cooperation.base.PipelineApplication;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The logged-in user: token and profile cached in the "person" preferences.
 */
public final class UserSession {

    public static UserProfile loadCachedUser() {
        String json = SharedPrefs.getString("person", "userInfo");
        // A missing or empty entry yields null without a parse attempt.
        return TextUtils.isEmpty(json) ? null : new JsonCodec().fromJson(json, UserProfile.class);
    }

    public static void saveUserInfo(UserProfile profile) {
        // Written with JsonCodec's Gson, the same codec loadCachedUser reads with.
        SharedPrefs.putString("person", "userInfo", new JsonCodec().gson.toJson(profile));
    }

    public static void clearUserData() {
        SharedPrefs.putString("person", "token", "");
        SharedPrefs.putString("person", "userInfo", "");
        // channelId is what fetchUserInfo sends as the token header, so later requests carry an
        // empty token.
        PipelineApplication.channelId = "";
    }

    /**
     * Integrity digest that the server sends as "sign" with the profile (no key): SHA-256, lowercase
     * hex, of the UTF-8 text of these 17 fields' values in this order joined with '|', null as "",
     * numbers in decimal: phone|name|isVip|activationCodeActivated|headPortraitPath|
     * vipExpirationTime|inviteCode|offlineCalculateEnabled|offlineUserId|offlineDeviceId|
     * offlineAppSignatureSha256|offlineResourceVersion|offlineMethodsVersion|offlineLicenseIssuedAt|
     * offlineLicenseSign|timestamp|nonceStr (the stand-in's Store.sign does the same).
     */
    public static String computeSign(UserProfile p) {
        Object[] values = {p.getPhone(), p.getName(), p.getIsVip(), p.getActivationCodeActivated(),
                p.getHeadPortraitPath(), p.getVipExpirationTime(), p.getInviteCode(),
                p.getOfflineCalculateEnabled(), p.getOfflineUserId(), p.getOfflineDeviceId(),
                p.getOfflineAppSignatureSha256(), p.getOfflineResourceVersion(), p.getOfflineMethodsVersion(),
                p.getOfflineLicenseIssuedAt(), p.getOfflineLicenseSign(), p.getTimestamp(), p.getNonceStr()};
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            // Puts '|' before every value but the first, so 17 values give 16 separators. A null
            // adds nothing: phone "x" with a null name starts the text "x||".
            text.append(i == 0 ? "" : "|").append(values[i] == null ? "" : values[i]);
        }
        StringBuilder hex = new StringBuilder();
        try {
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.toString().getBytes(StandardCharsets.UTF_8))) {
                // Each byte becomes two lowercase hex digits, so the result is always 64
                // characters. 0x0a is padded to "0a", and a negative byte prints as its unsigned
                // value.
                hex.append(String.format("%02x", b));
            }
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must support SHA-256, so this case is treated as impossible
            // rather than handled.
            throw new IllegalStateException(e);
        }
        return hex.toString();
    }

    /**
     * Refreshes the cached profile from the server with the saved token. The reply goes to handler,
     * or to a UserInfoHandler that only saves it when handler is null.
     */
    public static void fetchUserInfo(Activity activity, boolean showLoading, JsonHttpResponseHandler handler) {
        // When showLoading is set and the dialog cannot be shown, no request is sent.
        if (showLoading && !CommonUtils.showLoading(activity, ResourceStrings.getString(R.string.requesting))) {
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put("version", com.blankj.utilcode.util.AppUtils.getAppVersionName());
            OfflinePackageUtils.addDeviceInfo(body);
        } catch (JSONException e) {
            // The error is only printed; the request still goes out with whatever fields were
            // already added.
            e.printStackTrace();
        }
        AsyncHttpClient client = AppUtils.createHttpClient();
        client.addHeader("token", PipelineApplication.channelId);
        client.post(activity, "https://server.example:7081/selfCalculator/app/pipeline/getUserInfo",
                CommonUtils.toJsonEntity(body), null, handler != null ? handler : new UserInfoHandler(null, activity));
    }
}
