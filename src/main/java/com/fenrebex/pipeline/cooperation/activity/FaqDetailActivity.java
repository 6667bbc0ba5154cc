/*
 * Shows one FAQ entry whose title and HTML body arrive as the intent extras "faqTitle" and
 * "faqContent", rendering the body in a WebView inside a fixed HTML page with mobile styling.
 * onCreate reads the extras, configures the WebView and attaches a FaqChromeClient built with this
 * activity. The public customView, customViewCallback and saved orientation and UI-visibility
 * fields are state that client can share with the activity. Back presses and destruction check
 * customView first, so a custom view is hidden through the chrome client before the activity
 * leaves, and pause and resume are passed on to the WebView.
 */
package com.fenrebex.pipeline.cooperation.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrebex.pipeline.cooperation.R;

import app.core.BaseActivity;
import app.core.FaqChromeClient;
import app.core.ActivityClickListener;
import app.core.StringBuilderFactory;

public class FaqDetailActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    public ImageView backIv;
    @BindView(R.id.tv_title)
    public TextView titleTv;
    @BindView(R.id.wv_content)
    public WebView contentWv;
    @BindView(R.id.ll_content)
    public LinearLayout contentLl;
    @BindView(R.id.fl_video_container)
    public FrameLayout videoContainerFl;

    /**
     * onBackPressed and onDestroy both branch on this field: while it is non-null they call
     * onHideCustomView on the WebView's chrome client instead of going straight on.
     */
    public View customView;
    public WebChromeClient.CustomViewCallback customViewCallback;
    public int savedOrientation;
    public int savedSystemUiVisibility;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq_detail);
        ButterKnife.bind(this);

        String title = getIntent().getStringExtra("faqTitle");
        String content = getIntent().getStringExtra("faqContent");

        // Only a missing title extra falls back to the generic FAQ string; an empty string is
        // shown as it is.
        titleTv.setText(title != null ? title : getString(R.string.faq));

        WebSettings webSettings = contentWv.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setDomStorageEnabled(true);
        // Lets media in the FAQ body start playing without a tap first.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        contentWv.setWebChromeClient(new FaqChromeClient(this));

        // Null or empty content skips loading entirely, leaving the WebView blank under the title.
        if (content != null && !content.isEmpty()) {
            // The content is inserted verbatim between a head that fixes the viewport to device
            // width and caps images, video and iframes at 100% width, and the closing body and
            // html tags.
            String html = StringBuilderFactory.join(
                    "<!DOCTYPE html><html><head><meta charset='UTF-8'><meta name='viewport' content='width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no'><style>body { font-family: -apple-system, BlinkMacSystemFont, 'Segoe UI', Roboto, sans-serif; padding: 16px; margin: 0; font-size: 16px; line-height: 1.6; color: #333; }img { max-width: 100%; height: auto; }video { max-width: 100%; height: auto; }iframe { max-width: 100%; }p { margin: 0 0 12px 0; }</style></head><body>",
                    content,
                    "</body></html>"
            );
            contentWv.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        }

        backIv.setOnClickListener(new ActivityClickListener(this, 4));
    }

    @Override
    public final void onBackPressed() {
        if (customView != null) {
            contentWv.getWebChromeClient().onHideCustomView();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onDestroy() {
        // The null checks cover a WebView or chrome client that was never set; the custom view is
        // hidden before destroy() so that call runs while the WebView still exists.
        if (customView != null && contentWv != null && contentWv.getWebChromeClient() != null) {
            contentWv.getWebChromeClient().onHideCustomView();
        }
        if (contentWv != null) {
            contentWv.destroy();
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (contentWv != null) {
            // Passing pause and resume through lets the WebView suspend its own processing while
            // the activity is not in front.
            contentWv.onPause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (contentWv != null) {
            contentWv.onResume();
        }
    }
}
