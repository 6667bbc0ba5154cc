package com.fenrebex.pipeline.cooperation.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.fenrebex.pipeline.cooperation.R;
import com.fenrebex.pipeline.cooperation.view.photoview.XPhotoView;
import com.bumptech.glide.Glide;

import app.core.BackClickListener;
import app.core.BackClickListener2;
import app.core.BaseViewActivity;
import app.core.CacheStrategy;
import app.core.ImageOptions;
import app.core.ImageRequest;
import app.core.ImageTarget;

public class PhotoActivity extends BaseViewActivity {
    public static int landscapeMode = 1;
    public ImageView closeIv;
    public XPhotoView photoView;
    public ImageView closeLandscapeIv;

    public static void start(Context context, byte[] bytes) {
        Intent intent = new Intent(context, PhotoActivity.class);
        intent.putExtra("bitmap", bytes);
        landscapeMode = 2;
        context.startActivity(intent);
    }

    @Override
    public final void bindListeners() {
        closeIv.setOnClickListener(new BackClickListener(this, 7));
        closeLandscapeIv.setOnClickListener(new BackClickListener2(this, 7));
    }

    @Override
    public final void loadImage() {
        String imageUrl = getIntent().getStringExtra("url");
        String file = getIntent().getStringExtra("file");
        int resId = getIntent().getIntExtra("urlInt", 0);
        byte[] bitmapBytes = getIntent().getByteArrayExtra("bitmap");
        if (imageUrl != null) {
            ImageRequest<Bitmap> requestBuilder = Glide.c(this)
                    .h(this)
                    .l()
                    .load(imageUrl);
            requestBuilder.into(new ImageTarget<Bitmap>() {
                @Override
                public final void onResourceReady(Object resource) {
                    Bitmap bitmap = (Bitmap) resource;
                    photoView.setImage(bitmap);
                }
            }, requestBuilder);
        } else if (file != null) {
            ImageRequest<Bitmap> requestBuilder = Glide.c(this)
                    .h(this)
                    .l()
                    .load(file);
            requestBuilder.into(new ImageTarget<Bitmap>() {
                @Override
                public final void onResourceReady(Object resource) {
                    Bitmap bitmap = (Bitmap) resource;
                    photoView.setImage(bitmap);
                }
            }, requestBuilder);
        } else if (bitmapBytes != null) {
            Bitmap bitmap = BitmapFactory.decodeByteArray(bitmapBytes, 0, bitmapBytes.length);
            ImageRequest<Bitmap> requestBuilder = Glide.c(this)
                    .h(this)
                    .l()
                    .load(bitmap)
                    .apply(ImageOptions.cacheStrategyOf(CacheStrategy.PRIMARY));
            requestBuilder.into(new ImageTarget<Bitmap>() {
                @Override
                public final void onResourceReady(Object resource) {
                    Bitmap bitmap = (Bitmap) resource;
                    photoView.setImage(bitmap);
                }
            }, requestBuilder);
        } else {
            ImageRequest<Bitmap> requestBuilder = Glide.c(this)
                    .h(this)
                    .l()
                    .loadResource(resId);
            requestBuilder.into(new ImageTarget<Bitmap>() {
                @Override
                public final void onResourceReady(Object resource) {
                    Bitmap bitmap1 = (Bitmap) resource;
                    photoView.setImage(bitmap1);
                }
            }, requestBuilder);
        }
    }

    @Override
    public final void initViews() {
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        if (landscapeMode == 2) {
            setRequestedOrientation(0);
        }
        setContentView(R.layout.activity_photo);

        photoView = findViewById(R.id.photo_view);
        closeIv = findViewById(R.id.iv_close);
        closeLandscapeIv = findViewById(R.id.iv_close_landscape);
        closeIv.bringToFront();
        closeLandscapeIv.bringToFront();
        if (landscapeMode == 2) {
            closeLandscapeIv.setVisibility(0);
            closeIv.setVisibility(8);
        }
    }
}
