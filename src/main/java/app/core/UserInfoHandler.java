/*
 * Completes a getUserInfo request, and any outcome closes the current loading dialog. With code
 * 200 it rebuilds the profile from data and rejects it if computeSign disagrees with its sign.
 * Otherwise it saves the profile, posts FLUSH_USER_INFO on EventBus and, when made from
 * LoginActivity, opens MainActivity. Other codes toast msg and clear the stored session.
 */
package app.core;

import android.content.Context;
import android.content.Intent;

import com.fenrebex.pipeline.cooperation.activity.LoginActivity;
import com.fenrebex.pipeline.cooperation.activity.MainActivity;

import cz.msebera.android.httpclient.Header;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the getUserInfo reply: a profile whose sign matches is cached and announced; after a
 * login (activity set) the main screen opens. Any other code logs the user out.
 */
public final class UserInfoHandler extends JsonResponseHandler {
    public final LoginActivity activity;
    /**
     * Used only as the Intent's context. activity may be null, as when UserSession.fetchUserInfo
     * creates this handler itself.
     */
    public final Context context;

    public UserInfoHandler(LoginActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
        DialogHolder.dismissCurrent();
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        DialogHolder.dismissCurrent();
        try {
            if (response.getInt("code") == 200) {
                UserProfile profile = new JsonCodec().fromJson(response.getJSONObject("data").toString(), UserProfile.class);
                // On a mismatch the profile is dropped before saving, so the cached profile stays
                // as it was.
                if (!UserSession.computeSign(profile).equals(profile.getSign())) {
                    AppUtils.showToast("数据解析错误");
                    return;
                }
                UserSession.saveUserInfo(profile);
                // Posted after saving, so subscribers that read the cache see the new profile.
                EventBus.getDefault().post(new MessageEvent("FLUSH_USER_INFO"));
                if (activity != null) {
                    activity.startActivity(new Intent(context, MainActivity.class));
                    activity.finish();
                }
            } else {
                AppUtils.showToast(response.getString("msg"));
                UserSession.clearUserData();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
