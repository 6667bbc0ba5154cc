/*
 * Binds SpecificationItem rows into item_specification views for a RecyclerView. The adapter keeps
 * no copy and reads straight from the list it was given. setItems swaps that reference and redraws
 * every row, which is how the table moves from one list to the other in one step.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrebex.pipeline.cooperation.R;

import java.util.LinkedList;

/**
 * Rows of the pipe size table; setItems switches between the millimetre and the inch list.
 */
public final class SpecificationAdapter extends RecyclerView.Adapter<SpecificationAdapter.SpecificationViewHolder> {
    /**
     * Public and non-final, but assigning it directly skips notifyDataSetChanged, so rows stay
     * stale until a refresh. It must not be null, since getItemCount calls size() on it.
     */
    public LinkedList<SpecificationItem> items;

    /**
     * Holds the five TextViews found once per inflated row, so binding does not search the view
     * tree again.
     */
    public static final class SpecificationViewHolder extends RecyclerView.ViewHolder {
        public final TextView dnView;
        public final TextView npsView;
        public final TextView outerDiameterView;
        public final TextView shortLengthView;
        public final TextView longLengthView;

        public SpecificationViewHolder(View view) {
            super(view);
            dnView = view.findViewById(R.id.tv_dn);
            npsView = view.findViewById(R.id.tv_nps);
            outerDiameterView = view.findViewById(R.id.tv_outer_diameter);
            shortLengthView = view.findViewById(R.id.tv_short_length);
            longLengthView = view.findViewById(R.id.tv_long_length);
        }
    }

    public SpecificationAdapter(LinkedList<SpecificationItem> items) {
        this.items = items;
    }

    public final void setItems(LinkedList<SpecificationItem> items) {
        this.items = items;
        // A full refresh, because the two lists may differ entirely in length and content.
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final SpecificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new SpecificationViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_specification, parent, false));
    }

    @Override
    public final void onBindViewHolder(SpecificationViewHolder holder, int position) {
        SpecificationItem item = items.get(position);
        holder.dnView.setText(item.getDn());
        holder.npsView.setText(item.getNps());
        holder.outerDiameterView.setText(item.getOuterDiameter());
        holder.shortLengthView.setText(item.getShortLength());
        holder.longLengthView.setText(item.getLongLength());
    }
}
