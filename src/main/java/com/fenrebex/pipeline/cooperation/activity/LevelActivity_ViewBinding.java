package com.fenrebex.pipeline.cooperation.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.fenrebex.pipeline.cooperation.R;

import app.core.ViewFinder;

/**
 * Copies the three header views from the inflated layout into LevelActivity's public fields by id,
 * passing each field's name to ViewFinder as text; unbind leaves the fields set.
 */
public class LevelActivity_ViewBinding implements Unbinder {
    public LevelActivity_ViewBinding(LevelActivity target, View source) {
        target.backIv = ViewFinder.find(source, R.id.iv_back, "field 'backIv'", ImageView.class);
        target.titleTv = ViewFinder.find(source, R.id.tv_title, "field 'titleTv'", TextView.class);
        target.setTv = ViewFinder.find(source, R.id.tv_set, "field 'setTv'", TextView.class);
    }

    @Override
    public void unbind() {
        // nothing is held to release
    }
}
