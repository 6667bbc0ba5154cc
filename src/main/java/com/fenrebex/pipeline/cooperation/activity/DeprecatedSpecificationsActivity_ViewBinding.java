/*
 * Wires the six bound fields of DeprecatedSpecificationsActivity to views found under source by
 * id. Each lookup passes the expected class and a description naming the target field.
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

public class DeprecatedSpecificationsActivity_ViewBinding implements Unbinder {
    /**
     * Each lookup is independent of the others and writes straight into a public field of the
     * activity.
     */
    public DeprecatedSpecificationsActivity_ViewBinding(DeprecatedSpecificationsActivity target, View source) {
        target.backIv = ViewFinder.find(source, R.id.iv_back, "field 'backIv'", ImageView.class);
        target.specificationsMmTv = ViewFinder.find(source, R.id.tv_specifications_mm, "field 'specificationsMmTv'", TextView.class);
        target.specificationsInchTv = ViewFinder.find(source, R.id.tv_specifications_inch, "field 'specificationsInchTv'", TextView.class);
        target.specificationRv = ViewFinder.find(source, R.id.rv_specification, "field 'specificationRv'", RecyclerView.class);
        target.headTl = ViewFinder.find(source, R.id.tl_head, "field 'headTl'", TableLayout.class);
        target.bodyTl = ViewFinder.find(source, R.id.tl_body, "field 'bodyTl'", TableLayout.class);
    }

    /**
     * Empty, so the activity's fields keep their view references after unbind.
     */
    @Override
    public void unbind() {
    }
}
