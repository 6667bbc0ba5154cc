/*
 * The Home category list. A row is highlighted when its bean's isSelected is 1. MenuSelectListener
 * changes the flags and calls notifyDataSetChanged. A tap reports its position to taskListener,
 * and taps are ignored while taskListener is null.
 */
package app.core;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrebex.pipeline.cooperation.R;

import java.util.List;

/**
 * The Home category list; the selected entry is highlighted and a tap goes to taskListener.
 */
public final class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuViewHolder> {
    public final List<MenuBean> items;
    public OnItemClickListener taskListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public MenuAdapter(List<MenuBean> items) {
        this.items = items;
    }

    public final class MenuViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;

        public MenuViewHolder(View view) {
            super(view);
            this.name = view.findViewById(R.id.tv_name);
        }
    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MenuViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(MenuViewHolder holder, int position) {
        // Only the value 1 counts as selected; any other value draws the row as unselected.
        boolean selected = items.get(position).getIsSelected() == 1;
        holder.name.setText(items.get(position).getName());
        holder.name.setBackgroundColor(selected ? Color.WHITE : Color.TRANSPARENT);
        // Selected rows get a white background and the primary colour; the others are transparent
        // with dark grey text.
        holder.name.setTextColor(selected ? ResourceStrings.getColor(R.color.colorPrimary) : Color.DKGRAY);
        holder.itemView.setOnClickListener(v -> {
            if (taskListener != null) {
                // The position is read when the tap happens, not the position captured at bind. If
                // the row has since been removed, this reports RecyclerView.NO_POSITION (-1).
                taskListener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
