/*
 * Fills CustomTranslateActivity's five bound view fields by looking up each id under the source
 * view with ViewFinder.find, passing the field's label and expected class. unbind is empty, so the
 * fields are never cleared.
 */
package com.fenrebex.pipeline.cooperation.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.fenrebex.pipeline.cooperation.R;

import app.core.ViewFinder;

public class CustomTranslateActivity_ViewBinding implements Unbinder {
    public CustomTranslateActivity_ViewBinding(CustomTranslateActivity targetActivity, View source) {
        targetActivity.backIv = ViewFinder.find(source, R.id.iv_back, "field 'backIv'", ImageView.class);
        targetActivity.titleTv = ViewFinder.find(source, R.id.tv_title, "field 'titleTv'", TextView.class);
        targetActivity.noDataLl = ViewFinder.find(source, R.id.ll_no_data, "field 'noDataLl'", LinearLayout.class);
        targetActivity.dataRv = ViewFinder.find(source, R.id.rv_data, "field 'dataRv'", RecyclerView.class);
        targetActivity.addIv = ViewFinder.find(source, R.id.iv_add, "field 'addIv'", ImageView.class);

    }

    @Override
    public void unbind() {
    }

}
