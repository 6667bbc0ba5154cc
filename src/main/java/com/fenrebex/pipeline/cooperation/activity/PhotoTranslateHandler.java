/*
 * Handles the JSON reply to a photo translation for PhotoTranslateActivity. A body code of 200
 * clears the translating flag and shows the data text as the answer. Any other code, or a failed
 * request, sends the message to DispatchTask kind 7. The list scrolls to the bottom in every case.
 */
package com.fenrebex.pipeline.cooperation.activity;

import cz.msebera.android.httpclient.Header;

import app.core.DispatchTask;
import app.core.JsonResponseHandler;

import org.json.JSONObject;

/**
 * The answer to a photo translation: its text fills the awaited answer; a refusal or a failed
 * request goes to DispatchTask 7.
 */
public final class PhotoTranslateHandler extends JsonResponseHandler {
    public final PhotoTranslateActivity activity;

    public PhotoTranslateHandler(PhotoTranslateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, JSONObject body) {
        // An HTTP success is not enough, because the body's own code must be 200. optInt gives 0
        // when code is absent, which takes the error branch.
        if (body.optInt("code") == 200) {
            activity.translating = false;
            activity.adapter.showMessage(body.optString("data"));
        } else {
            new DispatchTask(activity, body.optString("msg"), 7).run();
        }
        activity.scrollToBottom();
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, Throwable error, JSONObject errorResponse) {
        // String.valueOf turns a null message into the text "null", so DispatchTask always
        // receives a non-null string.
        new DispatchTask(activity, String.valueOf(error.getMessage()), 7).run();
        activity.scrollToBottom();
    }

}
