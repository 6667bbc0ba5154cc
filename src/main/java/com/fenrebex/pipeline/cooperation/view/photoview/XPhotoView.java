/*
 * Keeps its own display matrix and pushes it to the ImageView in MATRIX scale type. setImage and
 * size changes reset the matrix so the whole image fits, centred. A pinch scales the matrix about
 * the focus point and a drag translates it, with drags ignored while a pinch is in progress. Every
 * change goes through applyMatrix, which sets the image matrix and then tells each matrix listener
 * the new display rect.
 */
package com.fenrebex.pipeline.cooperation.view.photoview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.ArrayList;
import java.util.List;

import app.core.LoadListener;

/**
 * Image view for a full-screen picture: the image is fitted in the centre, pinched to zoom and
 * dragged to pan through its display matrix; matrix listeners hear the shown rectangle each time
 * that matrix changes.
 */
public class XPhotoView extends AppCompatImageView {
    public interface OnMatrixChangeListener {
        void onMatrixChanged(RectF displayRect);
    }

    private final Matrix displayMatrix = new Matrix();
    private final List<OnMatrixChangeListener> matrixListeners = new ArrayList<>();
    private LoadListener loadListener;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector dragDetector;

    public XPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ImageView applies setImageMatrix only in MATRIX scale type; any other type would ignore
        // displayMatrix.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // postScale composes with the current matrix, so steps accumulate. For example,
                // two pinch steps of 1.1 about the same focus give 1.21 times.
                displayMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        dragDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // GestureDetector reports the distance as the last position minus the current one,
                // hence the negation, which makes the image follow the finger.
                displayMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }
        });
    }

    public void setImage(Bitmap bitmap) {
        setImageBitmap(bitmap);
        // Fits after the bitmap is set so a new image starts centred. Before layout, the zero size
        // makes fitCenter return, and onSizeChanged fits it later.
        fitCenter();
    }

    public void setLoadListener(LoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public void addOnMatrixChangeListener(OnMatrixChangeListener listener) {
        matrixListeners.add(listener);
    }

    public void removeOnMatrixChangeListener(OnMatrixChangeListener listener) {
        matrixListeners.remove(listener);
    }

    /** Where the image lies in the view, or null while there is no image. */
    public RectF getDisplayRect() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return null;
        }
        // The intrinsic size is the drawable's own pixel size, which the matrix maps into view
        // coordinates.
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        displayMatrix.mapRect(rect);
        return rect;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitCenter();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // A pinch takes priority, because feeding the drag detector during one would pan the image
        // as well as zoom it.
        if (!scaleDetector.isInProgress()) {
            dragDetector.onTouchEvent(event);
        }
        // Touches are consumed only when there is an image; without one, the events pass on to the
        // parent.
        return getDrawable() != null;
    }

    private void fitCenter() {
        Drawable drawable = getDrawable();
        if (drawable == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // CENTER keeps the aspect ratio. For example, a 2000×1000 image in a 1000×1000 view scales
        // by 0.5 and spans y 250 to 750.
        displayMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        applyMatrix();
    }

    private void applyMatrix() {
        setImageMatrix(displayMatrix);
        RectF rect = getDisplayRect();
        // Iterates over a copy so a listener can add or remove listeners during its callback
        // without a ConcurrentModificationException.
        for (OnMatrixChangeListener listener : new ArrayList<>(matrixListeners)) {
            listener.onMatrixChanged(rect);
        }
    }
}
