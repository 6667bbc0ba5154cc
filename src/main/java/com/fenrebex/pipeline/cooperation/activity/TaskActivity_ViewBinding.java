/*
 * Fills every view field of TaskActivity by looking each one up in a root view, pairing ids with
 * fields the same way the BindView annotations there do. Each lookup goes through ViewFinder.find
 * with the id, a text naming the target field and the expected view class. Nothing else is set
 * here: the adapters, listeners and data fields are left for TaskActivity.onCreate to prepare.
 */
package com.fenrebex.pipeline.cooperation.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.fenrebex.pipeline.cooperation.R;

import app.core.ViewFinder;

public class TaskActivity_ViewBinding implements Unbinder {
  /**
   * The constructor does all the work: it searches source for each listed id and writes the 34
   * view fields of target directly.
   */
  public TaskActivity_ViewBinding(TaskActivity target, View source) {
    // The quoted text names the field being filled and is passed to ViewFinder along with the id
    // and the class.
    target.backIv = ViewFinder.find(source, R.id.iv_back, "field 'backIv'", ImageView.class);
    target.allSignInCountTv = ViewFinder.find(source, R.id.tv_all_sign_in_count, "field 'allSignInCountTv'", TextView.class);
    // The seven reward slots are bound in order; setRewardIcon later fills only those whose week
    // number appears in the reply.
    target.reward1Iv = ViewFinder.find(source, R.id.iv_reward_1, "field 'reward1Iv'", ImageView.class);
    target.reward2Iv = ViewFinder.find(source, R.id.iv_reward_2, "field 'reward2Iv'", ImageView.class);
    target.reward3Iv = ViewFinder.find(source, R.id.iv_reward_3, "field 'reward3Iv'", ImageView.class);
    target.reward4Iv = ViewFinder.find(source, R.id.iv_reward_4, "field 'reward4Iv'", ImageView.class);
    target.reward5Iv = ViewFinder.find(source, R.id.iv_reward_5, "field 'reward5Iv'", ImageView.class);
    target.reward6Iv = ViewFinder.find(source, R.id.iv_reward_6, "field 'reward6Iv'", ImageView.class);
    target.reward7Iv = ViewFinder.find(source, R.id.iv_reward_7, "field 'reward7Iv'", ImageView.class);
    target.signIn1Iv = ViewFinder.find(source, R.id.iv_sign_in_1, "field 'signIn1Iv'", ImageView.class);
    target.signIn2Iv = ViewFinder.find(source, R.id.iv_sign_in_2, "field 'signIn2Iv'", ImageView.class);
    target.signIn3Iv = ViewFinder.find(source, R.id.iv_sign_in_3, "field 'signIn3Iv'", ImageView.class);
    target.signIn4Iv = ViewFinder.find(source, R.id.iv_sign_in_4, "field 'signIn4Iv'", ImageView.class);
    target.signIn5Iv = ViewFinder.find(source, R.id.iv_sign_in_5, "field 'signIn5Iv'", ImageView.class);
    target.signIn6Iv = ViewFinder.find(source, R.id.iv_sign_in_6, "field 'signIn6Iv'", ImageView.class);
    target.signIn7Iv = ViewFinder.find(source, R.id.iv_sign_in_7, "field 'signIn7Iv'", ImageView.class);
    // The mark images here and the texts bound after them form the pairs that setSignInIcon
    // toggles, one pair per day slot.
    target.signInMark1Iv = ViewFinder.find(source, R.id.iv_sign_in_mark_1, "field 'signInMark1Iv'", ImageView.class);
    target.signInMark2Iv = ViewFinder.find(source, R.id.iv_sign_in_mark_2, "field 'signInMark2Iv'", ImageView.class);
    target.signInMark3Iv = ViewFinder.find(source, R.id.iv_sign_in_mark_3, "field 'signInMark3Iv'", ImageView.class);
    target.signInMark4Iv = ViewFinder.find(source, R.id.iv_sign_in_mark_4, "field 'signInMark4Iv'", ImageView.class);
    target.signInMark5Iv = ViewFinder.find(source, R.id.iv_sign_in_mark_5, "field 'signInMark5Iv'", ImageView.class);
    target.signInMark6Iv = ViewFinder.find(source, R.id.iv_sign_in_mark_6, "field 'signInMark6Iv'", ImageView.class);
    target.signInMark7Iv = ViewFinder.find(source, R.id.iv_sign_in_mark_7, "field 'signInMark7Iv'", ImageView.class);
    target.signIn1Tv = ViewFinder.find(source, R.id.tv_sign_in_1, "field 'signIn1Tv'", TextView.class);
    target.signIn2Tv = ViewFinder.find(source, R.id.tv_sign_in_2, "field 'signIn2Tv'", TextView.class);
    target.signIn3Tv = ViewFinder.find(source, R.id.tv_sign_in_3, "field 'signIn3Tv'", TextView.class);
    target.signIn4Tv = ViewFinder.find(source, R.id.tv_sign_in_4, "field 'signIn4Tv'", TextView.class);
    target.signIn5Tv = ViewFinder.find(source, R.id.tv_sign_in_5, "field 'signIn5Tv'", TextView.class);
    target.signIn6Tv = ViewFinder.find(source, R.id.tv_sign_in_6, "field 'signIn6Tv'", TextView.class);
    target.signIn7Tv = ViewFinder.find(source, R.id.tv_sign_in_7, "field 'signIn7Tv'", TextView.class);
    // This is the button that loadTaskInfo styles and requestSignIn disables and enables again.
    target.signInTv = ViewFinder.find(source, R.id.tv_sign_in, "field 'signInTv'", TextView.class);
    target.shareTaskIllustrateTv = ViewFinder.find(source, R.id.tv_share_task_illustrate, "field 'shareTaskIllustrateTv'", TextView.class);
    // Both recycler views are bound here, but their layout managers and adapters are set in
    // onCreate.
    target.shareTaskRv = ViewFinder.find(source, R.id.rv_share_task, "field 'shareTaskRv'", RecyclerView.class);
    target.signInTaskRv = ViewFinder.find(source, R.id.rv_sign_in_task, "field 'signInTaskRv'", RecyclerView.class);
  }

  /**
   * unbind clears no fields, so the references set above stay on the activity.
   */
  @Override
  public void unbind() {
  }
}
