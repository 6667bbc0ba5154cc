/*
 * Handles the JSON reply to a phone-number change started from ChangePhoneActivity. Success and
 * failure both first dismiss the current dialog.
 */
package app.core;

import com.fenrebex.pipeline.cooperation.activity.ChangePhoneActivity;

import cz.msebera.android.httpclient.Header;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public final class ChangePhoneResponseHandler extends JsonResponseHandler {
    public final String phone;
    public final ChangePhoneActivity activity;

    public ChangePhoneResponseHandler(ChangePhoneActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

  @Override
  public final void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
    super.onFailure(statusCode, headers, throwable, errorResponse);
    DialogHolder.dismissCurrent();
  }

  @Override
  public final void onSuccess(int statusCode, Header[] headers, JSONObject response) {
    super.onSuccess(statusCode, headers, response);
    DialogHolder.dismissCurrent();
    try {
      // Every parseable reply's msg is toasted, whatever its code. A missing msg or code key jumps
      // to the catch, which skips the update.
      AppUtils.showToast(response.getString("msg"));
      int code = response.getInt("code");
      // Only code 200 goes on. The cached profile gets the new phone as both its phone and its
      // name and is saved, FLUSH_USER_INFO is posted on the event bus, and the activity closes.
      // With no cached profile, the post and the finish still happen.
      if (code == 200) {
        UserProfile userProfile = UserSession.loadCachedUser();
        if (userProfile != null) {
          userProfile.setPhone(phone);
          userProfile.setName(phone);
          UserSession.saveUserInfo(userProfile);
        }
        EventBus.getDefault().post(new MessageEvent("FLUSH_USER_INFO"));
        activity.finish();
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }
}
