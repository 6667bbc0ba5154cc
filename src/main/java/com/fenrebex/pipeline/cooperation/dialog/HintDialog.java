/*
 * Shows a notice dialog whose texts are fixed at construction. An optional picture is read once,
 * when the dialog is first created. The single button is handled by ViewClickHandler kind 16.
 */
package com.fenrebex.pipeline.cooperation.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrebex.pipeline.cooperation.R;

import app.core.ViewClickHandler;

/**
 * Shows a notice: a title, its text and one button that closes it.
 */
public class HintDialog extends Dialog {
    public final String title;
    public final String content;
    // An optional picture above the text (the calculator's field help)
    public Integer imageRes;

    public HintDialog(Context context, String title, String content) {
        super(context);
        this.title = title;
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_hint);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        ((TextView) findViewById(R.id.tv_content)).setText(content);
        // With no picture, iv_img keeps the state the layout gives it; it is made visible only
        // when imageRes is set.
        if (imageRes != null) {
            ImageView image = findViewById(R.id.iv_img);
            image.setImageResource(imageRes);
            image.setVisibility(View.VISIBLE);
        }
        findViewById(R.id.btn_sure).setOnClickListener(new ViewClickHandler(this, 16));
    }
}
