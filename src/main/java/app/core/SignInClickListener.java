package app.core;

import android.view.View;

import com.fenrebex.pipeline.cooperation.R;
import com.fenrebex.pipeline.cooperation.activity.TaskActivity;

public final class SignInClickListener implements View.OnClickListener {
    public final SignInTaskAdapter.SignInViewHolder holder;
    public final SignInTaskAdapter ItemListener;
    public final SignInRewardItem task;

    /**
     * The button is disabled before dispatch to block repeat taps, and nothing here re-enables it.
     * If its text equals the sign_in string, sign-in is requested; otherwise the item's reward is
     * claimed with argument 1. The casts assume TaskActivity targets.
     */
    @Override
    public final void onClick(View view) {
        holder.receiveButton.setClickable(false);
        if (ResourceStrings.getString(R.string.sign_in).equals(holder.receiveButton.getText().toString())) {
            AdapterItemClickListener signInItemListener = (AdapterItemClickListener) ItemListener.callback;
            TaskActivity taskActivity = (TaskActivity) signInItemListener.target;
            taskActivity.requestSignIn();
            return;
        }
        SignInTaskAdapter.ItemListener rewardListener = ItemListener.listener;
        Long id = task.getId();
        TaskActivity taskActivity = (TaskActivity) ((CallbackHandler) rewardListener).target;
        taskActivity.receiveReward(id, 1);
    }

    public SignInClickListener(SignInTaskAdapter ItemListener, SignInTaskAdapter.SignInViewHolder signInViewHolder, SignInRewardItem signInRewardItem) {
        this.ItemListener = ItemListener;
        this.holder = signInViewHolder;
        this.task = signInRewardItem;
    }
}
