/*
 * Shows one image full screen in a zoomable photo view, taken from whichever intent extra is
 * present. The static start method packs raw image bytes into the intent and sets the shared
 * landscapeMode flag to 2 before launching. initViews reads that flag to force landscape and swap
 * which close button is shown. loadImage checks the sources in a fixed priority and sends every
 * case through Glide into a target that hands the bitmap to photoView. bindListeners uses the
 * close views that initViews assigns, so it only works after initViews has run.
 */
package com.fenrebex.pipeline.cooperation.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.fenrebex.pipeline.cooperation.R;
import com.fenrebex.pipeline.cooperation.view.photoview.XPhotoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import app.core.BackClickListener;
import app.core.ScreenClickListener;
import app.core.BaseViewActivity;

public class PhotoActivity extends BaseViewActivity {
    /**
     * Static, so one value is shared by every instance. In this file only start writes it, and
     * initViews treats 2 as the landscape layout.
     */
    public static int landscapeMode = 1;
    public ImageView closeIv;
    public XPhotoView photoView;
    public ImageView closeLandscapeIv;

    /**
     * landscapeMode is set before startActivity so that the new instance's initViews already sees
     * 2. The bytes travel under the "bitmap" key, which loadImage reads back.
     */
    public static void start(Context context, byte[] bytes) {
        Intent intent = new Intent(context, PhotoActivity.class);
        intent.putExtra("bitmap", bytes);
        landscapeMode = 2;
        context.startActivity(intent);
    }

    @Override
    public final void bindListeners() {
        // closeIv and closeLandscapeIv are assigned in initViews. If this ran earlier,
        // setOnClickListener would throw NullPointerException.
        closeIv.setOnClickListener(new BackClickListener(this, 7));
        closeLandscapeIv.setOnClickListener(new ScreenClickListener(this, 7));
    }

    @Override
    public final void loadImage() {
        // All four sources are read up front, and the chain below uses the first non-null one. A
        // url wins over a file, a file over bytes, and bytes over the resource id. resId defaults
        // to 0 when "urlInt" is absent.
        String imageUrl = getIntent().getStringExtra("url");
        String file = getIntent().getStringExtra("file");
        int resId = getIntent().getIntExtra("urlInt", 0);
        byte[] bitmapBytes = getIntent().getByteArrayExtra("bitmap");
        if (imageUrl != null) {
            RequestBuilder<Bitmap> requestBuilder = Glide.with(this)
                    .asBitmap()
                    .load(imageUrl);
            // The target passes the loaded bitmap straight to photoView. onLoadCleared is empty,
            // so the view keeps the last bitmap it was given.
            requestBuilder.into(new CustomTarget<Bitmap>() {
                @Override
                public final void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                    photoView.setImage(bitmap);
                }

                @Override
                public final void onLoadCleared(Drawable placeholder) {
                }
            });
        } else if (file != null) {
            RequestBuilder<Bitmap> requestBuilder = Glide.with(this)
                    .asBitmap()
                    .load(file);
            requestBuilder.into(new CustomTarget<Bitmap>() {
                @Override
                public final void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                    photoView.setImage(bitmap);
                }

                @Override
                public final void onLoadCleared(Drawable placeholder) {
                }
            });
        } else if (bitmapBytes != null) {
            // The bytes are decoded here and the Bitmap is then fed through Glide, so this case
            // reaches the same kind of target as the others. Disk caching is turned off for this
            // in-memory model.
            Bitmap bitmap = BitmapFactory.decodeByteArray(bitmapBytes, 0, bitmapBytes.length);
            RequestBuilder<Bitmap> requestBuilder = Glide.with(this)
                    .asBitmap()
                    .load(bitmap)
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE));
            requestBuilder.into(new CustomTarget<Bitmap>() {
                @Override
                public final void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                    photoView.setImage(bitmap);
                }

                @Override
                public final void onLoadCleared(Drawable placeholder) {
                }
            });
        } else {
            // This is the fallback when none of the url, file or bytes extras is present. resId is
            // 0 if "urlInt" was also missing.
            RequestBuilder<Bitmap> requestBuilder = Glide.with(this)
                    .asBitmap()
                    .load(resId);
            requestBuilder.into(new CustomTarget<Bitmap>() {
                @Override
                public final void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                    photoView.setImage(bitmap);
                }

                @Override
                public final void onLoadCleared(Drawable placeholder) {
                }
            });
        }
    }

    @Override
    public final void initViews() {
        // Android requires window features to be requested before setContentView, or it throws.
        // The same ordering is kept for the fullscreen flags and the orientation request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (landscapeMode == 2) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        setContentView(R.layout.activity_photo);

        photoView = findViewById(R.id.photo_view);
        closeIv = findViewById(R.id.iv_close);
        closeLandscapeIv = findViewById(R.id.iv_close_landscape);
        // Raises both close buttons above their siblings so the photo view never covers them.
        closeIv.bringToFront();
        closeLandscapeIv.bringToFront();
        // In landscape mode the landscape close button replaces the portrait one. Otherwise the
        // visibilities set in the layout stay as they are.
        if (landscapeMode == 2) {
            closeLandscapeIv.setVisibility(View.VISIBLE);
            closeIv.setVisibility(View.GONE);
        }
    }
}
