/*
 * Converts floats to and from JSON. Reading narrows the parsed double to float, and writing passes
 * a Float through unchanged but boxes any other Number as a Float.
 */
package app.core;

import java.io.IOException;

public final class FloatTypeAdapter extends TypeAdapter {
    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        // The branch taken on token code 9 consumes that token with nextNull and yields null.
        if (jsonReader.peek() == 9) {
            jsonReader.nextNull();
            return null;
        }
        return Float.valueOf((float) jsonReader.nextDouble());
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object value) throws IOException {
        Number number = (Number) value;
        if (number == null) {
            jsonWriter.nullValue();
            return;
        }
        float floatValue = number.floatValue();
        // The check runs on the narrowed float, so it applies to the value actually written. A
        // Double of 1.1, for example, is written as the Float 1.1f.
        JsonCodec.checkValidNumber(floatValue);
        jsonWriter.value(number instanceof Float ? number : Float.valueOf(floatValue));
    }
}
