/*
 * Runnable whose kind picks the task; kind 11 turns a picked image into a translation request for
 * PhotoTranslateActivity. The Base64 encoding runs on whatever thread calls run. Everything that
 * touches views or the chat list is posted to the activity's handler afterwards.
 */
package app.core;

import android.net.Uri;

import com.fenrebex.pipeline.cooperation.activity.PhotoTranslateActivity;
import com.fenrebex.pipeline.cooperation.activity.PhotoTranslateHandler;
import com.fenrebex.pipeline.cooperation.base.PipelineApplication;
import com.loopj.android.http.AsyncHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public final class ActivityArgRunnable implements Runnable {
    // Selects which target's task runs
    public final int kind;
    public final Object target;
    /**
     * For kind 11 this is the image Uri, used both for encoding and, as a string, for the chat
     * bubble.
     */
    public final Object arg;

    @Override
    public final void run() {
        switch (this.kind) {
            case 11: // PhotoTranslateActivity translate the picked image (background thread)
                PhotoTranslateActivity activity = (PhotoTranslateActivity) this.target;
                String image = activity.encodeImageBase64((Uri) this.arg);
                // On a null encoding no message is added and no request is sent; TaskRunnable kind
                // 14 runs on the handler instead.
                if (image == null) {
                    activity.handler.post(new TaskRunnable(activity, 14));
                    return;
                }
                // The chat is filled and the request sent on the main thread, where its answer
                // arrives too.
                activity.handler.post(() -> {
                    // The user's image goes in first and the loading placeholder second, so the
                    // placeholder is last and the scroll lands on it.
                    activity.messages.add(ChatMessage.createUserImageMessage(this.arg.toString()));
                    activity.messages.add(ChatMessage.createAiLoadingMessage());
                    activity.adapter.notifyDataSetChanged();
                    activity.hideLoading();
                    activity.scrollToBottom();
                    JSONObject body = new JSONObject();
                    try {
                        body.put("image", image);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    AsyncHttpClient client = AppUtils.createHttpClient();
                    // The token header carries PipelineApplication.channelId and is added even
                    // when that value is empty.
                    client.addHeader("token", PipelineApplication.channelId);
                    client.post(activity, "https://server.example:7081/selfCalculator/app/pipeline/translate/translateImage",
                            CommonUtils.toJsonEntity(body), null, new PhotoTranslateHandler(activity));
                });
                return;
            default:
                return;
        }
    }

    public ActivityArgRunnable(Object target, Object arg, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }
}
