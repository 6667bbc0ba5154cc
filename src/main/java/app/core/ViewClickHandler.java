/*
 * A single click listener shared by many screens. kind picks a branch, and target is cast to the
 * activity, fragment or dialog type that branch expects, so a mismatched pair fails with
 * ClassCastException on click. Branches close a screen, switch a specification list, show a menu
 * or dialog, start another activity, or start a download. The request branches validate input
 * fields, show a loading indicator, and post a JSON body with a 3000 ms timeout. The reply goes to
 * a response handler that receives the activity. A kind with no case does nothing.
 */
package app.core;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupMenu;

import androidx.fragment.app.Fragment;

import com.fenrebex.pipeline.cooperation.R;
import com.fenrebex.pipeline.cooperation.activity.ActivationActivity;
import com.fenrebex.pipeline.cooperation.activity.ChangePasswordActivity;
import com.fenrebex.pipeline.cooperation.activity.ChangePhoneActivity;
import com.fenrebex.pipeline.cooperation.activity.DeprecatedSpecificationsActivity;
import com.fenrebex.pipeline.cooperation.activity.FeedbackActivity;
import com.fenrebex.pipeline.cooperation.activity.LevelActivity;
import com.fenrebex.pipeline.cooperation.activity.LoginActivity;
import com.fenrebex.pipeline.cooperation.activity.PhotoTranslateActivity;
import com.fenrebex.pipeline.cooperation.activity.ProtractorActivity;
import com.fenrebex.pipeline.cooperation.activity.RegisterActivity;
import com.fenrebex.pipeline.cooperation.activity.ServiceActivity;
import com.fenrebex.pipeline.cooperation.activity.SpecificationsActivity;
import com.fenrebex.pipeline.cooperation.activity.TaskActivity;
import com.fenrebex.pipeline.cooperation.activity.TranslateActivity;
import com.fenrebex.pipeline.cooperation.activity.WebActivity;
import com.fenrebex.pipeline.cooperation.base.PipelineApplication;
import com.fenrebex.pipeline.cooperation.calculate.CalculateActivity;
import com.fenrebex.pipeline.cooperation.dialog.HintDialog;
import com.fenrebex.pipeline.cooperation.dialog.PipelineDialog;
import com.fenrebex.pipeline.cooperation.dialog.UpdateDialog;
import com.loopj.android.http.AsyncHttpClient;

import cz.msebera.android.httpclient.HttpEntity;

import org.json.JSONException;
import org.json.JSONObject;

public final class ViewClickHandler implements View.OnClickListener {
    // Selects which target's click behaviour runs
    public final int kind;
    /**
     * Held for as long as this listener is attached to a view.
     */
    public final Object target;

    @Override
    public final void onClick(View view) {
        // proceed is cleared by failed checks in the change-phone and register branches; canLogin
        // is set only in the login branch, once both of its checks pass.
        boolean proceed = true;
        boolean canLogin = false;
        switch (this.kind) {
            case 0:
                ((ActivationActivity) this.target).finish();
                return;
            case 1:
                ChangePasswordActivity changePasswordActivity = (ChangePasswordActivity) this.target;
                String account = changePasswordActivity.accountEt.getText().toString();
                // showLoading is only reached for a valid account, and a false result from it
                // means no request is sent. Unlike the change-phone branch, the account is not
                // trimmed.
                if (changePasswordActivity.isValidAccount(account)
                        && CommonUtils.showLoading(changePasswordActivity, ResourceStrings.getString(R.string.requesting))) {
                    // The code button is disabled before the request goes out, and nothing in this
                    // branch enables it again.
                    changePasswordActivity.verificationCodeBtn.setEnabled(false);
                    JSONObject params = new JSONObject();
                    try {
                        params.put("phone", account);
                    } catch (JSONException e) {
                        // A failed put is only logged; the request is still sent with whatever
                        // fields were added.
                        e.printStackTrace();
                    }
                    HttpEntity entity = CommonUtils.toJsonEntity(params);
                    AsyncHttpClient client = AppUtils.createHttpClient();
                    client.setTimeout(3000);
                    client.post(changePasswordActivity,
                            "https://api.example:7081/selfCalculator/app/pipeline/forgetCode",
                            entity, null, new ChangePasswordCodeHandler(changePasswordActivity));
                    return;
                }
                return;
            case 2:
                ChangePhoneActivity changePhoneActivity = (ChangePhoneActivity) this.target;
                String newPhone = changePhoneActivity.newPhoneEt.getText().toString().trim();
                String code = changePhoneActivity.verificationCodeEt.getText().toString().trim();
                // The code is checked only when the new phone is valid, so an invalid number never
                // reaches the code toast.
                if (changePhoneActivity.isValidNewPhone(newPhone)) {
                    if (TextUtils.isEmpty(code)) {
                        AppUtils.showToast(ResourceStrings.getString(R.string.input_verification_code));
                        proceed = false;
                    }
                } else {
                    proceed = false;
                }
                if (proceed && CommonUtils.showLoading(changePhoneActivity, ResourceStrings.getString(R.string.requesting))) {
                    JSONObject phoneParams = new JSONObject();
                    try {
                        phoneParams.put("phone", newPhone);
                        phoneParams.put("phoneCode", code);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    HttpEntity phoneEntity = CommonUtils.toJsonEntity(phoneParams);
                    AsyncHttpClient phoneClient = AppUtils.createHttpClient();
                    // The token header is added even when channelId is empty, unlike the feedback
                    // branch.
                    phoneClient.addHeader("token", PipelineApplication.channelId);
                    phoneClient.setTimeout(3000);
                    phoneClient.post(changePhoneActivity,
                            "https://api.example:7081/selfCalculator/app/pipeline/updatePhone",
                            phoneEntity, null, new ChangePhoneResponseHandler(changePhoneActivity, newPhone));
                    return;
                }
                return;
            case 3:
                DeprecatedSpecificationsActivity deprecatedSpecificationsActivity = (DeprecatedSpecificationsActivity) this.target;
                deprecatedSpecificationsActivity.specificationAdapter.setItems(deprecatedSpecificationsActivity.metricSpecs);
                deprecatedSpecificationsActivity.specificationsMmTv.setBackground(ResourceStrings.getDrawable(R.drawable.bg_goods_item_selected));
                deprecatedSpecificationsActivity.specificationsInchTv.setBackground(ResourceStrings.getDrawable(R.drawable.bg_goods_item));
                return;
            case 4:
                FeedbackActivity feedbackActivity = (FeedbackActivity) this.target;
                // Content is checked before contact information, so with both empty only the
                // content toast shows. The text is not trimmed, so whitespace-only input passes.
                if (TextUtils.isEmpty(feedbackActivity.bodyEt.getText().toString())) {
                    AppUtils.showToast("请输入反馈内容");
                    return;
                }
                if (TextUtils.isEmpty(feedbackActivity.contactInformationEt.getText().toString())) {
                    AppUtils.showToast("请输入联系方式");
                    return;
                }
                String content = feedbackActivity.bodyEt.getText().toString();
                String contactInformation = feedbackActivity.contactInformationEt.getText().toString();
                if (CommonUtils.showLoading(feedbackActivity, ResourceStrings.getString(R.string.requesting))) {
                    JSONObject feedbackParams = new JSONObject();
                    try {
                        feedbackParams.put("content", content);
                        // The type field is always 3 for this request.
                        feedbackParams.put("type", 3);
                        feedbackParams.put("version", com.blankj.utilcode.util.AppUtils.getAppVersionName());
                        feedbackParams.put("contactInformation", contactInformation);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    HttpEntity feedbackEntity = CommonUtils.toJsonEntity(feedbackParams);
                    AsyncHttpClient feedbackClient = AppUtils.createHttpClient();
                    // With an empty channelId the request goes to the without-token endpoint and
                    // carries no token header; otherwise it goes to the token endpoint with the
                    // header.
                    if (!TextUtils.isEmpty(PipelineApplication.channelId)) {
                        feedbackClient.addHeader("token", PipelineApplication.channelId);
                    }
                    feedbackClient.setTimeout(3000);
                    feedbackClient.post(feedbackActivity,
                            TextUtils.isEmpty(PipelineApplication.channelId) ? "https://api.example:7081/selfCalculator/app/feedbackWithoutToken" : "https://api.example:7081/selfCalculator/app/feedback",
                            feedbackEntity, null, new FeedbackResponseHandler(feedbackActivity));
                    return;
                }
                return;
            case 5:
                LevelActivity levelActivity = (LevelActivity) this.target;
                // The menu is anchored to the clicked view.
                PopupMenu popupMenu = new PopupMenu(levelActivity, view);
                popupMenu.getMenuInflater().inflate(R.menu.main, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new LevelMenuItemListener(levelActivity));
                popupMenu.show();
                return;
            case 6:
                LoginActivity loginActivity = (LoginActivity) this.target;
                String loginAccount = loginActivity.accountInput.getText().toString();
                String loginCode = loginActivity.codeInput.getText().toString();
                // An invalid account leaves canLogin false without a toast from this branch; a
                // valid account with an empty code shows the code toast.
                if (loginActivity.isValidAccount(loginAccount)) {
                    if (TextUtils.isEmpty(loginCode)) {
                        AppUtils.showToast(ResourceStrings.getString(R.string.input_verification_code));
                    } else {
                        canLogin = true;
                    }
                }
                if (canLogin && CommonUtils.showLoading(loginActivity, ResourceStrings.getString(R.string.requesting))) {
                    JSONObject loginParams = new JSONObject();
                    try {
                        // Model and device id are cached under the "calculate" prefs. If either is
                        // missing, both are recomputed and both are written back.
                        String model = SharedPrefs.getString("calculate", "model");
                        String androidId = SharedPrefs.getString("calculate", "androidId");
                        if (TextUtils.isEmpty(model) || TextUtils.isEmpty(androidId)) {
                            String buildModel = Build.MODEL;
                            // All whitespace is removed, so "Pixel 7 Pro" becomes "Pixel7Pro"; a
                            // null model becomes an empty string.
                            model = buildModel != null ? buildModel.trim().replaceAll("\\s*", "") : "";
                            String string = Settings.Secure.getString(com.blankj.utilcode.util.Utils.getApp().getContentResolver(), "android_id");
                            // A null id or one specific fixed value is stored as an empty string.
                            androidId = ("9774d56d682e549c".equals(string) || string == null) ? "" : string;
                            SharedPrefs.putString("calculate", "model", model);
                            SharedPrefs.putString("calculate", "androidId", androidId);
                        }
                        loginParams.put("phone", loginAccount);
                        loginParams.put("phoneCode", loginCode);
                        loginParams.put("model", model);
                        loginParams.put("androidId", androidId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    HttpEntity loginEntity = CommonUtils.toJsonEntity(loginParams);
                    AsyncHttpClient loginClient = AppUtils.createHttpClient();
                    loginClient.setTimeout(3000);
                    loginClient.post(loginActivity,
                            "https://api.example:7081/selfCalculator/app/pipeline/login",
                            loginEntity, null, new LoginResponseHandler(loginActivity));
                    return;
                }
                return;
            case 7:
                ((PhotoTranslateActivity) this.target).finish();
                return;
            case 8:
                ((ProtractorActivity) this.target).finish();
                return;
            case 9:
                RegisterActivity registerActivity = (RegisterActivity) this.target;
                String registerAccount = registerActivity.accountEt.getText().toString();
                String registerCode = registerActivity.codeEt.getText().toString();
                String password = registerActivity.passwordEt.getText().toString();
                // Checks run in the order account, then code, then password, and only the first
                // failure shows a toast.
                if (registerActivity.isValidAccount(registerAccount)) {
                    if (TextUtils.isEmpty(registerCode)) {
                        AppUtils.showToast(ResourceStrings.getString(R.string.input_verification_code));
                        proceed = false;
                    } else if (TextUtils.isEmpty(password)) {
                        AppUtils.showToast(ResourceStrings.getString(R.string.input_password));
                        proceed = false;
                    }
                } else {
                    proceed = false;
                }
                if (proceed && CommonUtils.showLoading(registerActivity, ResourceStrings.getString(R.string.requesting))) {
                    JSONObject registerParams = new JSONObject();
                    try {
                        registerParams.put("phone", registerAccount);
                        registerParams.put("phoneCode", registerCode);
                        registerParams.put("password", password);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    HttpEntity registerEntity = CommonUtils.toJsonEntity(registerParams);
                    AsyncHttpClient registerClient = AppUtils.createHttpClient();
                    registerClient.setTimeout(3000);
                    registerClient.post(registerActivity,
                            "https://api.example:7081/selfCalculator/app/pipeline/register",
                            registerEntity, null,
                            new RegisterResponseHandler(registerActivity, registerAccount, password));
                    return;
                }
                return;
            case 10:
                ServiceActivity serviceActivity = (ServiceActivity) this.target;
                // Opens the QQ group page; ignored when no app can handle the link
                Intent intent = new Intent();
                intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3DYOUR_QQ_GROUP_KEY"));
                try {
                    serviceActivity.startActivity(intent);
                } catch (Exception e) {
                }
                return;
            case 11:
                SpecificationsActivity specificationsActivity = (SpecificationsActivity) this.target;
                // Reads the static mmSpecificationItems, where the deprecated screen uses its
                // instance metricSpecs. Both branches mark the mm tab selected and the inch tab
                // unselected.
                specificationsActivity.specificationAdapter.setItems(SpecificationsActivity.mmSpecificationItems);
                specificationsActivity.specificationsMmTv.setBackground(ResourceStrings.getDrawable(R.drawable.bg_goods_item_selected));
                specificationsActivity.specificationsInchTv.setBackground(ResourceStrings.getDrawable(R.drawable.bg_goods_item));
                return;
            case 12:
                TaskActivity taskActivity = (TaskActivity) this.target;
                // The title comes from resources and the body text is fixed. The dismiss listener
                // wraps this same dialog and is set before show.
                PipelineDialog pipelineDialog = new PipelineDialog(taskActivity, ResourceStrings.getString(R.string.task_illustrate), "1.邀请用户注册、下载并打开应用则算有效邀请，否则不计入成功分享次数\n2.系统会对用户真实性进行核验，如发现作弊行为，则取消任务奖励，情节严重者会进行封号处理!\n3.如有其他疑问，可联系在线客服进行咨询");
                pipelineDialog.dismissListener = new DialogCallbacks(pipelineDialog);
                pipelineDialog.show();
                return;
            case 13:
                ((TranslateActivity) this.target).finish();
                return;
            case 14:
                ((WebActivity) this.target).finish();
                return;
            case 15:
                ((CalculateActivity) this.target).finish();
                return;
            case 16:
                HintDialog hintDialog = (HintDialog) this.target;
                hintDialog.dismiss();
                return;
            case 17:
                UpdateDialog updateDialog = (UpdateDialog) this.target;
                // The download starts first. updateStarted is set before dismiss, so anything
                // reacting to the dismissal can already read it.
                UpdateDownloader.download(updateDialog.context, updateDialog.downloadUrl, updateDialog.versionName);
                updateDialog.updateStarted = true;
                updateDialog.dismiss();
                return;
            case 18:
                Fragment levelFragment = (InformationFragment) this.target;
                // LevelActivity opens only when VipStatus.check passes; otherwise this branch does
                // nothing.
                if (VipStatus.check(levelFragment.getActivity())) {
                    levelFragment.startActivity(new Intent(levelFragment.getActivity(), LevelActivity.class));
                    return;
                }
                return;
            case 19:
                Fragment activationFragment = (MineFragment) this.target;
                // Opens the activation screen without any check.
                activationFragment.startActivity(new Intent(activationFragment.getActivity(), ActivationActivity.class));
                return;
        }
    }

    /**
     * Parameters are taken as target then kind, the reverse of the field order.
     */
    public ViewClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
