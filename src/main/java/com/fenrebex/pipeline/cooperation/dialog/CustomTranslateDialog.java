/*
 * Collects an English and a Chinese term and posts them as JSON to the addCustomTranslate endpoint
 * with the login token header. The checks run in order: English empty, Chinese empty, then
 * showLoading must return true before the request goes out. The reply goes to
 * TranslateResponseHandler, which receives this dialog so it can act on it when the answer
 * arrives.
 */
package com.fenrebex.pipeline.cooperation.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.fenrebex.pipeline.cooperation.R;
import com.fenrebex.pipeline.cooperation.base.PipelineApplication;
import com.loopj.android.http.AsyncHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.AppUtils;
import app.core.CommonUtils;
import app.core.ResourceStrings;
import app.core.TranslateResponseHandler;

/**
 * Adds one custom translation: English and Chinese, both required. Mode 1 is the first add, mode 3
 * the "add another" dialog that TranslateResponseHandler opens after a mode-1 add succeeds.
 */
public class CustomTranslateDialog extends Dialog {
    public final Context context;
    /**
     * Read only for the title: 1 shows the add title, and any other value shows the continue-add
     * title.
     */
    public final int mode;

    public CustomTranslateDialog(Context context, int mode) {
        super(context);
        this.context = context;
        this.mode = mode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_custom_translate);
        ((TextView) findViewById(R.id.tv_dialog_title)).setText(mode == 1 ? R.string.add_custom_translate : R.string.continue_add_translate);
        EditText englishEt = findViewById(R.id.et_english);
        EditText chineseEt = findViewById(R.id.et_chinese);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_sure).setOnClickListener(v -> {
            // Both inputs are trimmed, so input made only of spaces counts as empty and gets the
            // matching prompt instead of being sent.
            String english = englishEt.getText().toString().trim();
            String chinese = chineseEt.getText().toString().trim();
            if (TextUtils.isEmpty(english)) {
                AppUtils.showToastResource(R.string.input_english);
            } else if (TextUtils.isEmpty(chinese)) {
                AppUtils.showToastResource(R.string.input_chinese);
            } else if (CommonUtils.showLoading(context, ResourceStrings.getString(R.string.requesting))) {
                JSONObject requestBody = new JSONObject();
                try {
                    requestBody.put("english", english);
                    requestBody.put("chinese", chinese);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                AsyncHttpClient client = AppUtils.createHttpClient();
                // The token is read from PipelineApplication.channelId at send time, so it carries
                // whatever login is current at the moment of the click.
                client.addHeader("token", PipelineApplication.channelId);
                // AsyncHttpClient.setTimeout takes milliseconds, so connecting and waiting for the
                // response are each limited to 3 seconds.
                client.setTimeout(3000);
                // The dialog is not dismissed here; it stays open while the request runs, and the
                // handler it is passed to receives the outcome.
                client.post(context, "https://node1.service.example:7081/selfCalculator/app/pipeline/translate/addCustomTranslate",
                        CommonUtils.toJsonEntity(requestBody), null, new TranslateResponseHandler(this));
            }
        });
    }
}
