/*
 * Subclasses override only the JSONObject overload of onFailure, and every failure arrives there.
 */
package app.core;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

/**
 * The app's JSON reply handler. A failure whose body is not JSON (plain text, HTML or empty) goes
 * to the same onFailure as any other failure, with no error object, so a screen closes its loading
 * dialog or spinner in one place.
 */
public class JsonResponseHandler extends JsonHttpResponseHandler {
    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        // The cast selects the JSONObject overload. Without it, a bare null would be ambiguous
        // among the library's onFailure overloads.
        onFailure(statusCode, headers, throwable, (JSONObject) null);
    }
}
