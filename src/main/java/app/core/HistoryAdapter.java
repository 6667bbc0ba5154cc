/*
 * Shows one calculator's history entries in a RecyclerView. The caller fills items directly and
 * must notify the adapter itself. Each row shows the entry's timestamp as a date and time, plus
 * its input summary. A tap passes the entry to listener, and leaving listener null makes rows
 * ignore taps.
 */
package app.core;

import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrebex.pipeline.cooperation.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The history entries of one calculator: time and input summary; a tap hands the entry to listener.
 */
public final class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder> {
    /**
     * The caller adds entries straight into this list; the adapter never copies or sorts them.
     */
    public final List<CalculationHistoryItem> items = new ArrayList<>();
    public ShareItemListener listener;

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HistoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_calculation_history, parent, false));
    }

    @Override
    public void onBindViewHolder(HistoryViewHolder holder, int position) {
        CalculationHistoryItem item = items.get(position);
        // Uses the fixed 24-hour pattern with seconds in the device's time zone, so the layout
        // never depends on the locale.
        holder.timeView.setText(DateFormat.format("yyyy-MM-dd HH:mm:ss", item.getTimestamp()));
        holder.summaryView.setText(item.getInputSummary());
        // listener is read when the tap happens, not at bind time, so a listener set after binding
        // still receives taps.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the two text views once per inflated row, so binding does no view lookups.
     */
    public static final class HistoryViewHolder extends RecyclerView.ViewHolder {
        public final TextView timeView;
        public final TextView summaryView;

        public HistoryViewHolder(View view) {
            super(view);
            timeView = view.findViewById(R.id.tv_history_time);
            summaryView = view.findViewById(R.id.tv_history_summary);
        }
    }
}
