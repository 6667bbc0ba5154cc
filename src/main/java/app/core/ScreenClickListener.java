/*
 * One click listener class serves many screens. kind selects the behaviour, and target is cast to
 * the screen that kind implies. Most kinds close a screen; others check for updates, request SMS
 * codes, copy the service QQ number, sign in or open the FAQ list. Send-code requests first
 * validate the input and show a loading dialog, then post the JSON body from phoneEntity with a
 * handler that deals with the reply. Kinds without a case, such as 5 or 6, do nothing.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import com.fenrebex.pipeline.cooperation.R;
import com.fenrebex.pipeline.cooperation.activity.AboutUsActivity;
import com.fenrebex.pipeline.cooperation.activity.ChangePasswordActivity;
import com.fenrebex.pipeline.cooperation.activity.ChangePhoneActivity;
import com.fenrebex.pipeline.cooperation.activity.DeprecatedSpecificationsActivity;
import com.fenrebex.pipeline.cooperation.activity.FaqListActivity;
import com.fenrebex.pipeline.cooperation.activity.PhotoActivity;
import com.fenrebex.pipeline.cooperation.activity.RegisterActivity;
import com.fenrebex.pipeline.cooperation.activity.ServiceActivity;
import com.fenrebex.pipeline.cooperation.activity.SpecificationsActivity;
import com.fenrebex.pipeline.cooperation.activity.TaskActivity;
import com.fenrebex.pipeline.cooperation.base.PipelineApplication;
import com.loopj.android.http.AsyncHttpClient;

import cz.msebera.android.httpclient.HttpEntity;

import org.json.JSONException;
import org.json.JSONObject;

public final class ScreenClickListener implements View.OnClickListener {
    // Selects which target's click behaviour runs
    public final int kind;
    /**
     * Cast per case. A kind paired with the wrong target type throws ClassCastException on click.
     */
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: // AboutUsActivity check update
                AboutUsActivity about = (AboutUsActivity) this.target;
                // No body and no token header are sent. UpdateCheckHandler decides what the reply
                // means.
                AppUtils.createHttpClient().post(about, "https://server.example:7081/selfCalculator/app/version/getPipelineLastVersion", null, null, new UpdateCheckHandler(about));
                return;
            case 1: // ChangePasswordActivity back
                ((ChangePasswordActivity) this.target).finish();
                return;
            case 2: // ChangePhoneActivity send code
                ChangePhoneActivity changePhoneActivity = (ChangePhoneActivity) this.target;
                // trim removes stray spaces before the number is validated and sent.
                String newPhone = changePhoneActivity.newPhoneEt.getText().toString().trim();
                // Because of the && order, the loading dialog appears only for a valid number, and
                // the request goes out only when showLoading returns true.
                if (changePhoneActivity.isValidNewPhone(newPhone)
                        && CommonUtils.showLoading(changePhoneActivity, ResourceStrings.getString(R.string.requesting))) {
                    AsyncHttpClient client = AppUtils.createHttpClient();
                    // The change-phone request carries the token header; the register-code request
                    // below is sent without it.
                    client.addHeader("token", PipelineApplication.channelId);
                    client.post(changePhoneActivity,
                            "https://api.example:7081/selfCalculator/app/pipeline/updatePhoneCode",
                            phoneEntity(newPhone), null, new ChangePhoneCodeHandler(changePhoneActivity));
                }
                return;
            case 3: // DeprecatedSpecificationsActivity back
                ((DeprecatedSpecificationsActivity) this.target).finish();
                return;
            case 4: // FaqListActivity back
                ((FaqListActivity) this.target).finish();
                return;
            case 7: // PhotoActivity close (landscape)
                ((PhotoActivity) this.target).finish();
                return;
            case 8: // RegisterActivity send code
                RegisterActivity registerActivity = (RegisterActivity) this.target;
                // Unlike the change-phone case, the account is not trimmed before validation.
                String account = registerActivity.accountEt.getText().toString();
                if (registerActivity.isValidAccount(account)
                        && CommonUtils.showLoading(registerActivity, ResourceStrings.getString(R.string.requesting))) {
                    AppUtils.createHttpClient().post(registerActivity,
                            "https://api.example:7081/selfCalculator/app/pipeline/registerCode",
                            phoneEntity(account), null, new RegisterResponseHandler(registerActivity));
                }
                return;
            case 9: // ServiceActivity copy QQ
                ServiceActivity service = (ServiceActivity) this.target;
                // DispatchTask with 8 is run directly on the click thread, not posted. The success
                // toast is shown right after it returns.
                new DispatchTask(service, service.tvServiceQQ.getText().toString(), 8).run();
                AppUtils.showToastResource(R.string.copy_success);
                return;
            case 10: // SpecificationsActivity back
                ((SpecificationsActivity) this.target).finish();
                return;
            case 11: // TaskActivity sign in
                ((TaskActivity) this.target).requestSignIn();
                return;
            case 14: // HomeFragment FAQ
                HomeFragment home = (HomeFragment) this.target;
                // The fragment's activity is the Intent context, while startActivity is called on
                // the fragment itself.
                home.startActivity(new Intent(home.getActivity(), FaqListActivity.class));
                return;
            default:
                return;
        }
    }

    // Body {"phone": phone} of a send-code request
    public static HttpEntity phoneEntity(String phone) {
        // If put fails, the error is only logged and the entity is built from the object as it
        // stands.
        JSONObject params = new JSONObject();
        try {
            params.put("phone", phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CommonUtils.toJsonEntity(params);
    }

    /**
     * Arguments come as target then kind.
     */
    public ScreenClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
