/*
 * Handles the JSON reply to a preview request for one KnowledgeItem. Every callback first
 * dismisses the current dialog. A reply with code 200 and a non-empty link stores the link on the
 * item and opens the detail screen; an empty link, a malformed reply or a failed request shows the
 * preview-failed toast.
 */
package app.core;

import android.text.TextUtils;

import com.fenrebex.pipeline.cooperation.R;
import com.fenrebex.pipeline.cooperation.activity.KnowledgeBaseActivity;
import com.fenrebex.pipeline.cooperation.activity.KnowledgeBaseDetailActivity;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public final class KnowledgeBasePreviewHandler extends JsonHttpResponseHandler {
  public final KnowledgeItem item;
  public final KnowledgeBaseActivity activity;

  public KnowledgeBasePreviewHandler(KnowledgeBaseActivity activity, KnowledgeItem item) {
    this.activity = activity;
    this.item = item;
  }

  @Override
  public final void onSuccess(int statusCode, Header[] headers, JSONObject response) {
    super.onSuccess(statusCode, headers, response);
    DialogHolder.dismissCurrent();
    try {
      // getInt throws JSONException when code is absent or not an int, which leads to the toast
      // below. Any other code dismisses the dialog and shows nothing.
      if (response.getInt("code") == 200) {
        JSONObject data = response.optJSONObject("data");
        // The link is read from data.link when data is an object; otherwise data itself is read as
        // a string. A missing value gives an empty string.
        String link = data != null ? data.optString("link") : response.optString("data");
        if (TextUtils.isEmpty(link)) {
          AppUtils.showToast(activity.getString(R.string.knowledge_base_preview_failed));
        } else {
          item.setLink(link);
          KnowledgeBaseDetailActivity.start(activity, item);
        }
      }
    } catch (JSONException e) {
      AppUtils.showToast(activity.getString(R.string.knowledge_base_preview_failed));
    }
  }

  @Override
  public final void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
    super.onFailure(statusCode, headers, responseString, throwable);
    DialogHolder.dismissCurrent();
    AppUtils.showToast(activity.getString(R.string.knowledge_base_preview_failed));
  }

  @Override
  public final void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
    super.onFailure(statusCode, headers, throwable, errorResponse);
    DialogHolder.dismissCurrent();
    AppUtils.showToast(activity.getString(R.string.knowledge_base_preview_failed));
  }
}
