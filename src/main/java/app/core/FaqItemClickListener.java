/*
 * Click handler for one FAQ list row. When the adapter has an item click listener, it opens
 * FaqDetailActivity from the list activity and passes the FAQ's id, title and content as intent
 * extras.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import com.fenrebex.pipeline.cooperation.activity.FaqDetailActivity;
import com.fenrebex.pipeline.cooperation.activity.FaqListActivity;

public final class FaqItemClickListener implements View.OnClickListener {

    public final FaqAdapter owner;
    public final FaqItem faq;

    public FaqItemClickListener(FaqAdapter owner, int position, FaqItem faq) {
        this.owner = owner;
        this.faq = faq;
    }

    @Override
    public void onClick(View v) {
        FaqAdapter.OnItemClickListener listener = owner.onItemClickListener;
        // If no listener is set on the adapter, the click does nothing.
        if (listener != null) {
            // 列表页的点击回调：打开该条 FAQ 的详情页
            FaqListActivity activity = ((FaqListClickHandler) listener).activity;
            Intent intent = new Intent(activity, FaqDetailActivity.class);
            intent.putExtra("faqId", faq.getId());
            intent.putExtra("faqTitle", faq.getTitle());
            intent.putExtra("faqContent", faq.getContent());
            activity.startActivity(intent);
        }
    }
}
