/*
 * Fills the KnowledgeBaseDetailActivity view fields by looking up each layout id in the given
 * source view through ViewFinder, with a field description and the expected class; note that
 * tv_set is bound to downloadActionTv. The ids mirror the @BindView annotations on the activity.
 */
package com.fenrebex.pipeline.cooperation.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.fenrebex.pipeline.cooperation.R;

import app.core.ViewFinder;

public class KnowledgeBaseDetailActivity_ViewBinding implements Unbinder {
    public KnowledgeBaseDetailActivity_ViewBinding(KnowledgeBaseDetailActivity target, View source) {
        target.backIv = ViewFinder.find(source, R.id.iv_back, "field 'backIv'", ImageView.class);
        target.titleTv = ViewFinder.find(source, R.id.tv_title, "field 'titleTv'", TextView.class);
        target.downloadActionTv = ViewFinder.find(source, R.id.tv_set, "field 'downloadActionTv'", TextView.class);
        target.webView = ViewFinder.find(source, R.id.web_view, "field 'webView'", WebView.class);
        target.progressBar = ViewFinder.find(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
    }
}
