/*
 * Assigns each of AboutUsActivity's nine view fields by looking up its id under the given source
 * view with ViewFinder.find. Each lookup passes a label naming the target field and the expected
 * view class. unbind is empty, so the activity's fields still hold their views after unbind is
 * called.
 */
package com.fenrebex.pipeline.cooperation.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.fenrebex.pipeline.cooperation.R;

import app.core.ViewFinder;

public class AboutUsActivity_ViewBinding implements Unbinder {
    public AboutUsActivity_ViewBinding(AboutUsActivity targetActivity, View source) {
        targetActivity.imgBack = ViewFinder.find(source, R.id.iv_back, "field 'imgBack'", ImageView.class);
        targetActivity.privacyPolicyLL = ViewFinder.find(source, R.id.ll_privacy_policy, "field 'privacyPolicyLL'", LinearLayout.class);
        targetActivity.userAgreementLL = ViewFinder.find(source, R.id.ll_user_agreement, "field 'userAgreementLL'", LinearLayout.class);
        targetActivity.versionTv = ViewFinder.find(source, R.id.tv_version, "field 'versionTv'", TextView.class);
        targetActivity.updateLl = ViewFinder.find(source, R.id.ll_update, "field 'updateLl'", LinearLayout.class);
        targetActivity.changePasswordLl = ViewFinder.find(source, R.id.ll_change_password, "field 'changePasswordLl'", LinearLayout.class);
        targetActivity.changePhoneLl = ViewFinder.find(source, R.id.ll_change_phone, "field 'changePhoneLl'", LinearLayout.class);
        targetActivity.deleteAccountLl = ViewFinder.find(source, R.id.ll_delete_account, "field 'deleteAccountLl'", LinearLayout.class);
        targetActivity.accountSetTv = ViewFinder.find(source, R.id.tv_account_set, "field 'accountSetTv'", TextView.class);

    }

    @Override
    public void unbind() {
    }

}
