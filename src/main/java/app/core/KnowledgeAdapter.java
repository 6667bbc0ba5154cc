/*
 * Lists knowledge-base documents. The caller fills items and notifies the adapter, and the
 * listener given at construction receives taps. Unlike HistoryAdapter, this listener is
 * dereferenced on every tap without a null check, so a non-null listener must be passed.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrebex.pipeline.cooperation.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Knowledge-base rows: title and file type; a tap hands the row's item to the listener.
 */
public final class KnowledgeAdapter extends RecyclerView.Adapter<KnowledgeAdapter.KnowledgeViewHolder> {
    /**
     * Set once at construction; rows bound later all report to this same listener.
     */
    public final ItemListener listener;
    /**
     * Filled directly by the caller; the adapter neither copies nor sorts it.
     */
    public final List<KnowledgeItem> items = new ArrayList<>();

    public interface ItemListener {
        void onItemClick(KnowledgeItem item);
    }

    public KnowledgeAdapter(ItemListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public KnowledgeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new KnowledgeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_knowledge, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull KnowledgeViewHolder holder, int position) {
        KnowledgeItem item = items.get(position);
        holder.titleTv.setText(item.getTitle());
        holder.typeTv.setText(item.getType());
        // Captures the item at bind time, so a tap reports the entry that was shown, even if items
        // changed afterwards without a notify.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * An inner (non-static) class, so each holder keeps a reference to its adapter, although no
     * member here uses it.
     */
    public final class KnowledgeViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleTv;
        public final TextView typeTv;

        public KnowledgeViewHolder(@NonNull View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.tv_knowledge_title);
            typeTv = itemView.findViewById(R.id.tv_knowledge_type);
        }
    }
}
