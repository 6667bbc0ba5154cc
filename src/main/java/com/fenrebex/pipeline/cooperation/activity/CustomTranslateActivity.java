/*
 * Lists the signed-in user's custom translations. onCreate binds views and registers on the
 * default EventBus. When a cached user exists it loads the list from the server; otherwise it
 * shows the empty state. The response's data field is parsed into TranslateBean items and handed
 * to TranslateAdapter, switching between the empty view and the list. A FLUSH_TRANSLATE event
 * reloads the list. onDestroy unregisters before posting that event, so other subscribers refresh
 * while this activity no longer receives it.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrebex.pipeline.cooperation.R;
import com.fenrebex.pipeline.cooperation.base.PipelineApplication;
import com.loopj.android.http.AsyncHttpClient;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import app.core.AppUtils;
import app.core.BackClickListener;
import app.core.BaseActivity;
import app.core.CommonUtils;
import app.core.DialogHolder;
import app.core.ActivityClickListener;
import app.core.JsonCodec;
import app.core.JsonResponseHandler;
import app.core.MessageEvent;
import app.core.ResourceStrings;
import app.core.TranslateAdapter;
import app.core.TranslateBean;
import app.core.UserSession;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomTranslateActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    public ImageView backIv;
    @BindView(R.id.tv_title)
    public TextView titleTv;
    @BindView(R.id.ll_no_data)
    public LinearLayout noDataLl;
    @BindView(R.id.rv_data)
    public RecyclerView dataRv;
    @BindView(R.id.iv_add)
    public ImageView addIv;

    /**
     * Each successful non-empty load replaces this field with a new list object. The adapter is
     * then pointed at the new list instead of the old list being refilled.
     */
    public List<TranslateBean> translateList = new ArrayList<>();
    public TranslateAdapter adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ButterKnife.bind(this);
        // This registration is matched by the unregister in onDestroy. Without it the bus would
        // keep referring to the destroyed activity.
        EventBus.getDefault().register(this);

        titleTv.setText(R.string.mine_translate);

        adapter = new TranslateAdapter(this, translateList);
        dataRv.setLayoutManager(new LinearLayoutManager(this));
        dataRv.setAdapter(adapter);

        if (UserSession.loadCachedUser() == null) {
            noDataLl.setVisibility(View.VISIBLE);
            dataRv.setVisibility(View.GONE);
        } else {
            loadTranslateList();
        }

        backIv.setOnClickListener(new ActivityClickListener(this, 2));
        addIv.setOnClickListener(new BackClickListener(this, 2));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().post(new MessageEvent("FLUSH_TRANSLATE"));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if ("FLUSH_TRANSLATE".equals(event.message)) {
            loadTranslateList();
        }
    }

    /**
     * 加载自定义翻译列表
     */
    public final void loadTranslateList() {
        // The request is sent only when showLoading returns true. Both callbacks then dismiss the
        // dialog through DialogHolder.dismissCurrent.
        if (!CommonUtils.showLoading(this, ResourceStrings.getString(R.string.requesting))) {
            return;
        }
        AsyncHttpClient client = AppUtils.createHttpClient();
        // The token header is added only when channelId is non-empty; otherwise the request is
        // sent without a token.
        if (!TextUtils.isEmpty(PipelineApplication.channelId)) {
            client.addHeader("token", PipelineApplication.channelId);
        }
        // AsyncHttpClient takes this value in milliseconds, so the request has a 3-second timeout.
        client.setTimeout(3000);
        client.post(this, "https://node1.service.example:7081/selfCalculator/app/pipeline/translate/getCustomTranslateList", null, null, new JsonResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                // On failure only the dialog is dismissed here; the list and the visibility of the
                // views stay as they were.
                DialogHolder.dismissCurrent();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                DialogHolder.dismissCurrent();
                try {
                    // Only code 200 replaces the list; any other code shows the server's msg as a
                    // toast and keeps the current items. A missing code, msg or data field throws
                    // JSONException, which is only printed, and by then the dialog is already
                    // dismissed.
                    if (response.getInt("code") == 200) {
                        JsonCodec gson = new JsonCodec();
                        // The type from TranslateListTypeToken tells JsonCodec the element type of
                        // the list, which a raw List class could not carry.
                        translateList = gson.fromJson(response.getString("data"), new TranslateListTypeToken().type);
                        // An empty result shows the no-data view but does not touch adapter.items,
                        // so the adapter keeps whatever list it held before.
                        if (translateList.isEmpty()) {
                            noDataLl.setVisibility(View.VISIBLE);
                            dataRv.setVisibility(View.GONE);
                        } else {
                            noDataLl.setVisibility(View.GONE);
                            dataRv.setVisibility(View.VISIBLE);
                            // The adapter takes the new list by reference, so notifyDataSetChanged
                            // redraws from it.
                            adapter.items = translateList;
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        AppUtils.showToast(response.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
