/*
 * Fills the eight view fields of PhotoTranslateActivity by looking up each id under the given root
 * view through ViewFinder. Each lookup also passes a field description string. unbind is empty, so
 * the fields keep their references after unbinding.
 */
package com.fenrebex.pipeline.cooperation.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.fenrebex.pipeline.cooperation.R;

import app.core.ViewFinder;

public class PhotoTranslateActivity_ViewBinding implements Unbinder {
    /**
     * The fields are assigned in declaration order. How a missing id or a view of the wrong type
     * is reported depends on ViewFinder.
     */
    public PhotoTranslateActivity_ViewBinding(PhotoTranslateActivity activity, View view) {
        activity.backIv = ViewFinder.find(view, R.id.iv_back, "field 'backIv'", ImageView.class);
        activity.titleTv = ViewFinder.find(view, R.id.tv_title, "field 'titleTv'", TextView.class);
        activity.messagesRv = ViewFinder.find(view, R.id.rv_messages, "field 'messagesRv'", RecyclerView.class);
        activity.emptyLl = ViewFinder.find(view, R.id.ll_empty, "field 'emptyLl'", LinearLayout.class);
        activity.galleryIv = ViewFinder.find(view, R.id.iv_gallery, "field 'galleryIv'", ImageView.class);
        activity.cameraIv = ViewFinder.find(view, R.id.iv_camera, "field 'cameraIv'", ImageView.class);
        activity.loadingMask = ViewFinder.find(view, R.id.loading_mask, "field 'loadingMask'", FrameLayout.class);
        activity.loadingTv = ViewFinder.find(view, R.id.tv_loading, "field 'loadingTv'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
