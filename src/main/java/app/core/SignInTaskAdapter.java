/*
 * Binds a list of sign-in reward tiers to rows of a RecyclerView. Each row shows the target days
 * twice, the days signed in so far, the reward, and one action button. The button's label,
 * colours, background and clickability come from the item's progress and flags. The list is passed
 * to the constructor and read directly by getItemCount and onBindViewHolder, so it must not be
 * null.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrebex.pipeline.cooperation.R;

import java.util.List;

public final class SignInTaskAdapter extends RecyclerView.Adapter<SignInTaskAdapter.SignInViewHolder> {
    public ItemListener listener;
    public List<SignInRewardItem> items = null;
    public ItemCallback callback = null;

    public interface ItemCallback {
    }

    public final class SignInViewHolder extends RecyclerView.ViewHolder {
        public final TextView actualDays;
        public final TextView receiveButton;
        public final TextView rewardDays;
        public final TextView targetDaysFirst;
        public final TextView targetDaysSecond;

        public SignInViewHolder(View view) {
            super(view);
            this.targetDaysFirst = view.findViewById(R.id.tv_target_days_1);
            this.actualDays = view.findViewById(R.id.tv_actual_days);
            this.targetDaysSecond = view.findViewById(R.id.tv_target_days_2);
            this.rewardDays = view.findViewById(R.id.tv_reward_days);
            this.receiveButton = view.findViewById(R.id.tv_receive);
        }
    }

    public interface ItemListener {
    }

    @Override
    public int getItemCount() {
        // Throws if the constructor was given a null list.
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so a holder is only reused for
        // the same position and onCreateViewHolder can ignore viewType.
        return position;
    }

    @Override
    public void onBindViewHolder(SignInViewHolder holder, int position) {
        SignInRewardItem item = this.items.get(position);
        holder.targetDaysFirst.setText(String.valueOf(item.getStandardDays()));
        holder.actualDays.setText(String.valueOf(item.getAllSignInDays()));
        holder.targetDaysSecond.setText(String.valueOf(item.getStandardDays()));
        // A reward of -1 marks a permanent membership. Any other value is shown as a count, e.g. 7
        // becomes "VIP +7天".
        if (item.getRewardDays() == -1) {
            holder.rewardDays.setText(R.string.permanent_member);
        } else {
            holder.rewardDays.setText(StringBuilderFactory.newBuilder("VIP +").append(item.getRewardDays()).append("天").toString());
        }
        // Four button states come from two checks. If the target is reached, isReceived 0 gives a
        // clickable receive button and anything else gives "already received". If it is not
        // reached, isTodaySignIn 0 gives a clickable sign-in button and anything else gives
        // "already signed in". E.g. standard 7, signed 5, isTodaySignIn 0 gives sign in.
        if (item.getAllSignInDays() >= item.getStandardDays()) {
            if (item.getIsReceived() == 0) {
                holder.receiveButton.setText(R.string.receive);
                holder.receiveButton.setTextColor(ResourceStrings.getColor(R.color.dark_gray));
                holder.receiveButton.setBackground(ResourceStrings.getDrawable(R.drawable.bg_receive));
                holder.receiveButton.setClickable(true);
            } else {
                holder.receiveButton.setText(R.string.already_receive);
                holder.receiveButton.setTextColor(ResourceStrings.getColor(R.color.gray1));
                holder.receiveButton.setBackground(ResourceStrings.getDrawable(R.drawable.bg_task_done));
                holder.receiveButton.setClickable(false);
            }
        } else if (item.getIsTodaySignIn() == 0) {
            holder.receiveButton.setText(R.string.sign_in);
            holder.receiveButton.setTextColor(ResourceStrings.getColor(R.color.dark_gray));
            holder.receiveButton.setBackground(ResourceStrings.getDrawable(R.drawable.bg_un_sign_in));
            holder.receiveButton.setClickable(true);
        } else {
            holder.receiveButton.setText(R.string.already_sign_in);
            holder.receiveButton.setTextColor(ResourceStrings.getColor(R.color.gray1));
            holder.receiveButton.setBackground(ResourceStrings.getDrawable(R.drawable.bg_task_done));
            holder.receiveButton.setClickable(false);
        }
        // A listener is set only in clickable states, because View.setOnClickListener would also
        // make the view clickable. In the other states, setClickable(false) stops a listener left
        // from an earlier bind of this holder from firing on touch.
        if (holder.receiveButton.isClickable()) {
            holder.receiveButton.setOnClickListener(new SignInClickListener(this, holder, item));
        }
    }

    @Override
    public SignInViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is still passed so the layout params are resolved.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task_sign_in, parent, false);
        return new SignInViewHolder(view);
    }

    public SignInTaskAdapter(List list) {
        this.items = list;
    }
}
