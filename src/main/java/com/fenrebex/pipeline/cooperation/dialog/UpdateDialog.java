/*
 * Offers a newer version with its name and notes. The update button is handled by ViewClickHandler
 * kind 17. When the dialog closes, the dismiss listener records versionName under
 * update_pref/skip_version unless updateStarted is true by then. Code that starts the download
 * must therefore set the flag before the dialog closes.
 */
package com.fenrebex.pipeline.cooperation.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.fenrebex.pipeline.cooperation.R;

import app.core.SharedPrefs;
import app.core.ViewClickHandler;

/**
 * Offers a newer version. The update button downloads it; closing the dialog any other way skips
 * this version (update_pref/skip_version) so it is not offered again.
 */
public class UpdateDialog extends Dialog {
    public final Context context;
    public final String updateContent;
    public final String versionName;
    public final String downloadUrl;
    /**
     * If this is still false at dismissal, even the update path records the version as skipped.
     */
    public boolean updateStarted;

    public UpdateDialog(Context context, String updateContent, String versionName, String downloadUrl) {
        super(context);
        this.context = context;
        this.updateContent = updateContent;
        this.versionName = versionName;
        this.downloadUrl = downloadUrl;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update);
        ((TextView) findViewById(R.id.tv_version)).setText(versionName);
        ((TextView) findViewById(R.id.tv_content)).setText(updateContent);
        findViewById(R.id.btn_update).setOnClickListener(new ViewClickHandler(this, 17));
        // Registered in onCreate, so it covers the back key, a touch outside and any dismiss call
        // alike.
        setOnDismissListener(dialog -> {
            if (!updateStarted) {
                SharedPrefs.putString("update_pref", "skip_version", versionName);
            }
        });
    }
}
