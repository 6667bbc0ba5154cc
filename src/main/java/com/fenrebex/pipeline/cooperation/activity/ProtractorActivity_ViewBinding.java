/*
 * Assigns ProtractorActivity's preview, protractor image and close button fields by id lookup
 * under the root view. unbind does nothing.
 */
package com.fenrebex.pipeline.cooperation.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.camera.view.PreviewView;

import butterknife.Unbinder;

import com.fenrebex.pipeline.cooperation.R;

import app.core.ViewFinder;

public class ProtractorActivity_ViewBinding implements Unbinder {
    public ProtractorActivity_ViewBinding(ProtractorActivity activity, View view) {
        activity.previewView = ViewFinder.find(view, R.id.previewView, "field 'previewView'", PreviewView.class);
        activity.protractorIv = ViewFinder.find(view, R.id.iv_protractor, "field 'protractorIv'", ImageView.class);
        activity.closeIv = ViewFinder.find(view, R.id.iv_close, "field 'closeIv'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
