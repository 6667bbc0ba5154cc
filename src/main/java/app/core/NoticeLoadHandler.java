/*
 * Shows a server notice in a dialog once the notice request succeeds. The reply must carry code
 * 200 and a data object with non-empty content, and the main screen must still be alive, or
 * nothing is shown.
 */
package app.core;

import android.text.TextUtils;

import com.fenrebex.pipeline.cooperation.activity.MainActivity;
import com.fenrebex.pipeline.cooperation.dialog.HintDialog;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

/**
 * Handles the notice reply {code, msg, data: {title, content}}: a notice with content is shown in
 * a HintDialog; no data or no content shows nothing.
 */
public final class NoticeLoadHandler extends JsonHttpResponseHandler {
    public final MainActivity activity;

    public NoticeLoadHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        JSONObject data = response.optJSONObject("data");
        // isFinishing keeps a dialog from being attached to a screen that is closing. Only content
        // is checked, so a notice without a title is still shown.
        if (response.optInt("code") == 200 && data != null && !TextUtils.isEmpty(data.optString("content"))
                && !activity.isFinishing()) {
            new HintDialog(activity, data.optString("title"), data.optString("content")).show();
        }
    }
}
