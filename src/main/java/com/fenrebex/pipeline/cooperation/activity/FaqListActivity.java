/*
 * Shows the FAQ list: onCreate binds the views, sets up a FaqAdapter over faqList with a
 * FaqListClickHandler for item taps, and then posts the list request. The response goes to a
 * FaqLoadHandler built with this activity; the request is sent only when the loading indicator
 * call succeeds.
 */
package com.fenrebex.pipeline.cooperation.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrebex.pipeline.cooperation.R;
import com.loopj.android.http.AsyncHttpClient;

import java.util.ArrayList;
import java.util.List;

import app.core.AppUtils;
import app.core.ScreenClickListener;
import app.core.BaseActivity;
import app.core.CommonUtils;
import app.core.FaqAdapter;
import app.core.FaqItem;
import app.core.ResourceStrings;
import app.core.FaqListClickHandler;

public class FaqListActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    public ImageView backIv;
    @BindView(R.id.tv_title)
    public TextView titleTv;
    @BindView(R.id.rv_faq)
    public RecyclerView faqRv;
    @BindView(R.id.ll_empty)
    public LinearLayout emptyLl;

    public FaqAdapter adapter;
    /**
     * Created at field initialisation, so it is non-null by the time onCreate passes it to the
     * adapter.
     */
    public List<FaqItem> faqList = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq_list);
        ButterKnife.bind(this);

        titleTv.setText(R.string.faq);
        adapter = new FaqAdapter(this, faqList);
        faqRv.setLayoutManager(new LinearLayoutManager(this));
        faqRv.setAdapter(adapter);
        adapter.onItemClickListener = new FaqListClickHandler(this);

        backIv.setOnClickListener(new ScreenClickListener(this, 4));

        // No request is sent when showLoading returns false, and the screen then stays with an
        // empty list.
        if (CommonUtils.showLoading(this, ResourceStrings.getString(R.string.requesting))) {
            AsyncHttpClient faqClient = AppUtils.createHttpClient();
            // AsyncHttpClient takes this in milliseconds, so requests give up after 3 seconds.
            faqClient.setTimeout(3000);
            String faqUrl = "https://api.example:7081/selfCalculator/app/pipeline/faq/list";
            // Posted with no params and no content type; parsing the response and filling the list
            // is left to FaqLoadHandler.
            faqClient.post(this, faqUrl, null, null, new FaqLoadHandler(this));
        }
    }
}
