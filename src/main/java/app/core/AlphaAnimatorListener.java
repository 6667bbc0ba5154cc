/*
 * Sets the host view's alpha from each value of a float ValueAnimator, so the view fades as the
 * animation runs.
 */
package app.core;

import android.animation.ValueAnimator;

public final class AlphaAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final AnimationHost host;

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        host.view.setAlpha((Float) valueAnimator.getAnimatedValue());
    }

    public AlphaAnimatorListener(AnimationHost animationHost) {
        this.host = animationHost;
    }
}
