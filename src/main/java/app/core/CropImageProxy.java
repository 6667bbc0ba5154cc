/*
 * Wraps a camera image proxy so that its width, height and image info are fixed when it is built.
 * The g(), h() and q() overrides return the stored height, width and info rather than asking the
 * wrapped proxy on each call.
 */
package app.core;

import android.graphics.Rect;
import android.util.Size;

public final class CropImageProxy extends androidx.camera.core.b {
    public final Object lock = new Object();
    public final int width;
    public final int height;
    public final ImageInfo imageInfo;

    public CropImageProxy(androidx.camera.core.c imageProxy, Size size, ImageInfo imageInfo) {
        super(imageProxy);
        // A null size falls back to the superclass's h() and g() for width and height.
        if (size == null) {
            this.width = super.h();
            this.height = super.g();
        } else {
            this.width = size.getWidth();
            this.height = size.getHeight();
        }

        this.imageInfo = imageInfo;
    }

    public final void applyCropRect(Rect rect) {
        if (rect != null) {
            Rect cropRect = new Rect(rect);
            // Rect.intersect clips the copy in place to the image bounds, e.g. (-10, 0, 50, 50) on
            // a 40×40 image becomes (0, 0, 40, 40); a rectangle wholly outside, such as (50, 50,
            // 60, 60), is emptied instead.
            if (!cropRect.intersect(0, 0, width, height)) {
                cropRect.setEmpty();
            }
        }
        synchronized (lock) {

        }
    }

    @Override
    public final int g() {
        return height;
    }

    @Override
    public final int h() {
        return width;
    }

    @Override
    public final ImageInfo q() {
        return imageInfo;
    }
}
