/*
 * On a tap, encodes the held bitmap as PNG and hands the bytes to PhotoActivity.start with the
 * tapped view's context. kind and owner are stored, but onClick reads neither.
 */
package app.core;

import android.graphics.Bitmap;
import android.view.View;

import com.fenrebex.pipeline.cooperation.activity.PhotoActivity;

import java.io.ByteArrayOutputStream;

/**
 * Opens a drawn result (a ParamFormBase diagram or a saddle card's profile) enlarged in
 * PhotoActivity.
 */
public final class ImageClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Bitmap bitmap;

    public ImageClickListener(Object owner, Bitmap bitmap, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.bitmap = bitmap;
    }

    @Override
    public final void onClick(View view) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument has no effect and the enlarged image matches
        // the drawn one pixel for pixel.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        PhotoActivity.start(view.getContext(), out.toByteArray());
    }
}
