/*
 * Runs an action once, just before the DrawActivity's fullDrawIv view is first drawn, by hooking
 * its ViewTreeObserver.
 */
package app.core;

import android.view.ViewTreeObserver;

import com.fenrebex.pipeline.cooperation.activity.DrawActivity;

public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final DrawActivity activity;
    public final Runnable action;

    public PreDrawListener(DrawActivity activity, Runnable action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final boolean onPreDraw() {
        ViewTreeObserver viewTreeObserver = activity.fullDrawIv.getViewTreeObserver();
        // Removing itself on the first callback makes the listener one-shot; the isAlive check
        // matters because calling a dead observer throws IllegalStateException.
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.removeOnPreDrawListener(this);
        }
        // Posting defers the action to the view's message queue instead of running it inside the
        // draw pass; returning true lets the frame go ahead.
        activity.fullDrawIv.post(action);
        return true;
    }
}
