/*
 * Handles the JSON reply to a translation request made from a CustomTranslateDialog. Either
 * outcome calls the parent handler and DialogHolder.dismissCurrent(). On success with code 200, a
 * FLUSH_TRANSLATE MessageEvent is posted on the default EventBus and the dialog is closed. If that
 * dialog's mode is 1, a new dialog in mode 3 is then opened on the same context.
 */
package app.core;

import com.fenrebex.pipeline.cooperation.dialog.CustomTranslateDialog;

import cz.msebera.android.httpclient.Header;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public final class TranslateResponseHandler extends JsonResponseHandler {
    public final CustomTranslateDialog dialog;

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
            // The msg toast is shown before the code is checked, so non-200 replies display it
            // too.
            AppUtils.showToast(response.getString("msg"));
            if (response.getInt("code") == 200) {
                EventBus.getDefault().post(new MessageEvent("FLUSH_TRANSLATE"));
                this.dialog.dismiss();
                // The mode is read after dismiss(); the dialog object still holds its fields, so a
                // mode-1 dialog is followed by a mode-3 one.
                if (this.dialog.mode == 1) {
                    new CustomTranslateDialog(this.dialog.context, 3).show();
                }
            }
        } catch (JSONException e) {
            // A missing msg or code field lands here before any event is posted or dialog is
            // closed.
            e.printStackTrace();
        }
    }

    public TranslateResponseHandler(CustomTranslateDialog customTranslateDialog) {
        this.dialog = customTranslateDialog;
    }
}
