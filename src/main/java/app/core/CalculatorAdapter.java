package app.core;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrebex.pipeline.cooperation.R;

import java.util.List;
import java.util.Objects;

public final class CalculatorAdapter extends RecyclerView.Adapter {
  public final Context context;
  public final List<CalculatorItem> items;

  public CalculatorAdapter(Context context, List<CalculatorItem> items) {
    this.items = items;
    this.context = context;
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_calculator, parent,
        false);
    return new CalculatorViewHolder(view);
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    CalculatorViewHolder holder2 = (CalculatorViewHolder) holder;
    CalculatorItem item = items.get(position);
    View view = holder2.itemView;
    RequestManagerRetriever retriever = com.bumptech.glide.Glide.c(view.getContext());
    RequestManager requestManager;
    if (GlideUtil.isOnBackgroundThread()) {
      requestManager = retriever.getApplicationManager(view.getContext().getApplicationContext());
    } else {
      Objects.requireNonNull(view.getContext(), "Unable to obtain a request manager for a view without a Context");
      Activity activity = RequestManagerRetriever.findActivity(view.getContext());
      if (activity != null) {
        if (activity instanceof FragmentHostActivity) {
          FragmentHostActivity fragmentActivity = (FragmentHostActivity) activity;
          retriever.supportFragmentsByView.clear();
          RequestManagerRetriever.findAllSupportFragmentsWithViews(
              fragmentActivity.getSupportFragmentManager().getFragments(), retriever.supportFragmentsByView);
          View content = fragmentActivity.findViewById(android.R.id.content);
          Fragment fragment = null;
          // Walk up from the item view to find the fragment that hosts it.
          for (; !view.equals(content); view = (View) view.getParent()) {
            fragment = retriever.supportFragmentsByView.getOrDefault(view, null);
            if (fragment != null || !(view.getParent() instanceof View)) {
              break;
            }
          }
          retriever.supportFragmentsByView.clear();
          requestManager = fragment != null
              ? retriever.getForSupportFragment(fragment)
              : retriever.getForFragmentActivity(fragmentActivity);
        } else {
          retriever.fragmentsByView.clear();
          retriever.findAllFragmentsWithViews(activity.getFragmentManager(), retriever.fragmentsByView);
          View content = activity.findViewById(android.R.id.content);
          android.app.Fragment fragment = null;
          for (; !view.equals(content); view = (View) view.getParent()) {
            fragment = retriever.fragmentsByView.getOrDefault(view, null);
            if (fragment != null || !(view.getParent() instanceof View)) {
              break;
            }
          }
          retriever.fragmentsByView.clear();
          if (fragment == null) {
            requestManager = retriever.getForActivity(activity);
          } else {
            if (fragment.getActivity() == null) {
              throw new IllegalArgumentException("You cannot start a load on a fragment before it is attached");
            }
            if (!GlideUtil.isOnBackgroundThread()) {
              if (fragment.getActivity() != null) {
                FrameWaiter frameWaiter = retriever.frameWaiter;
                fragment.getActivity();
                frameWaiter.register();
              }
              FragmentManager childFragmentManager = fragment.getChildFragmentManager();
              requestManager = retriever.fragmentGet(fragment.getActivity(), childFragmentManager, fragment,
                  fragment.isVisible());
            } else {
              requestManager = retriever.getApplicationManager(fragment.getActivity().getApplicationContext());
            }
          }
        }
      } else {
        requestManager = retriever.getApplicationManager(view.getContext().getApplicationContext());
      }
    }
    requestManager.load(item.getSrc()).into(holder2.icon);
    holder2.title.setText(item.getTitle());
    holder2.vipBadge.setVisibility(VipStatus.isVip() ? View.GONE : View.VISIBLE);
    holder2.itemView.setOnClickListener(new CalculatorItemClickListener(this, item, 0));
  }

  @Override
  public final int getItemCount() {
    return items.size();
  }

  @Override
  public final int getItemViewType(int position) {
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
