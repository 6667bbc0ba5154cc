package app.core;

/**
 * Given to XPhotoView by the drawing screen; it has no methods.
 */
public interface LoadListener {
}
