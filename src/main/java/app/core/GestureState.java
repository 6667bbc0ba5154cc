/*
 * Holds per-gesture tracking values: sourceId starts at NO_ID, activePointer at
 * INVALID_POINTER_ID, the coordinates at zero and scale at the default 0. A Callback with no
 * methods is kept alongside them.
 */
package app.core;

import android.view.MotionEvent;
import android.view.View;

public final class GestureState {

    public int sourceId;

    public int activePointer;

    public Callback callback;

    public float downX = 0;

    public float downY = 0;

    public float lastX = 0;

    public float lastY = 0;

    public boolean dragging;

    public float scale;

    public GestureState(final Callback callback) {
        this.callback = callback;
        activePointer = MotionEvent.INVALID_POINTER_ID;
        sourceId = View.NO_ID;
    }

    public interface Callback {
    }

    public static class NoOpCallback implements Callback {

        public NoOpCallback() {
        }
    }
}
