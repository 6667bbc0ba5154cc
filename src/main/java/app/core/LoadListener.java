package app.core;

import android.graphics.Bitmap;

/**
 * Told by XPhotoView when an image has been set; every method is optional.
 */
public interface LoadListener {
    default void onImageLoaded(Bitmap bitmap) {
    }
}
