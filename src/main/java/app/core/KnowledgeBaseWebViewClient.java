/*
 * Ties a knowledge-base page's WebView loading to its activity's progress bar, which is shown when
 * a page starts and hidden when it finishes or fails. When the page itself fails, the WebView is
 * hidden too and a toast reports that the preview failed. Both error callbacks are overridden
 * because Android calls the older four-argument form below API 23 and the request-based form from
 * API 23 on.
 */
package app.core;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenrebex.pipeline.cooperation.R;
import com.fenrebex.pipeline.cooperation.activity.KnowledgeBaseDetailActivity;

public final class KnowledgeBaseWebViewClient extends WebViewClient {
    public final KnowledgeBaseDetailActivity activity;

    public KnowledgeBaseWebViewClient(KnowledgeBaseDetailActivity knowledgeBaseDetailActivity) {
        this.activity = knowledgeBaseDetailActivity;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        // onPageFinished also runs after a failed load, so the bar is hidden even if an error
        // callback did not fire first.
        this.activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        this.activity.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        this.activity.progressBar.setVisibility(View.GONE);
        this.activity.webView.setVisibility(View.GONE);
        AppUtils.showToastResource(R.string.knowledge_base_preview_failed);
    }

    /**
     * This form fires for any failing resource; only a failed main page hides the WebView, and a
     * failed image, script or icon leaves the loaded page as it is.
     */
    @Override
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        if (!webResourceRequest.isForMainFrame()) {
            return;
        }
        this.activity.progressBar.setVisibility(View.GONE);
        this.activity.webView.setVisibility(View.GONE);
        AppUtils.showToastResource(R.string.knowledge_base_preview_failed);
    }
}
