/*
 * Copies three views out of a layout's root view into MaterialComparisonActivity's fields: the
 * back icon, the search box and the material list. ViewFinder.find looks up each one by id and
 * expected class, and uses the quoted field name as its label.
 */
package com.fenrebex.pipeline.cooperation.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.fenrebex.pipeline.cooperation.R;

import app.core.ViewFinder;

public class MaterialComparisonActivity_ViewBinding implements Unbinder {
    public MaterialComparisonActivity_ViewBinding(MaterialComparisonActivity activity, View source) {
        activity.backIv = ViewFinder.find(source, R.id.iv_back, "field 'backIv'",
                ImageView.class);
        activity.searchView = ViewFinder.find(source, R.id.search_view, "field 'searchView'",
                SearchView.class);
        activity.materialRv = ViewFinder.find(source, R.id.rv_material, "field 'materialRv'",
                RecyclerView.class);
    }

    /**
     * Clears none of the fields set above.
     */
    public void unbind() {
    }
}
