/*
 * RecyclerView adapter that shows one row per SpecItem with six text columns: DN, NPS, two outer
 * diameters and two values. Three public flags decide whether the second outer diameter and the
 * two value columns are visible, and they are applied every time a row is bound. The list and
 * flags are read at bind time, so after changing any of them the caller must notify the adapter
 * before rows already on screen update.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrebex.pipeline.cooperation.R;

import java.util.List;

public final class NewSpecAdapter extends RecyclerView.Adapter<NewSpecAdapter.NewSpecViewHolder> {
    public final Context context;
    /**
     * May be null, in which case the adapter reports no rows.
     */
    public List<SpecItem> items;
    /**
     * All three flags start as false, so these columns stay hidden until they are set.
     */
    public boolean showOuterDiameter2;
    public boolean showValuePrimary;
    public boolean showValueSecondary;

    public static final class NewSpecViewHolder extends RecyclerView.ViewHolder {
        public final TextView dnView;
        public final TextView npsView;
        public final TextView outerDiameter1View;
        public final TextView outerDiameter2View;
        public final TextView valuePrimaryView;
        public final TextView valueSecondaryView;

        public NewSpecViewHolder(View view) {
            super(view);
            this.dnView = view.findViewById(R.id.tv_dn);
            this.npsView = view.findViewById(R.id.tv_nps);
            this.valuePrimaryView = view.findViewById(R.id.tv_value_primary);
            this.valueSecondaryView = view.findViewById(R.id.tv_value_secondary);
            this.outerDiameter1View = view.findViewById(R.id.tv_outer_diameter1);
            this.outerDiameter2View = view.findViewById(R.id.tv_outer_diameter2);
        }
    }

    public NewSpecAdapter(Context context, List<SpecItem> list) {
        this.context = context;
        this.items = list;
    }

    @Override
    public final int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never called for it.
        if (this.items == null) {
            return 0;
        }
        return this.items.size();
    }

    @Override
    public final NewSpecViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself. The parent is still
        // passed so the row gets layout params suited to it.
        return new NewSpecViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_new_spec_row, parent, false));
    }

    @Override
    public final void onBindViewHolder(NewSpecViewHolder holder, int position) {
        SpecItem row = this.items.get(position);
        holder.dnView.setText(row.dn);
        holder.npsView.setText(row.nps);
        // All six texts are set even for hidden columns, so turning a flag on and rebinding shows
        // the current data.
        holder.outerDiameter1View.setText(row.outerDiameter1);
        holder.outerDiameter2View.setText(row.outerDiameter2);
        holder.valuePrimaryView.setText(row.valuePrimary);
        holder.valueSecondaryView.setText(row.valueSecondary);
        // Visibility is reset on every bind because holders are recycled between rows. GONE is
        // used rather than INVISIBLE, so hidden columns take no space.
        holder.outerDiameter2View.setVisibility(this.showOuterDiameter2 ? View.VISIBLE : View.GONE);
        holder.valuePrimaryView.setVisibility(this.showValuePrimary ? View.VISIBLE : View.GONE);
        holder.valueSecondaryView.setVisibility(this.showValueSecondary ? View.VISIBLE : View.GONE);
    }

}
