/*
 * Ends the wrapped Animator when the CancelSignal fires; end() moves it to its final values rather
 * than stopping it midway.
 */
package app.core;

import android.animation.Animator;

public final class AnimatorCancelListener implements CancelSignal.OnCancelListener {
    public final Animator animator;

    public AnimatorCancelListener(Animator animator) {
        this.animator = animator;
    }

    @Override
    public final void onCancel() {
        animator.end();
    }
}
