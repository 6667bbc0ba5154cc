/*
 * Shows a list of MaterialItem rows in a RecyclerView. Each row inflates
 * item_material_comparison_item and shows the material name alongside its American-standard and
 * Chinese-standard values. The list passed to the constructor is used directly, so changes to it
 * appear only after the adapter is notified.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrebex.pipeline.cooperation.R;

import java.util.List;

public final class MaterialComparisonAdapter extends RecyclerView.Adapter {
    public List<MaterialItem> items;

    /**
     * Looks up the three text views once when the row is inflated, so binding only sets text.
     */
    public final class MaterialViewHolder extends RecyclerView.ViewHolder {
        public final TextView americanStandardText;
        public final TextView chineseStandardText;
        public final TextView materialText;

        public MaterialViewHolder(View view) {
            super(view);
            americanStandardText = view.findViewById(R.id.tv_american_standards);
            chineseStandardText = view.findViewById(R.id.tv_chinese_standards);
            materialText = view.findViewById(R.id.tv_material);
        }
    }

    public MaterialComparisonAdapter(List<MaterialItem> items) {
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Each position reports its own view type, so RecyclerView only recycles a holder into the
        // position it was created for; onCreateViewHolder ignores the type.
        return position;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MaterialViewHolder materialViewHolder = (MaterialViewHolder) holder;
        MaterialItem materialItem = this.items.get(position);
        materialViewHolder.materialText.setText(materialItem.getMaterial());
        materialViewHolder.americanStandardText.setText(materialItem.getEnglish());
        materialViewHolder.chineseStandardText.setText(materialItem.getChinese());
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false attaches the row to the parent only for layout parameters; RecyclerView
        // adds it itself.
        return new MaterialViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_material_comparison_item, parent, false));
    }
}
