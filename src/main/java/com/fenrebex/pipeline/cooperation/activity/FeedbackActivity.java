/*
 * Feedback form screen with a body field and a contact field. onCreate only binds the views and
 * attaches listeners; nothing here reads the two text fields, and the submit button's
 * ViewClickHandler is given this activity.
 */
package com.fenrebex.pipeline.cooperation.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrebex.pipeline.cooperation.R;

import app.core.BaseActivity;
import app.core.ActivityClickListener;
import app.core.ViewClickHandler;

public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    public ImageView backIv;
    @BindView(R.id.btn_submit)
    public Button submitBtn;
    @BindView(R.id.et_body)
    public EditText bodyEt;
    @BindView(R.id.et_contact_information)
    public EditText contactInformationEt;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);

        submitBtn.setOnClickListener(new ViewClickHandler(this, 4));
        backIv.setOnClickListener(new ActivityClickListener(this, 5));
    }
}
