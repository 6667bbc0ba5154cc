/*
 * Converts Number values to and from JSON doubles. Null maps to a JSON null both ways, and written
 * values pass through JsonCodec.checkNumber first; a non-Number value fails the cast with
 * ClassCastException.
 */
package app.core;

import java.io.IOException;

public final class DoubleTypeAdapter extends TypeAdapter {

    @Override public void write(final JsonWriter out, final Object value) throws IOException {
        final Number number = (Number) value;
        if (number == null) {
            out.nullValue();
        } else {
            final double d = number.doubleValue();
            JsonCodec.checkNumber(d);
            out.value(d);
        }
    }

    @Override public Object read(final JsonReader in) throws IOException {
        // 9 is the null token
        if (in.peek() == 9) {
            in.nextNull();
            return null;
        }
        return in.nextDouble();
    }
}
