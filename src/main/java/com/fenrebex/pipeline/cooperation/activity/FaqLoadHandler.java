/*
 * Handles the FAQ list reply for FaqListActivity. On success it dismisses the current dialog and
 * decodes the data array into FaqItem objects. The result goes into the activity's faqList and
 * into its existing adapter, and the handler switches between the list and the empty layout. A
 * non-200 code, any parse exception or a transport failure dismisses the dialog and shows the
 * load-failed toast instead.
 */
package com.fenrebex.pipeline.cooperation.activity;

import android.view.View;

import com.fenrebex.pipeline.cooperation.R;

import cz.msebera.android.httpclient.Header;

import app.core.DialogHolder;
import app.core.AppUtils;
import app.core.JsonCodec;
import app.core.JsonResponseHandler;

import org.json.JSONArray;
import org.json.JSONObject;

public final class FaqLoadHandler extends JsonResponseHandler {
    public final FaqListActivity activity;

    public FaqLoadHandler(FaqListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, JSONObject body) {
        super.onSuccess(statusCode, headers, body);
        // The dialog is dismissed before parsing, so it closes even when decoding throws.
        DialogHolder.dismissCurrent();

        try {
            if (body.getInt("code") == 200) {
                JSONArray dataArray = body.getJSONArray("data");
                JsonCodec codec = new JsonCodec();
                activity.faqList = codec.fromJson(dataArray.toString(), new FaqListTypeToken().type);

                // A null or empty result shows the empty layout, and in that case the adapter
                // keeps whatever items it held before.
                if (activity.faqList != null && !activity.faqList.isEmpty()) {
                    activity.emptyLl.setVisibility(View.GONE);
                    activity.faqRv.setVisibility(View.VISIBLE);
                    // 只设置数据，不创建新的 adapter
                    activity.adapter.items = activity.faqList;
                    activity.adapter.notifyDataSetChanged();
                } else {
                    activity.emptyLl.setVisibility(View.VISIBLE);
                    activity.faqRv.setVisibility(View.GONE);
                }
            } else {
                AppUtils.showToastResource(R.string.faq_load_failed);
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.showToastResource(R.string.faq_load_failed);
        }
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, Throwable error, JSONObject errorResponse) {
        super.onFailure(statusCode, headers, error, errorResponse);
        DialogHolder.dismissCurrent();
        AppUtils.showToastResource(R.string.faq_load_failed);
    }

}
