/*
 * Base frame layout for ad containers. It keeps the hosting activity and a type string, reports
 * whether that type is exactly "v1", and has a helper that resumes web view timers and ignores any
 * failure.
 */
package app.core;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.FrameLayout;

public abstract class AdContainerView extends FrameLayout {
    public Activity activity;
    public final String type;

    public AdContainerView(Activity activity, String type) {
        super(activity);
        this.activity = activity;
        this.type = type;
    }

    public final boolean isVersionOne() {
        return "v1".equals(this.type);
    }

    public static void resumeWebTimers(WebView webView) {
        if (webView != null) {
            try {
                // resumeTimers applies to every WebView in the process, not just this one. Any
                // Throwable it raises is swallowed, and a null view is skipped.
                webView.resumeTimers();
            } catch (Throwable th) {
            }
        }
    }
}
