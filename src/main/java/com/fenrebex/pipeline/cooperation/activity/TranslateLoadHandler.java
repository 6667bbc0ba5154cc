/*
 * Applies one page of translation results to TranslateActivity. It stops both the refresh and
 * load-more indicators, then on code 200 decodes data.list. Page 1 builds a new adapter and layout
 * manager, and later pages append to the existing adapter. An empty page 1 shows the hint text
 * instead of the list, and other codes show the server's msg as a toast.
 */
package com.fenrebex.pipeline.cooperation.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import cz.msebera.android.httpclient.Header;

import app.core.JsonResponseHandler;
import app.core.TranslateAdapter;
import app.core.JsonCodec;
import app.core.DialogHolder;
import app.core.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class TranslateLoadHandler extends JsonResponseHandler {
    public final TranslateActivity activity;
    public final int pageNumber;

    public TranslateLoadHandler(TranslateActivity ctx, int page) {
        this.activity = ctx;
        this.pageNumber = page;
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, JSONObject body) {
        super.onSuccess(statusCode, headers, body);

        // Both indicators are finished because the handler does not record whether refresh or
        // load-more started the request.
        activity.refreshLayout.finishRefresh();
        activity.refreshLayout.finishLoadMore();

        try {
            if (body.getInt("code") == 200) {
                JsonCodec codec = new JsonCodec();
                JSONObject data = body.getJSONObject("data");
                int totalCount = data.getInt("totalCount");
                activity.items = codec.fromJson(data.getString("list"), new TranslateListTypeToken().type);

                if (!activity.items.isEmpty()) {
                    activity.hintTv.setVisibility(View.GONE);
                    activity.translateRv.setVisibility(View.VISIBLE);

                    // Page 1 replaces the adapter outright, which discards any rows appended
                    // earlier.
                    if (pageNumber == 1) {
                        activity.adapter = new TranslateAdapter(activity, activity.items);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
                        activity.translateRv.setLayoutManager(layoutManager);
                        activity.translateRv.setAdapter(activity.adapter);
                    } else {
                        // Appends only while the adapter's row count differs from totalCount: with
                        // totalCount 45 and 40 shown, the next rows are added, and at 45 a
                        // repeated load-more changes nothing.
                        if (activity.adapter.getItemCount() != totalCount) {
                            activity.adapter.items.addAll(activity.items);
                            activity.adapter.notifyDataSetChanged();
                        }
                    }
                } else if (pageNumber == 1) {
                    activity.hintTv.setVisibility(View.VISIBLE);
                    activity.translateRv.setVisibility(View.GONE);
                }
            } else {
                String errorMsg = body.getString("msg");
                AppUtils.showToast(errorMsg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, Throwable error, JSONObject errorResponse) {
        super.onFailure(statusCode, headers, error, errorResponse);
        // On failure the indicators are stopped as well, so pull-to-refresh and load-more can be
        // used again.
        DialogHolder.dismissCurrent();
        activity.refreshLayout.finishRefresh();
        activity.refreshLayout.finishLoadMore();
    }

}
