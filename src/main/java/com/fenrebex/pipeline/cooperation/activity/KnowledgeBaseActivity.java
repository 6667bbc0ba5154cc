/*
 * Lists knowledge-base entries, but only when VipStatus.check passes. Otherwise onCreate finishes
 * at once. loadKnowledgeList shows the refresh spinner and posts the list request. On success the
 * JSON goes to handleResponse, which parses items into knowledgeList and copies them into the
 * adapter. Both the success and failure paths stop the spinner and set the empty view from
 * knowledgeList, so a failed load keeps whatever was shown before.
 */
package com.fenrebex.pipeline.cooperation.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrebex.pipeline.cooperation.R;
import com.fenrebex.pipeline.cooperation.base.PipelineApplication;
import com.loopj.android.http.AsyncHttpClient;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import app.core.AdapterItemClickListener;
import app.core.AppUtils;
import app.core.BackClickListener;
import app.core.BaseActivity;
import app.core.CallbackHandler;
import app.core.JsonResponseHandler;
import app.core.KnowledgeAdapter;
import app.core.KnowledgeItem;
import app.core.VipStatus;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KnowledgeBaseActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    public ImageView backIv;
    @BindView(R.id.tv_title)
    public TextView titleTv;
    @BindView(R.id.sr_refresh)
    public SwipeRefreshLayout refreshLayout;
    @BindView(R.id.rv_knowledge)
    public RecyclerView knowledgeRv;
    @BindView(R.id.ll_empty)
    public LinearLayout emptyLayout;

    public KnowledgeAdapter adapter;
    /**
     * Holds the last list that parsed successfully; it is final and only cleared and refilled, and
     * the empty view is judged from it rather than from the adapter.
     */
    public final ArrayList<KnowledgeItem> knowledgeList = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // finish() plus return skips setContentView and binding, so no view field is touched when
        // the check fails.
        if (!VipStatus.check(this)) {
            finish();
            return;
        }
        setContentView(R.layout.activity_knowledge_base);
        ButterKnife.bind(this);

        titleTv.setText(R.string.knowledge_base);

        knowledgeRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new KnowledgeAdapter(new AdapterItemClickListener(this, 11));
        knowledgeRv.setAdapter(adapter);

        refreshLayout.setColorSchemeResources(R.color.colorPrimary);

        backIv.setOnClickListener(new BackClickListener(this, 3));
        refreshLayout.setOnRefreshListener(new CallbackHandler(this, 7));

        loadKnowledgeList();
    }

    public final void loadKnowledgeList() {
        // The spinner is switched on here and off in both response callbacks, so every call must
        // end in one of them.
        refreshLayout.setRefreshing(true);

        AsyncHttpClient httpClient = AppUtils.createHttpClient();
        // The token header is sent only for a non-empty channelId; a null or "" value sends the
        // request without it.
        if (!TextUtils.isEmpty(PipelineApplication.channelId)) {
            httpClient.addHeader("token", PipelineApplication.channelId);
        }

        String url = "https://api.example:7081/selfCalculator/app/pipeline/knowledge/list";
        httpClient.post(this, url, null, null, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject responseBody) {
                super.onSuccess(statusCode, headers, responseBody);
                refreshLayout.setRefreshing(false);
                KnowledgeBaseActivity.this.handleResponse(responseBody);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject responseBody) {
                super.onFailure(statusCode, headers, throwable, responseBody);
                refreshLayout.setRefreshing(false);
                AppUtils.showToast(KnowledgeBaseActivity.this.getString(R.string.knowledge_base_load_failed));
                // Failure leaves knowledgeList as it was, so the empty view appears only if no
                // load has succeeded yet.
                emptyLayout.setVisibility(knowledgeList.isEmpty() ? View.VISIBLE : View.GONE);
            }

        });
    }

    private void handleResponse(JSONObject response) {
        try {
            // A missing "code" throws JSONException, caught below. A code other than 200 shows the
            // server's msg, or the generic failure text when msg is empty, and leaves the current
            // list untouched.
            if (response.getInt("code") != 200) {
                String msg = response.optString("msg");
                AppUtils.showToast(TextUtils.isEmpty(msg) ? getString(R.string.knowledge_base_load_failed) : msg);
            } else {
                ArrayList<KnowledgeItem> items = new ArrayList<>();
                // optJSONArray gives null when "data" is absent or not an array, which yields an
                // empty items list: the old entries are cleared and the empty view shows.
                JSONArray dataArray = response.optJSONArray("data");
                if (dataArray != null) {
                    for (int i = 0; i < dataArray.length(); i++) {
                        // getJSONObject throws if an element is not an object, and the catch then
                        // drops the whole batch, because items is applied only after the loop
                        // completes.
                        JSONObject obj = dataArray.getJSONObject(i);
                        KnowledgeItem item = new KnowledgeItem();
                        item.setId(obj.optString("id"));
                        item.setTitle(obj.optString("title"));
                        item.setLink(obj.optString("link"));

                        // 兼容多个字段名：依次回退 isVipRequired、vipOnly、vipRequired
                        int vipFlag = obj.optInt("isVipRequired",
                                obj.optInt("vipOnly", obj.optInt("vipRequired", 0)));
                        // The first key present wins: {"vipOnly":1} has no isVipRequired, so 1
                        // from vipOnly gives true, while {"isVipRequired":0,"vipOnly":1} gives 0
                        // and false; any value other than 1, such as 2, counts as not required.
                        boolean vipRequired = vipFlag == 1;
                        item.setVipRequired(vipRequired);

                        item.setType(obj.optString("type"));
                        item.setSort(obj.optInt("sort", 0));
                        items.add(item);
                    }
                }
                // knowledgeList is refilled first and the adapter's items are then replaced with a
                // copy of it, so both hold the same entries; notifyDataSetChanged redraws every
                // row.
                knowledgeList.clear();
                knowledgeList.addAll(items);
                adapter.items.clear();
                if (knowledgeList != null) {
                    adapter.items.addAll(knowledgeList);
                }
                adapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            AppUtils.showToast(getString(R.string.knowledge_base_load_failed));
        }
        // Runs after every path, including the JSONException catch, so after any response the
        // empty view matches knowledgeList.
        emptyLayout.setVisibility(knowledgeList.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
