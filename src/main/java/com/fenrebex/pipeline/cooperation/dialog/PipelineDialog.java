/*
 * Builds a dialog with a title, a message and one or two buttons, with all texts fixed at
 * construction. The two listener fields may be assigned at any time before a click, because each
 * click lambda reads them when pressed. The three-argument constructor passes null for both button
 * texts, which hides cancel and keeps the layout's own confirm text.
 */
package com.fenrebex.pipeline.cooperation.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.fenrebex.pipeline.cooperation.R;

/**
 * A title, a message and one or two buttons. The confirm button calls dismissListener, the
 * cancel button calls callback; either closes the dialog when its listener is not set.
 */
public class PipelineDialog extends Dialog {
    /**
     * Runs on cancel in place of closing, so a listener that wants the dialog gone must call
     * dismiss itself.
     */
    public ActionListener callback;
    /**
     * Runs on the confirm button, not on dismissal, and likewise replaces the default dismiss.
     */
    public DismissListener dismissListener;
    public final String title;
    public final String content;
    public final String cancelText;
    public final String sureText;

    public interface ActionListener {
        void onAction();
    }

    public interface DismissListener {
        void onDismiss();
    }

    public PipelineDialog(Context context, String title, String content) {
        this(context, title, content, null, null);
    }

    public PipelineDialog(Context context, String title, String content, String cancelText, String sureText) {
        super(context);
        this.title = title;
        this.content = content;
        this.cancelText = cancelText;
        this.sureText = sureText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, since Android throws once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_pipeline);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        ((TextView) findViewById(R.id.tv_content)).setText(content);
        TextView cancelTv = findViewById(R.id.tv_cancel);
        TextView sureTv = findViewById(R.id.tv_sure);
        // A null cancel text hides the button; its click listener is still attached but cannot
        // fire while the button is GONE.
        if (cancelText == null) {
            cancelTv.setVisibility(View.GONE);
        } else {
            cancelTv.setText(cancelText);
        }
        // A null confirm text leaves the text the layout declares.
        if (sureText != null) {
            sureTv.setText(sureText);
        }
        cancelTv.setOnClickListener(v -> {
            if (callback != null) {
                callback.onAction();
            } else {
                dismiss();
            }
        });
        sureTv.setOnClickListener(v -> {
            if (dismissListener != null) {
                dismissListener.onDismiss();
            } else {
                dismiss();
            }
        });
    }
}
