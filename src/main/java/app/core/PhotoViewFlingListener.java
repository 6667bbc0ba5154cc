/*
 * Turns each frame of a fling animation into whole-pixel moves sent to the owner's callback. The
 * animated fraction is scaled by startX or startY, passed through ImageMatrixHelper.getScaledValue
 * and multiplied by scaleX or scaleY to give a target position. The difference from the last
 * reported position is what the callback receives.
 */
package app.core;

import android.animation.ValueAnimator;

import com.fenrebex.pipeline.cooperation.view.photoview.PhotoViewCallback;

public final class PhotoViewFlingListener implements ValueAnimator.AnimatorUpdateListener {
    public final ImageMatrixHelper owner;
    public final float startX;
    public final float scaleX;
    public final float startY;
    public final float scaleY;
    public Double lastX;
    public Double lastY;

    public PhotoViewFlingListener(
            ImageMatrixHelper owner,
            float startX,
            float scaleX,
            float startY,
            float scaleY) {
        this.owner = owner;
        this.startX = startX;
        this.scaleX = scaleX;
        this.startY = startY;
        this.scaleY = scaleY;
        // NaN marks that no frame has run yet, so the first update only records a starting
        // position and reports no move.
        lastY = lastX = Double.NaN;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        float fraction = (Float) animator.getAnimatedValue();
        double x = ImageMatrixHelper.getScaledValue(owner, startX * fraction) * scaleX;
        double y = ImageMatrixHelper.getScaledValue(owner, fraction * startY) * scaleY;
        if (!(lastX.isNaN() || lastY.isNaN())) {
            // Each move is truncated to whole pixels; the fraction left over carries to the next
            // frame, because only the reported move is added to the last position.
            int dx = (int) (x - lastX);
            int dy = (int) (y - lastY);
            PhotoViewCallback callback = owner.callback;
            // With no callback the position still advances, so later frames do not resend the
            // skipped distance.
            if (callback != null) {
                ((com.fenrebex.pipeline.cooperation.view.photoview.c) callback).j(dx, dy);
            }
            lastX = lastX + dx;
            lastY = lastY + dy;
        } else {
            lastX = x;
            lastY = y;
        }
    }
}
