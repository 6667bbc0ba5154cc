/*
 * Exposes the image matrix of an ImageView as a Property, for example for property animation.
 */
package app.core;

import android.graphics.Matrix;
import android.util.Property;
import android.widget.ImageView;

public final class ImageMatrixProperty extends Property<ImageView, Matrix> {
    public final Matrix matrix = new Matrix();

    public ImageMatrixProperty() {
        super(Matrix.class, "imageMatrixProperty");
    }

    @Override
    public Matrix get(ImageView imageView) {
        // Copies into one shared Matrix and returns it, so each call overwrites the previous
        // result; callers that keep the value must copy it.
        matrix.set(imageView.getImageMatrix());
        return matrix;
    }

    @Override
    public void set(ImageView imageView, Matrix newMatrix) {
        imageView.setImageMatrix(newMatrix);
    }
}
