/*
 * Shows a searchable, paged list of translation entries. onCreate binds the views and colours the
 * search field for night or day mode. It then attaches the back, custom-translate, query, refresh
 * and load-more listeners. fetchTranslations posts a keyword and page to a translate endpoint.
 * TranslateLoadHandler applies the reply by writing items, adapter and the hint and list
 * visibility back onto this activity, so those public fields are shared state between the two
 * classes.
 */
package com.fenrebex.pipeline.cooperation.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrebex.pipeline.cooperation.R;
import com.fenrebex.pipeline.cooperation.base.PipelineApplication;
import com.loopj.android.http.AsyncHttpClient;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import cz.msebera.android.httpclient.HttpEntity;

import java.util.List;

import app.core.BaseActivity;
import app.core.CallbackHandler;
import app.core.CommonUtils;
import app.core.ActivityClickListener;
import app.core.NetworkChecker;
import app.core.SearchQueryListener;
import app.core.ScreenCallbacks;
import app.core.TranslateAdapter;
import app.core.TranslateBean;
import app.core.ViewClickHandler;
import app.core.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class TranslateActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    public ImageView backIv;
    @BindView(R.id.tv_title)
    public TextView titleTv;
    @BindView(R.id.tv_set)
    public TextView setTv;
    @BindView(R.id.search_view)
    public SearchView searchView;

    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_translate)
    public RecyclerView translateRv;
    @BindView(R.id.tv_hint)
    public TextView hintTv;

    /**
     * Page counter starting at 1; page 1 is the number TranslateLoadHandler treats as a fresh list
     * rather than an append.
     */
    public int currentPage = 1;

    /**
     * Holds only the most recently decoded page and is replaced on every successful reply;
     * accumulated rows are kept in adapter.items.
     */
    public List<TranslateBean> items;
    /**
     * Stays null until a successful page-1 reply creates it; later pages append to this instance.
     */
    public TranslateAdapter adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_translate);
        ButterKnife.bind(this);

        titleTv.setText(R.string.chinese_english_comparison);
        setTv.setText(R.string.custom_translate);
        setTv.setVisibility(View.VISIBLE);

        // Together with the next line, this keeps the search field expanded and editable instead
        // of collapsed to an icon.
        searchView.setIconifiedByDefault(false);
        searchView.onActionViewExpanded();

        // Looks up the inner text field of the SearchView; if it is null, the default colours
        // stay.
        SearchView.SearchAutoComplete editText = searchView.findViewById(R.id.search_src_text);
        if (editText != null) {
            // Masks uiMode down to its night bits; a dark theme gives UI_MODE_NIGHT_YES and
            // selects the dark hint and text colours.
            int nightFlags = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            if (nightFlags == Configuration.UI_MODE_NIGHT_YES) {
                editText.setHintTextColor(ContextCompat.getColor(this, R.color.translate_search_hint_dark));
                editText.setTextColor(ContextCompat.getColor(this, R.color.translate_search_text_dark));
            } else {
                editText.setHintTextColor(ContextCompat.getColor(this, R.color.input_hint_color));
                editText.setTextColor(ContextCompat.getColor(this, R.color.input_text_color));
            }
        }

        backIv.setOnClickListener(new ViewClickHandler(this, 13));
        setTv.setOnClickListener(new ActivityClickListener(this, 9));
        searchView.setOnQueryTextListener(new SearchQueryListener(this));
        refreshLayout.setOnRefreshListener(new ScreenCallbacks(this, 12));
        refreshLayout.setOnLoadMoreListener(new CallbackHandler(this, 10));
    }

    public final void fetchTranslations(int pageNum, String query) {
        // When offline this only shows a toast; execution continues to the request below.
        if (!NetworkChecker.isConnected()) {
            AppUtils.showToastResource(R.string.check_network);
        }

        JSONObject requestBody = new JSONObject();
        try {
            requestBody.put("keyword", query);
            requestBody.put("page", pageNum);
            // Every request asks for a fixed page size of 20 rows.
            requestBody.put("limit", 20);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpEntity entity = CommonUtils.toJsonEntity(requestBody);
        AsyncHttpClient httpClient = AppUtils.createHttpClient();
        // channelId is both the token header and the endpoint switch: an empty value selects the
        // plain translate path, otherwise the user-specific path.
        httpClient.addHeader("token", PipelineApplication.channelId);
        // The request times out after 3000 ms.
        httpClient.setTimeout(3000);

        String url = TextUtils.isEmpty(PipelineApplication.channelId)
                ? "https://server.example:7081/selfCalculator/app/pipeline/translate/translate"
                : "https://server.example:7081/selfCalculator/app/pipeline/translate/translateWithUserId";

        // The handler keeps pageNum so it can tell a fresh first page from a page to append.
        httpClient.post(this, url, entity, null, new TranslateLoadHandler(this, pageNum));
    }
}
