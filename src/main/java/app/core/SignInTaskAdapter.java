package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrebex.pipeline.cooperation.R;

import java.util.List;

/**
 * Lists sign-in reward tiers and sets the receive button of each row from its progress and claim
 * state.
 */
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

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        // items must be non-null, because the count is read straight from it.
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int i) {
        // Returning the position gives every row its own view type, so a holder is only reused for
        // the same position.
        return i;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(SignInViewHolder signInViewHolder, int i) {
        SignInViewHolder signInViewHolder2 = signInViewHolder;
        SignInRewardItem signInRewardItem = this.items.get(i);
        signInViewHolder2.targetDaysFirst.setText(String.valueOf(signInRewardItem.getStandardDays()));
        signInViewHolder2.actualDays.setText(String.valueOf(signInRewardItem.getAllSignInDays()));
        signInViewHolder2.targetDaysSecond.setText(String.valueOf(signInRewardItem.getStandardDays()));
        // A reward of -1 days means a permanent membership rather than a day count.
        if (signInRewardItem.getRewardDays() == -1) {
            signInViewHolder2.rewardDays.setText(R.string.permanent_member);
        } else {
            // For example, 7 reward days displays as "VIP +7天".
            signInViewHolder2.rewardDays.setText(StringBuilderFactory.newBuilder("VIP +").append(signInRewardItem.getRewardDays()).append("天").toString());
        }
        // Four button states: target reached and unclaimed lets the user receive; target reached
        // and claimed is disabled; target not reached and not signed in today lets the user sign
        // in; already signed in today is disabled.
        if (signInRewardItem.getAllSignInDays() >= signInRewardItem.getStandardDays()) {
            if (signInRewardItem.getIsReceived() == 0) {
                signInViewHolder2.receiveButton.setText(R.string.receive);
                signInViewHolder2.receiveButton.setTextColor(ResourceStrings.getColor(R.color.dark_gray));
                signInViewHolder2.receiveButton.setBackground(ResourceStrings.getDrawable(R.drawable.bg_receive));
                signInViewHolder2.receiveButton.setClickable(true);
            } else {
                signInViewHolder2.receiveButton.setText(R.string.already_receive);
                signInViewHolder2.receiveButton.setTextColor(ResourceStrings.getColor(R.color.gray1));
                signInViewHolder2.receiveButton.setBackground(ResourceStrings.getDrawable(R.drawable.bg_task_done));
                signInViewHolder2.receiveButton.setClickable(false);
            }
        } else if (signInRewardItem.getIsTodaySignIn() == 0) {
            signInViewHolder2.receiveButton.setText(R.string.sign_in);
            signInViewHolder2.receiveButton.setTextColor(ResourceStrings.getColor(R.color.dark_gray));
            signInViewHolder2.receiveButton.setBackground(ResourceStrings.getDrawable(R.drawable.bg_un_sign_in));
            signInViewHolder2.receiveButton.setClickable(true);
        } else {
            signInViewHolder2.receiveButton.setText(R.string.already_sign_in);
            signInViewHolder2.receiveButton.setTextColor(ResourceStrings.getColor(R.color.gray1));
            signInViewHolder2.receiveButton.setBackground(ResourceStrings.getDrawable(R.drawable.bg_task_done));
            signInViewHolder2.receiveButton.setClickable(false);
        }
        // Only an enabled button gets a click handler that acts on this row's item.
        if (signInViewHolder2.receiveButton.isClickable()) {
            signInViewHolder2.receiveButton.setOnClickListener(new SignInClickListener(SignInTaskAdapter.this, signInViewHolder2, signInRewardItem));
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public SignInViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_task_sign_in, viewGroup, false);
        return new SignInViewHolder(view);
    }

    public SignInTaskAdapter(List list) {
        this.items = list;
    }
}
