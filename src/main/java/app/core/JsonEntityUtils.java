package app.core;

import org.json.JSONObject;

import cz.msebera.android.httpclient.HttpEntity;

public final class JsonEntityUtils {

    public static HttpEntity toJsonEntity(JSONObject json) {
        return CommonUtils2.toJsonEntity(json);
    }
}
