/*
 * Root of the JSON value tree: asPrimitive narrows an element to a primitive or throws, and
 * toString serializes the element as lenient JSON through JsonWriter.
 */
package app.core;

import java.io.IOException;
import java.io.StringWriter;

public abstract class JsonElement {
    @Deprecated
    public JsonElement() {
    }

    public final JsonPrimitive asPrimitive() {
        if (this instanceof JsonPrimitive) {
            return (JsonPrimitive) this;
        }
        throw new IllegalStateException("Not a JSON Primitive: " + this);
    }

    @Override
    public final String toString() {
        try {
            StringWriter stringWriter = new StringWriter();
            JsonWriter jsonWriter = new JsonWriter(stringWriter);
            jsonWriter.lenient = true;
            JsonElementWriter.write(this, jsonWriter);
            return stringWriter.toString();
        } catch (IOException e) {
            // Writing to a StringWriter never throws IOException, so reaching this branch means a
            // broken invariant, not bad input.
            throw new AssertionError(e);
        }
    }
}
