/*
 * Shows the material comparison as sections. Each row is one map entry: the category key becomes
 * the title, and its list of grades goes to a nested RecyclerView through a new
 * MaterialComparisonAdapter. The search replaces items and then calls notifyDataSetChanged.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrebex.pipeline.cooperation.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One section per category: its title, then its grades through a MaterialComparisonAdapter.
 * items is replaced by the search and shown after notifyDataSetChanged.
 */
public final class MaterialListAdapter extends RecyclerView.Adapter<MaterialListAdapter.SectionViewHolder> {
    public final Context context;
    /**
     * Section order is the map's iteration order. An ordered map such as LinkedHashMap keeps
     * sections stable; a HashMap would order them arbitrarily.
     */
    public Map<String, ? extends List<MaterialItem>> items;

    public static final class SectionViewHolder extends RecyclerView.ViewHolder {
        public final TextView categoryView;
        public final RecyclerView itemsView;

        public SectionViewHolder(View view) {
            super(view);
            categoryView = view.findViewById(R.id.tv_category);
            itemsView = view.findViewById(R.id.rv_material_items);
            // Set once per holder, so a recycled section keeps its layout manager and only its
            // adapter is swapped.
            itemsView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        }
    }

    public MaterialListAdapter(Context context, Map<String, ? extends List<MaterialItem>> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final SectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SectionViewHolder(LayoutInflater.from(context).inflate(R.layout.item_material_section, parent, false));
    }

    @Override
    public final void onBindViewHolder(SectionViewHolder holder, int position) {
        // Copies the keys on every bind and indexes them in iteration order. With keys [A, B, C],
        // position 1 binds B.
        String category = new ArrayList<>(items.keySet()).get(position);
        holder.categoryView.setText(category);
        // A fresh inner adapter is made on each bind, so a section never shows grades left from an
        // earlier category.
        holder.itemsView.setAdapter(new MaterialComparisonAdapter(items.get(category)));
    }
}
