/*
 * Handles the JSON reply to an update check for an AboutUsActivity. It reads the version fields
 * from the reply's data object and compares versionNum with the installed app's version code. It
 * then shows either an UpdateDialog with the update text, version name and APK URL, or a toast.
 */
package app.core;

import com.fenrebex.pipeline.cooperation.activity.AboutUsActivity;
import com.fenrebex.pipeline.cooperation.dialog.UpdateDialog;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public final class UpdateCheckHandler extends JsonHttpResponseHandler {

    public final AboutUsActivity activity;

    public UpdateCheckHandler(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        try {
            // getJSONObject, getString and getInt throw JSONException on a missing or mistyped
            // field; it is caught below, so a malformed reply only prints a stack trace and shows
            // neither dialog nor toast.
            JSONObject data = response.getJSONObject("data");
            VersionInfo versionInfo = new VersionInfo();
            versionInfo.setId(data.getString("id"));
            versionInfo.setVersionNum(data.getInt("versionNum"));
            versionInfo.setVersion(data.getString("version"));
            versionInfo.setUpdateContent(data.getString("updateContent"));
            // optString gives an empty string for a missing apkUrl instead of aborting the parse.
            versionInfo.setApkUrl(data.optString("apkUrl"));
            versionInfo.setUpdateTime(data.getString("updateTime"));
            int versionCode = com.blankj.utilcode.util.AppUtils.getAppVersionCode();
            // Only a strictly greater remote versionNum offers the update; an equal one, e.g. 12
            // against installed 12, shows the toast.
            if (versionInfo.getVersionNum() > versionCode) {
                UpdateDialog updateDialog = new UpdateDialog(activity, versionInfo.getUpdateContent(), versionInfo.getVersion(), versionInfo.getApkUrl());
                updateDialog.setCanceledOnTouchOutside(true);
                updateDialog.show();
                updateDialog.getWindow().setBackgroundDrawable(null);
            } else {
                AppUtils.showToast("当前已是最新版本!");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        // Failures only reach the superclass; no dialog or toast is shown.
        super.onFailure(statusCode, headers, throwable, errorResponse);
    }
}
