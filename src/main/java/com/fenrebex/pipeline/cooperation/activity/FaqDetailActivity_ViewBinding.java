/*
 * Fills the FaqDetailActivity view fields by looking up each layout id in the given source view
 * through ViewFinder, passing a field description and the expected widget class. The ids match the
 * @BindView annotations on the activity, so a view renamed or retyped in the layout must change in
 * both places.
 */
package com.fenrebex.pipeline.cooperation.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.fenrebex.pipeline.cooperation.R;

import app.core.ViewFinder;

public class FaqDetailActivity_ViewBinding implements Unbinder {
    public FaqDetailActivity_ViewBinding(FaqDetailActivity target, View source) {
        target.backIv = ViewFinder.find(source, R.id.iv_back, "field 'backIv'", ImageView.class);
        target.titleTv = ViewFinder.find(source, R.id.tv_title, "field 'titleTv'", TextView.class);
        target.contentWv = ViewFinder.find(source, R.id.wv_content, "field 'contentWv'", WebView.class);
        target.contentLl = ViewFinder.find(source, R.id.ll_content, "field 'contentLl'", LinearLayout.class);
        target.videoContainerFl = ViewFinder.find(source, R.id.fl_video_container, "field 'videoContainerFl'", FrameLayout.class);
    }

    @Override
    public void unbind() {
    }
}
