/*
 * Runnable whose kind picks a task; only kind 12 acts, and every other kind returns at once.
 */
package app.core;

import com.fenrebex.pipeline.cooperation.activity.PhotoTranslateActivity;

public final class ActivityRunnable implements Runnable {
    // Selects which target's task runs
    public final int kind;
    public final Object target;

    @Override
    public final void run() {
        switch (this.kind) {
            case 12: // PhotoTranslateActivity scroll to the last message
                PhotoTranslateActivity photoTranslateActivity = (PhotoTranslateActivity) this.target;
                // The last index is size() - 1, so a chat of 5 messages scrolls to position 4.
                photoTranslateActivity.messagesRv.scrollToPosition(photoTranslateActivity.messages.size() - 1);
                return;
            default:
                return;
        }
    }

    public ActivityRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
