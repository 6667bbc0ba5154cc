/*
 * Tracks the user's dragging of the photo-translate chat. A drag sets scrollLocked and clears
 * autoScroll on the activity. Every scroll, by the user or by code, then asks the activity's
 * updateAutoScroll to decide whether following can resume.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrebex.pipeline.cooperation.activity.PhotoTranslateActivity;

/**
 * A drag by the user stops the chat from following new answers until the last ones are in view
 * again.
 */
public final class MessagesScrollListener extends RecyclerView.OnScrollListener {
    public final PhotoTranslateActivity activity;

    public MessagesScrollListener(PhotoTranslateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Only a finger drag locks the chat. A fling or a settle that follows a scroll made by
        // code leaves autoScroll as it is.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            activity.scrollLocked = true;
            activity.autoScroll = false;
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        PhotoTranslateActivity.updateAutoScroll(activity);
    }
}
