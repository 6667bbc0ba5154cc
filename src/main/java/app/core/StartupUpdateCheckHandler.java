/*
 * Turns the server's version record into a VersionInfo and compares its versionNum with the
 * installed app's version code. It shows UpdateDialog unless the version name equals the one
 * stored under update_pref/skip_version. A failed request only runs the base handler, and the user
 * sees nothing.
 */
package app.core;

import android.text.TextUtils;

import com.fenrebex.pipeline.cooperation.activity.MainActivity;
import com.fenrebex.pipeline.cooperation.dialog.UpdateDialog;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the update check the main screen makes at start. It shows the update dialog for a newer
 * version unless the user chose to skip that version, and otherwise stays silent.
 */
public final class StartupUpdateCheckHandler extends JsonHttpResponseHandler {
    public final MainActivity activity;

    public StartupUpdateCheckHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        try {
            // A missing "data" object or a missing required field throws JSONException. The stack
            // trace is printed and no dialog appears.
            JSONObject data = response.getJSONObject("data");
            // Filled field by field with getString and getInt, so a versionNum that is not numeric
            // also throws JSONException.
            VersionInfo versionInfo = new VersionInfo();
            versionInfo.setId(data.getString("id"));
            versionInfo.setVersionNum(data.getInt("versionNum"));
            versionInfo.setVersion(data.getString("version"));
            versionInfo.setUpdateContent(data.getString("updateContent"));
            // This is the only optional field: a missing apkUrl becomes an empty string, not an
            // error.
            versionInfo.setApkUrl(data.optString("apkUrl"));
            versionInfo.setUpdateTime(data.getString("updateTime"));
            // Fully qualified because this package has its own AppUtils class with the same simple
            // name.
            int currentVersionCode = com.blankj.utilcode.util.AppUtils.getAppVersionCode();
            // The dialog is considered only when versionNum is strictly greater than the value
            // returned above, so an equal number never prompts.
            if (versionInfo.getVersionNum() > currentVersionCode) {
                String version = versionInfo.getVersion();
                // Show the prompt unless the user chose to skip this version
                if (TextUtils.isEmpty(version) || !version.equals(SharedPrefs.getString("update_pref", "skip_version"))) {
                    UpdateDialog updateDialog = new UpdateDialog(this.activity, versionInfo.getUpdateContent(), versionInfo.getVersion(), versionInfo.getApkUrl());
                    updateDialog.setCanceledOnTouchOutside(true);
                    updateDialog.show();
                    // Runs after show(). The dialog is cancelable by touching outside it.
                    updateDialog.getWindow().setBackgroundDrawable(null);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        // Nothing beyond the base class runs, so a failed check shows the user nothing.
        super.onFailure(statusCode, headers, throwable, errorResponse);
    }
}
