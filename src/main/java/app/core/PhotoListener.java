/*
 * Listens for changes to the drawing's display rectangle on the draw screen. onMatrixChanged is
 * empty, so zooming or panning triggers no work in this class.
 */
package app.core;

import android.graphics.RectF;

import com.fenrebex.pipeline.cooperation.activity.DrawActivity;
import com.fenrebex.pipeline.cooperation.view.photoview.XPhotoView;

/**
 * The draw screen's listener on the full-screen drawing's zoom; the label overlay follows the
 * zoom by itself, so nothing more is done here.
 */
public final class PhotoListener implements XPhotoView.OnMatrixChangeListener {
    public final DrawActivity activity;

    public PhotoListener(DrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onMatrixChanged(RectF displayRect) {
    }
}
