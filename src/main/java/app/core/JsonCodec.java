/*
 * Thin wrapper over one Gson instance. Use the Type overload for generic targets such as lists,
 * and the Class overload for plain beans. Malformed JSON throws Gson's own exceptions to the
 * caller.
 */
package app.core;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Parses JSON text into the app's beans (Gson).
 */
public final class JsonCodec {
    public final Gson gson = new Gson();

    public <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public <T> T fromJson(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }
}
