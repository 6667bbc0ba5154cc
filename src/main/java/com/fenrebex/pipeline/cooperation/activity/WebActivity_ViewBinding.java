/*
 * Binds WebActivity's back button, title and WebView by finding each layout id in the source view
 * through ViewFinder.find. The ids match the activity's @BindView annotations, and unbind releases
 * nothing.
 */
package com.fenrebex.pipeline.cooperation.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.fenrebex.pipeline.cooperation.R;

import app.core.ViewFinder;

public class WebActivity_ViewBinding implements Unbinder {
    public WebActivity_ViewBinding(WebActivity t, View source) {
        t.backIv = ViewFinder.find(source, R.id.iv_back, "field 'backIv'", ImageView.class);
        t.titleTv = ViewFinder.find(source, R.id.tv_title, "field 'titleTv'", TextView.class);
        t.web = ViewFinder.find(source, R.id.web, "field 'web'", WebView.class);
    }

    @Override
    public void unbind() {
    }
}
