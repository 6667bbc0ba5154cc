/*
 * Restarts an animation whenever it ends: the owner's reset() runs first, then the owner's
 * animator starts again, so the animation loops.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimationEndListener extends AnimatorListenerAdapter {
    public final AnimationHost owner;

    public AnimationEndListener(AnimationHost owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        owner.reset();
        owner.animator.start();
    }
}
