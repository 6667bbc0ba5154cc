/*
 * Keeps link navigation inside the WebView: every intercepted request is loaded into the same view
 * and reported as handled.
 */
package com.fenrebex.pipeline.cooperation.activity;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class UrlOverrideClient extends WebViewClient {

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        view.loadUrl(String.valueOf(request != null ? request.getUrl() : null));
        return true;
    }
}
