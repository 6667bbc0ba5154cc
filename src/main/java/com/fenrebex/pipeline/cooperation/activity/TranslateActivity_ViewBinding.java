/*
 * Binds TranslateActivity's seven view fields by finding each layout id in the given source view
 * through ViewFinder.find. The quoted description passed with each lookup names the field. The ids
 * repeat those in the activity's @BindView annotations, so an id renamed in one place has to
 * change in both.
 */
package com.fenrebex.pipeline.cooperation.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.fenrebex.pipeline.cooperation.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.core.ViewFinder;

public class TranslateActivity_ViewBinding implements Unbinder {
    /**
     * Assigns directly onto the passed activity's public fields, so source must be the inflated
     * activity_translate hierarchy holding all seven ids.
     */
    public TranslateActivity_ViewBinding(TranslateActivity t, View source) {
        t.backIv = ViewFinder.find(source, R.id.iv_back, "field 'backIv'", ImageView.class);
        t.titleTv = ViewFinder.find(source, R.id.tv_title, "field 'titleTv'", TextView.class);
        t.setTv = ViewFinder.find(source, R.id.tv_set, "field 'setTv'", TextView.class);
        t.searchView = ViewFinder.find(source, R.id.search_view, "field 'searchView'", SearchView.class);
        t.hintTv = ViewFinder.find(source, R.id.tv_hint, "field 'hintTv'", TextView.class);
        t.refreshLayout = ViewFinder.find(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        t.translateRv = ViewFinder.find(source, R.id.rv_translate, "field 'translateRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
