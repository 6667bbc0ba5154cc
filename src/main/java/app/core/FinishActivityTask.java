/*
 * Runnable that finishes the held activity when run, so closing a screen can be handed to any
 * runnable scheduler.
 */
package app.core;

import android.app.Activity;

public final class FinishActivityTask implements Runnable {
    public final Activity activity;

    public FinishActivityTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.finish();
    }
}
