/*
 * Binds a list of GridItem entries to RecyclerView rows inflated from item_calculator, showing
 * each item's image through Glide, its title and a VIP badge. Each row gets a
 * CalculatorItemClickListener built from this adapter and its item.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenrebex.pipeline.cooperation.R;

import java.util.List;

public final class CalculatorAdapter extends RecyclerView.Adapter {
  public final Context context;
  public final List<GridItem> items;

  public CalculatorAdapter(Context context, List<GridItem> items) {
    // The list is held by reference and getItemCount reads its size live, so callers that change
    // it must notify the adapter.
    this.items = items;
    this.context = context;
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // attachToRoot is false because RecyclerView attaches the row view itself.
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_calculator, parent,
        false);
    return new CalculatorViewHolder(view);
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    CalculatorViewHolder calculatorHolder = (CalculatorViewHolder) holder;
    GridItem item = items.get(position);
    Glide.with(calculatorHolder.itemView).load(item.getSrc()).into(calculatorHolder.icon);
    calculatorHolder.title.setText(item.getTitle());
    // The badge is hidden when VipStatus.isVip() is true and shown otherwise, and it is read again
    // on every bind, so a rebind picks up a change in status.
    calculatorHolder.vipBadge.setVisibility(VipStatus.isVip() ? View.GONE : View.VISIBLE);
    calculatorHolder.itemView.setOnClickListener(new CalculatorItemClickListener(this, item, 0));
  }

  @Override
  public final int getItemCount() {
    return items.size();
  }

  @Override
  public final int getItemViewType(int position) {
    // Each position reports its own view type, so RecyclerView reuses a holder only for the
    // position it was created for.
    return position;
  }

  public final class CalculatorViewHolder extends RecyclerView.ViewHolder {
    public final ImageView icon;
    public final TextView title;
    public final ImageView vipBadge;

    public CalculatorViewHolder(View itemView) {
      super(itemView);
      icon = itemView.findViewById(R.id.iv_img);
      vipBadge = itemView.findViewById(R.id.iv_vip);
      title = itemView.findViewById(R.id.tv_title);
    }
  }
}
