/*
 * Fills the six view fields of a SpecificationsActivity from the source view. Each is looked up by
 * id through ViewFinder.find with its expected type and a label naming the field. All lookups
 * happen in the constructor.
 */
package com.fenrebex.pipeline.cooperation.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.fenrebex.pipeline.cooperation.R;

import app.core.ViewFinder;

public class SpecificationsActivity_ViewBinding implements Unbinder {
    public SpecificationsActivity_ViewBinding(SpecificationsActivity target, View source) {
        target.backIv = ViewFinder.find(source, R.id.iv_back, "field 'backIv'", ImageView.class);
        target.specificationsMmTv = ViewFinder.find(source, R.id.tv_specifications_mm, "field 'specificationsMmTv'", TextView.class);
        target.specificationsInchTv = ViewFinder.find(source, R.id.tv_specifications_inch, "field 'specificationsInchTv'", TextView.class);
        target.specificationRv = ViewFinder.find(source, R.id.rv_specification, "field 'specificationRv'", RecyclerView.class);
        target.headTl = ViewFinder.find(source, R.id.tl_head, "field 'headTl'", TableLayout.class);
        target.bodyTl = ViewFinder.find(source, R.id.tl_body, "field 'bodyTl'", TableLayout.class);
    }

    /**
     * This method is empty, so the target's six fields keep their views after unbinding.
     */
    @Override
    public void unbind() {
    }
}
