/*
 * Handles a tap on a sign-in row's button, routing it by the button's current label. If the label
 * equals the sign_in string, the adapter's callback target, a TaskActivity, requests a sign-in.
 * Otherwise the listener's target is asked to grant the reward for this row's task id.
 */
package app.core;

import android.view.View;

import com.fenrebex.pipeline.cooperation.R;
import com.fenrebex.pipeline.cooperation.activity.TaskActivity;

public final class SignInClickListener implements View.OnClickListener {
    public final SignInTaskAdapter.SignInViewHolder holder;
    public final SignInTaskAdapter adapter;
    public final SignInRewardItem task;

    @Override
    public final void onClick(View view) {
        // The button is made unclickable before either request starts, so a second tap does
        // nothing; nothing in this listener makes it clickable again.
        holder.receiveButton.setClickable(false);
        if (ResourceStrings.getString(R.string.sign_in).equals(holder.receiveButton.getText().toString())) {
            AdapterItemClickListener callback = (AdapterItemClickListener) adapter.callback;
            TaskActivity taskActivity = (TaskActivity) callback.target;
            taskActivity.requestSignIn();
            return;
        }
        SignInTaskAdapter.ItemListener rewardListener = adapter.listener;
        Long id = task.getId();
        // Both casts assume the listener is a CallbackHandler whose target is a TaskActivity;
        // anything else throws ClassCastException.
        TaskActivity taskActivity = (TaskActivity) ((CallbackHandler) rewardListener).target;
        taskActivity.receiveReward(id, 1);
    }

    public SignInClickListener(SignInTaskAdapter adapter, SignInTaskAdapter.SignInViewHolder holder, SignInRewardItem task) {
        this.adapter = adapter;
        this.holder = holder;
        this.task = task;
    }
}
