/*
 * Binds a list of FaqItem to item_faq rows. FaqViewHolder looks up the title and time views once
 * per inflated row. Each bind attaches a fresh FaqItemClickListener carrying the adapter, the
 * position and the item.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrebex.pipeline.cooperation.R;

import java.util.List;

/**
 * FAQ rows: title and creation time; a tap goes through FaqItemClickListener to onItemClickListener.
 */
public final class FaqAdapter extends RecyclerView.Adapter<FaqAdapter.FaqViewHolder> {
    public final Context context;
    /**
     * Public and replaceable; nothing here notifies the RecyclerView when it is swapped, so a
     * caller that replaces it must call a notify method.
     */
    public List<FaqItem> items;
    public OnItemClickListener onItemClickListener;

    /**
     * Declares no methods, so an implementation only supplies an object to hold.
     */
    public interface OnItemClickListener {
    }

    public FaqAdapter(Context context, List<FaqItem> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public FaqViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FaqViewHolder(LayoutInflater.from(context).inflate(R.layout.item_faq, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FaqViewHolder holder, int position) {
        FaqItem item = items.get(position);
        holder.titleTv.setText(item.getTitle());
        holder.timeTv.setText(item.getGmtCreate());
        // A new listener on every bind keeps the position and item matched to the recycled view's
        // current content.
        holder.itemView.setOnClickListener(new FaqItemClickListener(this, position, item));
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of throwing.
        return items == null ? 0 : items.size();
    }

    public final class FaqViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleTv;
        public final TextView timeTv;

        public FaqViewHolder(@NonNull View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.tv_faq_title);
            timeTv = itemView.findViewById(R.id.tv_faq_time);
        }
    }
}
