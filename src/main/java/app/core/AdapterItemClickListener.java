/*
 * One callback serves two adapters. As KnowledgeAdapter's item listener with kind 11, it opens a
 * knowledge item's preview; as SignInTaskAdapter's callback, it only holds the target. An item
 * that already has a link opens KnowledgeBaseDetailActivity directly. Otherwise the server is
 * first asked for a preview link, and KnowledgeBasePreviewHandler takes the reply along with the
 * item.
 */
package app.core;

import android.text.TextUtils;

import com.fenrebex.pipeline.cooperation.R;
import com.fenrebex.pipeline.cooperation.activity.KnowledgeBaseActivity;
import com.fenrebex.pipeline.cooperation.activity.KnowledgeBaseDetailActivity;
import com.fenrebex.pipeline.cooperation.base.PipelineApplication;
import com.loopj.android.http.AsyncHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdapterItemClickListener implements SignInTaskAdapter.ItemCallback, KnowledgeAdapter.ItemListener {
    // Selects which target's callback runs
    public final int kind;
    public final Object target;

    @Override // KnowledgeAdapter.ItemListener
    public final void onItemClick(KnowledgeItem item) {
        switch (this.kind) {
            case 11: // KnowledgeBaseActivity: preview the item, asking the server for its link when it has none
                KnowledgeBaseActivity activity = (KnowledgeBaseActivity) this.target;
                // TextUtils.isEmpty treats a null link and an empty one alike, so both take the
                // request path.
                if (!TextUtils.isEmpty(item.getLink())) {
                    KnowledgeBaseDetailActivity.start(activity, item);
                } else if (CommonUtils.showLoading(activity, ResourceStrings.getString(R.string.requesting))) {
                    JSONObject params = new JSONObject();
                    try {
                        // The request body holds only the item's id.
                        params.put("id", item.getId());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    AsyncHttpClient client = AppUtils.createHttpClient();
                    // The token header is added only when channelId is non-empty, unlike the
                    // activation and translate requests.
                    if (!TextUtils.isEmpty(PipelineApplication.channelId)) {
                        client.addHeader("token", PipelineApplication.channelId);
                    }
                    client.post(activity, "https://api.example:7081/selfCalculator/app/pipeline/knowledge/getPreviewLink",
                            CommonUtils.toJsonEntity(params), null, new KnowledgeBasePreviewHandler(activity, item));
                }
                return;
            default:
                return;
        }
    }

    // As TaskActivity's SignInTaskAdapter.ItemCallback it only carries the activity: SignInClickListener reads target to sign in from a row

    public AdapterItemClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
