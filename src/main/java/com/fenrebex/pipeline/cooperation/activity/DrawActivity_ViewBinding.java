/*
 * Fills sixteen view fields of DrawActivity by looking each id up under source with
 * ViewFinder.find, passing the expected class and a description naming the field. The types
 * include ImageViews, RelativeLayouts, TextInputEditTexts, a RecyclerView, Buttons, an XPhotoView
 * and a DrawLabelOverlayView. unbind has an empty body, so nothing is released or reset through
 * this class.
 */
package com.fenrebex.pipeline.cooperation.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.fenrebex.pipeline.cooperation.R;
import com.fenrebex.pipeline.cooperation.view.draw.DrawLabelOverlayView;
import com.fenrebex.pipeline.cooperation.view.photoview.XPhotoView;
import com.google.android.material.textfield.TextInputEditText;

import app.core.ViewFinder;

public class DrawActivity_ViewBinding implements Unbinder {

    /**
     * Each id and class must match the layout that DrawActivity inflates and the declared type of
     * the target field. The field must also be reachable from this package.
     */
    public DrawActivity_ViewBinding(DrawActivity target, View source) {
        target.backIv = ViewFinder.find(source, R.id.iv_back, "field 'backIv'", ImageView.class);
        target.enlargeIv = ViewFinder.find(source, R.id.iv_enlarge, "field 'enlargeIv'", ImageView.class);
        target.drawIv = ViewFinder.find(source, R.id.iv_draw, "field 'drawIv'", ImageView.class);
        target.fullRl = ViewFinder.find(source, R.id.rl_full, "field 'fullRl'", RelativeLayout.class);
        target.narrowIv = ViewFinder.find(source, R.id.iv_narrow, "field 'narrowIv'", ImageView.class);
        // fullDrawIv is typed XPhotoView, unlike the ImageView fields near it, so the view under
        // iv_full_draw must be of that class.
        target.fullDrawIv = ViewFinder.find(source, R.id.iv_full_draw, "field 'fullDrawIv'", XPhotoView.class);
        target.labelOverlayView = ViewFinder.find(source, R.id.view_label_overlay, "field 'labelOverlayView'", DrawLabelOverlayView.class);
        target.downRl = ViewFinder.find(source, R.id.rl_down, "field 'downRl'", RelativeLayout.class);
        // The diameter and radius text inputs are bound next to their own image views, iv_diameter
        // and iv_radius.
        target.diameterEt = ViewFinder.find(source, R.id.et_diameter, "field 'diameterEt'", TextInputEditText.class);
        target.radiusEt = ViewFinder.find(source, R.id.et_radius, "field 'radiusEt'", TextInputEditText.class);
        target.diameterIv = ViewFinder.find(source, R.id.iv_diameter, "field 'diameterIv'", ImageView.class);
        target.radiusIv = ViewFinder.find(source, R.id.iv_radius, "field 'radiusIv'", ImageView.class);
        target.inputRv = ViewFinder.find(source, R.id.rv_input, "field 'inputRv'", RecyclerView.class);
        target.deleteBtn = ViewFinder.find(source, R.id.btn_delete, "field 'deleteBtn'", Button.class);
        target.addBtn = ViewFinder.find(source, R.id.btn_add, "field 'addBtn'", Button.class);
        target.misalignmentBtn = ViewFinder.find(source, R.id.btn_misalignment, "field 'misalignmentBtn'", Button.class);
    }

    /**
     * Empty, so DrawActivity's fields stay set after unbind is called.
     */
    @Override
    public void unbind() {
    }

}
