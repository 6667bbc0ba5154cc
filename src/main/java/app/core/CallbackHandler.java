package app.core;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenrebex.pipeline.cooperation.activity.KnowledgeBaseActivity;
import com.fenrebex.pipeline.cooperation.activity.PhotoActivity;
import com.fenrebex.pipeline.cooperation.activity.TranslateActivity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

/**
 * One class for several callback interfaces. Each method casts the target to a fixed type, so an
 * instance only works through the interface that matches its target.
 */
public final class CallbackHandler implements SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener, SignInTaskAdapter.ItemListener, TranslateMessageAdapter.Listener {
    public final int kind;
    public final Object target;

    public CallbackHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    // KnowledgeBaseActivity pull to refresh (kind 7)
    @Override
    public final void onRefresh() {
        ((KnowledgeBaseActivity) this.target).loadKnowledgeList();
    }

    // Loads the next page of 20 results for the current query, or ends the refresh when there is no adapter yet.
    @Override
    public final void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        TranslateActivity translateActivity = (TranslateActivity) this.target;
        if (!TextUtils.isEmpty(translateActivity.searchView.getQuery().toString())) {
            TranslateAdapter adapter = translateActivity.adapter;
            if (adapter != null) {
                // Page number is the loaded count / 20 + 1; with 40 items loaded, page 3 is
                // requested. An empty query does nothing.
                translateActivity.fetchTranslations((adapter.getItemCount() / 20) + 1, translateActivity.searchView.getQuery().toString());
            } else {
                translateActivity.refreshLayout.finishLoadMore();
            }
        }
    }

    // PhotoTranslateActivity picture in the chat tapped (kind 8): shown full screen
    @Override
    public final void onImageClick(String imageUrl) {
        Activity activity = (Activity) this.target;
        // Portrait: PhotoActivity.start leaves its landscape request in the static field
        PhotoActivity.landscapeMode = 1;
        activity.startActivity(new Intent(activity, PhotoActivity.class).putExtra("url", imageUrl));
    }
}
