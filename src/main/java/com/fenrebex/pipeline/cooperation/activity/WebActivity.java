/*
 * Shows a web page whose address and title come from the launching Intent's url and title extras.
 * The back button is wired to ViewClickHandler, and link clicks stay inside the WebView.
 */
package com.fenrebex.pipeline.cooperation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrebex.pipeline.cooperation.R;

import app.core.BaseActivity;
import app.core.ViewClickHandler;

public class WebActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    public ImageView backIv;
    @BindView(R.id.tv_title)
    public TextView titleTv;
    @BindView(R.id.web)
    public WebView web;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // A missing url extra gives null, which is passed straight to loadUrl.
        String url = intent.getStringExtra("url");

        titleTv.setText(intent.getStringExtra("title"));

        backIv.setOnClickListener(new ViewClickHandler(this, 14));

        web.loadUrl(url);
        // Set after loadUrl, so link clicks in the loaded page are then reloaded in this same
        // WebView.
        web.setWebViewClient(new UrlOverrideClient());
    }
}
