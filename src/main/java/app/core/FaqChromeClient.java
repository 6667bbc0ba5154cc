/*
 * Shares state with FaqDetailActivity through its customView, customViewCallback, savedOrientation
 * and savedSystemUiVisibility fields. onShowCustomView fills these fields, and onHideCustomView
 * reads them back and clears them. The two calls must alternate, because hide restores exactly the
 * values that the last show saved.
 */
package app.core;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.webkit.WebChromeClient;

import com.fenrebex.pipeline.cooperation.activity.FaqDetailActivity;

/**
 * Full-screen video for the FAQ page: the video view replaces ll_content in fl_video_container, in
 * landscape; leaving restores the page and the former orientation and system UI flags.
 */
public final class FaqChromeClient extends WebChromeClient {
    public final FaqDetailActivity activity;

    public FaqChromeClient(FaqDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // A second show while one is active is refused at once by reporting the new view as
        // hidden, so the saved state is left untouched.
        if (activity.customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        activity.customView = view;
        activity.customViewCallback = callback;
        activity.savedOrientation = activity.getRequestedOrientation();
        activity.savedSystemUiVisibility = activity.getWindow().getDecorView().getSystemUiVisibility();
        activity.videoContainerFl.addView(view);
        activity.videoContainerFl.setVisibility(View.VISIBLE);
        activity.contentLl.setVisibility(View.GONE);
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    @Override
    public void onHideCustomView() {
        // A hide with no view shown returns early; otherwise it would restore unsaved values and
        // call a null callback.
        if (activity.customView == null) {
            return;
        }
        activity.videoContainerFl.removeView(activity.customView);
        activity.videoContainerFl.setVisibility(View.GONE);
        activity.contentLl.setVisibility(View.VISIBLE);
        activity.getWindow().getDecorView().setSystemUiVisibility(activity.savedSystemUiVisibility);
        activity.setRequestedOrientation(activity.savedOrientation);
        activity.customView = null;
        // The callback is told only after the layout, flags and orientation are restored, and it
        // is cleared afterwards so a later show starts fresh.
        activity.customViewCallback.onCustomViewHidden();
        activity.customViewCallback = null;
    }
}
