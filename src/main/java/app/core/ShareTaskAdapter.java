/*
 * RecyclerView adapter for the share reward tiers on the task screen. Each row shows the target
 * share count twice, the user's actual count and the reward. Its button takes one of three states
 * at bind time: share more (callback), claim (listener, with the tier id) or already claimed (no
 * click). listener and callback are public fields that must be set before a row is tapped.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrebex.pipeline.cooperation.R;

import java.util.List;

/**
 * Lists share reward tiers; a reached and unclaimed tier is received through listener, an unreached
 * one offers sharing through callback.
 */
public final class ShareTaskAdapter extends RecyclerView.Adapter<ShareTaskAdapter.ShareViewHolder> {
    public ItemListener listener;
    /**
     * The caller's list is kept as is, not copied. Later changes show only after the adapter is
     * notified.
     */
    public List<ShareInfoBean> items;
    public ItemCallback callback;

    public interface ItemCallback {
        void onShare();
    }

    public interface ItemListener {
        void onReceive(Long rewardId);
    }

    public final class ShareViewHolder extends RecyclerView.ViewHolder {
        public final TextView targetTimesFirst;
        public final TextView actualTimes;
        public final TextView targetTimesSecond;
        public final TextView rewardDays;
        public final TextView receiveButton;

        public ShareViewHolder(View view) {
            super(view);
            this.targetTimesFirst = view.findViewById(R.id.tv_target_times_1);
            this.actualTimes = view.findViewById(R.id.tv_actual_times);
            this.targetTimesSecond = view.findViewById(R.id.tv_target_times_2);
            this.rewardDays = view.findViewById(R.id.tv_reward_days);
            this.receiveButton = view.findViewById(R.id.tv_receive);
        }
    }

    @Override
    public int getItemCount() {
        // A null list throws here, so items must be given before the adapter is attached.
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(ShareViewHolder holder, int position) {
        ShareInfoBean item = this.items.get(position);
        holder.targetTimesFirst.setText(String.valueOf(item.getStandardShareTimes()));
        holder.actualTimes.setText(String.valueOf(item.getAllShareTimes()));
        holder.targetTimesSecond.setText(String.valueOf(item.getStandardShareTimes()));
        // A rewardDays of -1 means a permanent membership. Any other value is shown as extra VIP
        // days; for example, 7 gives "VIP +7天".
        if (item.getRewardDays() == -1) {
            holder.rewardDays.setText(R.string.permanent_member);
        } else {
            holder.rewardDays.setText(StringBuilderFactory.newBuilder("VIP +").append(item.getRewardDays()).append("天").toString());
        }
        // The states are checked in order: not reached, then reached but unclaimed (isReceived 0),
        // else claimed. For example, 3 shares of 5 shows the share button even when isReceived is
        // 0.
        if (item.getAllShareTimes() < item.getStandardShareTimes()) {
            holder.receiveButton.setText(R.string.go_share);
            holder.receiveButton.setTextColor(ResourceStrings.getColor(R.color.dark_gray));
            holder.receiveButton.setBackground(ResourceStrings.getDrawable(R.drawable.bg_un_sign_in));
            holder.receiveButton.setOnClickListener(v -> callback.onShare());
        } else if (item.getIsReceived() == 0) {
            holder.receiveButton.setText(R.string.receive);
            holder.receiveButton.setTextColor(ResourceStrings.getColor(R.color.dark_gray));
            holder.receiveButton.setBackground(ResourceStrings.getDrawable(R.drawable.bg_receive));
            // The lambda captures this row's item, so a recycled holder gets a fresh listener on
            // each bind.
            holder.receiveButton.setOnClickListener(v -> listener.onReceive(item.getId()));
        } else {
            holder.receiveButton.setText(R.string.already_receive);
            holder.receiveButton.setTextColor(ResourceStrings.getColor(R.color.gray1));
            holder.receiveButton.setBackground(ResourceStrings.getDrawable(R.drawable.bg_task_done));
            // Clearing the listener matters because holders are reused. A claimed row would
            // otherwise keep the click action of the row it last showed.
            holder.receiveButton.setOnClickListener(null);
        }
    }

    @Override
    public ShareViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new ShareViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task_share, parent, false));
    }

    /**
     * The list is a raw List, so the caller must pass ShareInfoBean elements, or binding throws
     * ClassCastException.
     */
    public ShareTaskAdapter(List list) {
        this.items = list;
    }
}
