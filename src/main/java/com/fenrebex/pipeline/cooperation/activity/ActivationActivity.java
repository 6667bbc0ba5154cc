/*
 * Sets up the activation screen. It finds the back icon, title, code input and activate button by
 * id, sets the title text, and attaches listeners built with this activity and the int 0.
 */
package com.fenrebex.pipeline.cooperation.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrebex.pipeline.cooperation.R;

import app.core.BaseActivity;
import app.core.ActivityClickListener;
import app.core.ViewClickHandler;

public class ActivationActivity extends BaseActivity {

    public static final int STATE_DEFAULT = 0;

    public ImageView backIv;
    public TextView titleTv;
    public EditText activationCodeEt;
    public Button activateBtn;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activation);
        backIv = (ImageView) findViewById(R.id.iv_back);
        titleTv = (TextView) findViewById(R.id.tv_title);
        activationCodeEt = (EditText) findViewById(R.id.et_activation_code);
        activateBtn = (Button) findViewById(R.id.btn_activate);

        titleTv.setText(R.string.activate_account);

        // The listeners receive the activity itself. Because the view fields are public, code
        // outside this class can read them, such as the text in activationCodeEt.
        backIv.setOnClickListener(new ViewClickHandler(this, 0));
        activateBtn.setOnClickListener(new ActivityClickListener(this, 0));
    }
}
