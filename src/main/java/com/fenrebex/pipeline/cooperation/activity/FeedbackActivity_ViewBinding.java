/*
 * Fills the FeedbackActivity view fields by looking up each layout id in the given source view
 * through ViewFinder, with a field description and the expected class. The ids mirror the
 * @BindView annotations on the activity.
 */
package com.fenrebex.pipeline.cooperation.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.fenrebex.pipeline.cooperation.R;

import app.core.ViewFinder;

public class FeedbackActivity_ViewBinding implements Unbinder {
    public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
        target.backIv = ViewFinder.find(source, R.id.iv_back, "field 'backIv'", ImageView.class);
        target.submitBtn = ViewFinder.find(source, R.id.btn_submit, "field 'submitBtn'", Button.class);
        target.bodyEt = ViewFinder.find(source, R.id.et_body, "field 'bodyEt'", EditText.class);
        target.contactInformationEt = ViewFinder.find(source, R.id.et_contact_information, "field 'contactInformationEt'", EditText.class);
    }

    @Override
    public void unbind() {
    }
}
