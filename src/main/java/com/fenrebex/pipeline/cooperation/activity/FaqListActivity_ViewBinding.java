/*
 * Fills the FaqListActivity view fields by looking up each layout id in the given source view
 * through ViewFinder, with a field description and the expected class. The ids mirror the
 * @BindView annotations on the activity and must stay in step with them.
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

public class FaqListActivity_ViewBinding implements Unbinder {
    public FaqListActivity_ViewBinding(FaqListActivity target, View source) {
        target.backIv = ViewFinder.find(source, R.id.iv_back, "field 'backIv'", ImageView.class);
        target.titleTv = ViewFinder.find(source, R.id.tv_title, "field 'titleTv'", TextView.class);
        target.faqRv = ViewFinder.find(source, R.id.rv_faq, "field 'faqRv'", RecyclerView.class);
        target.emptyLl = ViewFinder.find(source, R.id.ll_empty, "field 'emptyLl'", LinearLayout.class);
    }

    @Override
    public void unbind() {
    }
}
