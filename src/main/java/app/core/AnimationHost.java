/*
 * Holds a view together with the ValueAnimator that animates it. Both are fixed at construction,
 * and reset only restores the view's alpha, leaving the animator as it is.
 */
package app.core;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * A view with the animator that drives it (see AlphaAnimatorListener, AnimationEndListener).
 */
public class AnimationHost {
    public final View view;
    public final ValueAnimator animator;

    public AnimationHost(View view, ValueAnimator animator) {
        this.view = view;
        this.animator = animator;
    }

    // Back to fully visible before the next run
    public void reset() {
        view.setAlpha(1f);
    }
}
