package app.core;

import android.animation.ValueAnimator;

import java.util.Objects;

/**
 * Copies each animation frame's value onto the host view's alpha.
 */
public final class AlphaAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final AnimationHost host;

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        AnimationHost animationHost = this.host;
        Objects.requireNonNull(animationHost);
        // The animator must produce Float values, as ofFloat does, or this cast throws.
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        animationHost.view.setAlpha(floatValue);
    }

    public AlphaAnimatorListener(AnimationHost animationHost) {
        this.host = animationHost;
    }
}
