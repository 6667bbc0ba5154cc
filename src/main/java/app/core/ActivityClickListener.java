/*
 * One click listener serves many screens: kind picks the behaviour, and target must be the
 * matching activity or the cast fails with ClassCastException on click. Request cases check input,
 * open a loading dialog through CommonUtils.showLoading and post a JSON body with AsyncHttpClient.
 * The reply is left to the response handler. Other cases finish the screen, switch a list or start
 * another activity. Kind 10 and any unlisted value do nothing.
 */
package app.core;

import android.content.Intent;
import android.text.TextUtils;
import android.provider.MediaStore;
import android.view.View;

import com.fenrebex.pipeline.cooperation.R;
import com.fenrebex.pipeline.cooperation.activity.ActivationActivity;
import com.fenrebex.pipeline.cooperation.activity.ChangePasswordActivity;
import com.fenrebex.pipeline.cooperation.activity.CustomTranslateActivity;
import com.fenrebex.pipeline.cooperation.activity.DeprecatedSpecificationsActivity;
import com.fenrebex.pipeline.cooperation.activity.FaqDetailActivity;
import com.fenrebex.pipeline.cooperation.activity.FeedbackActivity;
import com.fenrebex.pipeline.cooperation.activity.KnowledgeBaseDetailActivity;
import com.fenrebex.pipeline.cooperation.activity.PhotoTranslateActivity;
import com.fenrebex.pipeline.cooperation.activity.SpecificationsActivity;
import com.fenrebex.pipeline.cooperation.activity.TranslateActivity;
import com.fenrebex.pipeline.cooperation.base.PipelineApplication;
import com.fenrebex.pipeline.cooperation.calculate.CalculateActivity;
import com.loopj.android.http.AsyncHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public final class ActivityClickListener implements View.OnClickListener {
    // Selects which target's click behaviour runs
    public final int kind;
    /**
     * This is the screen the listener acts on; its type must match kind.
     */
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: // ActivationActivity activate
                ActivationActivity activationActivity = (ActivationActivity) this.target;
                // Only the activation code is trimmed, so surrounding spaces are neither sent nor
                // counted as input.
                String activationCode = activationActivity.activationCodeEt.getText().toString().trim();
                if (TextUtils.isEmpty(activationCode)) {
                    AppUtils.showToast(ResourceStrings.getString(R.string.input_activation_code));
                } else if (CommonUtils.showLoading(activationActivity, ResourceStrings.getString(R.string.requesting))) {
                    JSONObject params = new JSONObject();
                    try {
                        params.put("activationCode", activationCode);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    AsyncHttpClient client = AppUtils.createHttpClient();
                    // The activation call carries the channelId token header; the password reset
                    // below sends none.
                    client.addHeader("token", PipelineApplication.channelId);
                    client.post(activationActivity,
                            "https://api.example:7081/selfCalculator/app/pipeline/activation",
                            CommonUtils.toJsonEntity(params), null, new ActivationResponseHandler(activationActivity));
                }
                return;
            case 1: // ChangePasswordActivity reset password
                ChangePasswordActivity passwordActivity = (ChangePasswordActivity) this.target;
                // Account, code and password are read untrimmed, so a field holding only spaces
                // passes the empty checks.
                String account = passwordActivity.accountEt.getText().toString();
                String code = passwordActivity.verificationCodeEt.getText().toString();
                String password = passwordActivity.passwordEt.getText().toString();
                // isValidAccount checks the account first; when it returns false the click ends
                // with no further message from here.
                if (!passwordActivity.isValidAccount(account)) {
                    return;
                }
                // The checks run in the order account, code, password, so only the first missing
                // field is reported.
                if (TextUtils.isEmpty(code)) {
                    AppUtils.showToast(ResourceStrings.getString(R.string.input_verification_code));
                } else if (TextUtils.isEmpty(password)) {
                    AppUtils.showToast(ResourceStrings.getString(R.string.input_password));
                } else if (CommonUtils.showLoading(passwordActivity, ResourceStrings.getString(R.string.requesting))) {
                    JSONObject params = new JSONObject();
                    try {
                        params.put("phone", account);
                        params.put("phoneCode", code);
                        params.put("password", password);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The handler receives the activity, the account and the new password, in that
                    // order.
                    AppUtils.createHttpClient().post(passwordActivity,
                            "https://api.example:7081/selfCalculator/app/pipeline/forgetPassword",
                            CommonUtils.toJsonEntity(params), null,
                            new ChangePasswordResponseHandler(passwordActivity, account, password));
                }
                return;
            case 2: // CustomTranslateActivity back
                ((CustomTranslateActivity) this.target).finish();
                return;
            case 3: // DeprecatedSpecificationsActivity inch list
                DeprecatedSpecificationsActivity deprecatedSpecs = (DeprecatedSpecificationsActivity) this.target;
                // Switching to inch sizes uses this screen's own inchSpecs list, and the mm and
                // inch tabs swap backgrounds so inch shows as selected.
                deprecatedSpecs.specificationAdapter.setItems(deprecatedSpecs.inchSpecs);
                deprecatedSpecs.specificationsMmTv.setBackground(ResourceStrings.getDrawable(R.drawable.bg_goods_item));
                deprecatedSpecs.specificationsInchTv.setBackground(ResourceStrings.getDrawable(R.drawable.bg_goods_item_selected));
                return;
            case 4: // FaqDetailActivity back
                ((FaqDetailActivity) this.target).finish();
                return;
            case 5: // FeedbackActivity back
                ((FeedbackActivity) this.target).finish();
                return;
            case 6: // KnowledgeBaseDetailActivity back
                ((KnowledgeBaseDetailActivity) this.target).finish();
                return;
            case 7: // PhotoTranslateActivity gallery
                PhotoTranslateActivity photoTranslateActivity = (PhotoTranslateActivity) this.target;
                if (photoTranslateActivity.checkTranslatePrerequisites()) {
                    // Request code 1002 marks a gallery pick; the camera capture in
                    // BackClickListener uses 1001.
                    photoTranslateActivity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1002);
                }
                return;
            case 8: // SpecificationsActivity inch list
                SpecificationsActivity specs = (SpecificationsActivity) this.target;
                // Unlike kind 3, this inch list is the static inchSpecificationItems shared by
                // every SpecificationsActivity.
                specs.specificationAdapter.setItems(SpecificationsActivity.inchSpecificationItems);
                specs.specificationsMmTv.setBackground(ResourceStrings.getDrawable(R.drawable.bg_goods_item));
                specs.specificationsInchTv.setBackground(ResourceStrings.getDrawable(R.drawable.bg_goods_item_selected));
                return;
            case 9: // TranslateActivity custom translations
                TranslateActivity translateActivity = (TranslateActivity) this.target;
                translateActivity.startActivity(new Intent(translateActivity, CustomTranslateActivity.class));
                return;
            case 11: // CalculateActivity clear
                ((CalculateActivity) this.target).clearResults();
                return;
            default:
                return;
        }
    }

    public ActivityClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
