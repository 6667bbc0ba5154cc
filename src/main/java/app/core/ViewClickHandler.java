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
    public final Object target;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        boolean proceed = true;
        boolean canLogin = false;
        switch (this.kind) {
            case 0:
                ((ActivationActivity) this.target).finish();
                return;
            case 1:
                ChangePasswordActivity target = (ChangePasswordActivity) this.target;
                String account = target.accountEt.getText().toString();
                if (target.isValidAccount(account)
                        && CommonUtils.showLoading(target, ResourceStrings.getString(R.string.requesting))) {
                    target.verificationCodeBtn.setEnabled(false);
                    JSONObject params = new JSONObject();
                    try {
                        params.put("phone", account);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    HttpEntity entity = CommonUtils2.toJsonEntity(params);
                    AsyncHttpClient client = AppUtils.createHttpClient();
                    client.setTimeout(3000);
                    client.post(target,
                            "https://api.example:7081/selfCalculator/app/pipeline/forgetCode",
                            entity, null, new ChangePasswordResponseHandler(target));
                    return;
                }
                return;
            case 2:
                ChangePhoneActivity target2 = (ChangePhoneActivity) this.target;
                String newPhone = target2.newPhoneEt.getText().toString().trim();
                String code = target2.verificationCodeEt.getText().toString().trim();
                if (target2.isValidNewPhone(newPhone)) {
                    if (TextUtils.isEmpty(code)) {
                        AppUtils.showToast(ResourceStrings.getString(R.string.input_verification_code));
                        proceed = false;
                    }
                } else {
                    proceed = false;
                }
                if (proceed && CommonUtils.showLoading(target2, ResourceStrings.getString(R.string.requesting))) {
                    JSONObject params2 = new JSONObject();
                    try {
                        params2.put("phone", newPhone);
                        params2.put("phoneCode", code);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    HttpEntity entity2 = CommonUtils2.toJsonEntity(params2);
                    AsyncHttpClient client2 = AppUtils.createHttpClient();
                    client2.addHeader("token", PipelineApplication.channelId);
                    client2.setTimeout(3000);
                    client2.post(target2,
                            "https://api.example:7081/selfCalculator/app/pipeline/updatePhone",
                            entity2, null, new ChangePhoneResponseHandler(target2, newPhone));
                    return;
                }
                return;
            case 3:
                DeprecatedSpecificationsActivity target3 = (DeprecatedSpecificationsActivity) this.target;
                target3.specificationAdapter.setItems(target3.metricSpecs);
                target3.specificationsMmTv.setBackground(ResourceStrings.getDrawable(R.drawable.bg_goods_item_selected));
                target3.specificationsInchTv.setBackground(ResourceStrings.getDrawable(R.drawable.bg_goods_item));
                return;
            case 4:
                FeedbackActivity target4 = (FeedbackActivity) this.target;
                if (TextUtils.isEmpty(target4.bodyEt.getText().toString())) {
                    AppUtils.showToast("请输入反馈内容");
                    return;
                }
                if (TextUtils.isEmpty(target4.contactInformationEt.getText().toString())) {
                    AppUtils.showToast("请输入联系方式");
                    return;
                }
                String content = target4.bodyEt.getText().toString();
                String contactInformation = target4.contactInformationEt.getText().toString();
                if (CommonUtils.showLoading(target4, ResourceStrings.getString(R.string.requesting))) {
                    JSONObject params3 = new JSONObject();
                    try {
                        params3.put("content", content);
                        params3.put("type", 3);
                        params3.put("version", com.blankj.utilcode.util.AppUtils.getAppVersionName());
                        params3.put("contactInformation", contactInformation);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    HttpEntity entity3 = CommonUtils2.toJsonEntity(params3);
                    AsyncHttpClient client3 = AppUtils.createHttpClient();
                    if (!TextUtils.isEmpty(PipelineApplication.channelId)) {
                        client3.addHeader("token", PipelineApplication.channelId);
                    }
                    client3.setTimeout(3000);
                    client3.post(target4,
                            TextUtils.isEmpty(PipelineApplication.channelId) ? "https://api.example:7081/selfCalculator/app/feedbackWithoutToken" : "https://api.example:7081/selfCalculator/app/feedback",
                            entity3, null, new FeedbackResponseHandler(target4));
                    return;
                }
                return;
            case 5:
                LevelActivity target5 = (LevelActivity) this.target;
                PopupMenu popupMenu = new PopupMenu(target5, view);
                popupMenu.getMenuInflater().inflate(R.menu.main, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new LevelMenuItemListener(target5));
                popupMenu.show();
                return;
            case 6:
                LoginActivity loginActivity = (LoginActivity) this.target;
                String account2 = loginActivity.accountInput.getText().toString();
                String code2 = loginActivity.codeInput.getText().toString();
                if (loginActivity.isValidAccount(account2)) {
                    if (TextUtils.isEmpty(code2)) {
                        AppUtils.showToast(ResourceStrings.getString(R.string.input_verification_code));
                    } else {
                        canLogin = true;
                    }
                }
                if (canLogin && CommonUtils.showLoading(loginActivity, ResourceStrings.getString(R.string.requesting))) {
                    JSONObject params4 = new JSONObject();
                    try {
                        String model = SharedPrefs.getString("calculate", "model");
                        String androidId = SharedPrefs.getString("calculate", "androidId");
                        if (TextUtils.isEmpty(model) || TextUtils.isEmpty(androidId)) {
                            String buildModel = Build.MODEL;
                            model = buildModel != null ? buildModel.trim().replaceAll("\\s*", "") : "";
                            String string = Settings.Secure.getString(com.blankj.utilcode.util.Utils.getApp().getContentResolver(), "android_id");
                            androidId = ("9774d56d682e549c".equals(string) || string == null) ? "" : string;
                            SharedPrefs.putString("calculate", "model", model);
                            SharedPrefs.putString("calculate", "androidId", androidId);
                        }
                        params4.put("phone", account2);
                        params4.put("phoneCode", code2);
                        params4.put("model", model);
                        params4.put("androidId", androidId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    HttpEntity entity4 = CommonUtils2.toJsonEntity(params4);
                    AsyncHttpClient client4 = AppUtils.createHttpClient();
                    client4.setTimeout(3000);
                    client4.post(loginActivity,
                            "https://api.example:7081/selfCalculator/app/pipeline/login",
                            entity4, null, new LoginResponseHandler(loginActivity));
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
                RegisterActivity target6 = (RegisterActivity) this.target;
                String account3 = target6.accountEt.getText().toString();
                String code3 = target6.codeEt.getText().toString();
                String password = target6.passwordEt.getText().toString();
                if (target6.isValidAccount(account3)) {
                    if (TextUtils.isEmpty(code3)) {
                        AppUtils.showToast(ResourceStrings.getString(R.string.input_verification_code));
                        proceed = false;
                    } else if (TextUtils.isEmpty(password)) {
                        AppUtils.showToast(ResourceStrings.getString(R.string.input_password));
                        proceed = false;
                    }
                } else {
                    proceed = false;
                }
                if (proceed && CommonUtils.showLoading(target6, ResourceStrings.getString(R.string.requesting))) {
                    JSONObject params5 = new JSONObject();
                    try {
                        params5.put("phone", account3);
                        params5.put("phoneCode", code3);
                        params5.put("password", password);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    HttpEntity entity5 = CommonUtils2.toJsonEntity(params5);
                    AsyncHttpClient client5 = AppUtils.createHttpClient();
                    client5.setTimeout(3000);
                    client5.post(target6,
                            "https://api.example:7081/selfCalculator/app/pipeline/register",
                            entity5, null,
                            new RegisterResponseHandler(target6, account3, password));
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
                SpecificationsActivity target7 = (SpecificationsActivity) this.target;
                target7.specificationAdapter.setItems(SpecificationsActivity.mmSpecificationItems);
                target7.specificationsMmTv.setBackground(ResourceStrings.getDrawable(R.drawable.bg_goods_item_selected));
                target7.specificationsInchTv.setBackground(ResourceStrings.getDrawable(R.drawable.bg_goods_item));
                return;
            case 12:
                TaskActivity target8 = (TaskActivity) this.target;
                PipelineDialog pipelineDialog = new PipelineDialog(target8, ResourceStrings.getString(R.string.task_illustrate), "1.邀请用户注册、下载并打开应用则算有效邀请，否则不计入成功分享次数\n2.系统会对用户真实性进行核验，如发现作弊行为，则取消任务奖励，情节严重者会进行封号处理!\n3.如有其他疑问，可联系在线客服进行咨询");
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
                UpdateDownloader.download(updateDialog.context, updateDialog.downloadUrl, updateDialog.versionName);
                updateDialog.updateStarted = true;
                updateDialog.dismiss();
                return;
            case 18:
                Fragment levelFragment = (InformationFragment) this.target;
                if (VipStatus.check(levelFragment.getActivity())) {
                    levelFragment.startActivity(new Intent(levelFragment.getActivity(), LevelActivity.class));
                    return;
                }
                return;
            case 19:
                Fragment activationFragment = (MineFragment) this.target;
                activationFragment.startActivity(new Intent(activationFragment.getActivity(), ActivationActivity.class));
                return;
        }
    }

    public ViewClickHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
