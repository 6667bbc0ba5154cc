/*
 * Fills the KnowledgeBaseActivity view fields by looking up each layout id in the given source
 * view through ViewFinder, with a field description and the expected class, including the
 * SwipeRefreshLayout. The ids mirror the @BindView annotations on the activity and must change
 * together with them.
 */
package com.fenrebex.pipeline.cooperation.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.fenrebex.pipeline.cooperation.R;

import app.core.ViewFinder;

public class KnowledgeBaseActivity_ViewBinding implements Unbinder {
    public KnowledgeBaseActivity_ViewBinding(KnowledgeBaseActivity target, View source) {
        target.backIv = ViewFinder.find(source, R.id.iv_back, "field 'backIv'", ImageView.class);
        target.titleTv = ViewFinder.find(source, R.id.tv_title, "field 'titleTv'", TextView.class);
        target.refreshLayout = ViewFinder.find(source, R.id.sr_refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.knowledgeRv = ViewFinder.find(source, R.id.rv_knowledge, "field 'knowledgeRv'", RecyclerView.class);
        target.emptyLayout = ViewFinder.find(source, R.id.ll_empty, "field 'emptyLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
    }
}
