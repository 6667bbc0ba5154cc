/*
 * Runs a deferred task on a target chosen by kind. Only kind 9 does any work: it rebuilds
 * DrawActivity's drawing at the drawing view's current size. It then shows that drawing both baked
 * into a preview bitmap and on the full-screen view.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.fenrebex.pipeline.cooperation.activity.DrawActivity;
import com.fenrebex.pipeline.cooperation.view.draw.DrawLabelOverlayView;

public final class ViewReadyRunnable implements Runnable {
    // Selects which target's task runs
    public final int kind;
    /**
     * Each case casts target for its own use, so kind 9 must be built with a DrawActivity, or run
     * throws ClassCastException.
     */
    public final Object target;

    @Override
    public final void run() {
        switch (this.kind) {
            case 9: // DrawActivity drawing view laid out, or an input changed: draw again
                DrawActivity drawActivity = (DrawActivity) this.target;
                // The size is read when the task runs rather than when it is posted, so width and
                // height hold the view's current layout size before buildDrawing is called.
                drawActivity.width = drawActivity.drawIv.getWidth();
                drawActivity.height = drawActivity.drawIv.getHeight();
                drawActivity.drawResult = drawActivity.buildDrawing();
                // The small view shows a copy with the drawing painted in; the full-screen view
                // shows the white bitmap under the label overlay.
                Bitmap preview = drawActivity.bitmap.copy(Bitmap.Config.ARGB_8888, true);
                // The new Matrix is the identity, so shapes and labels land at their own bitmap
                // pixel coordinates in the copy, unlike the overlay, which maps them to the zoomed
                // display.
                DrawLabelOverlayView.draw(new Canvas(preview), new Matrix(), drawActivity.drawResult.getShapeInfos(), drawActivity.drawResult.getLabelInfos());
                drawActivity.drawIv.setImageBitmap(preview);
                drawActivity.fullDrawIv.setImage(drawActivity.bitmap);
                drawActivity.pushToOverlay();
                return;
            default:
                return;
        }
    }

    public ViewReadyRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
