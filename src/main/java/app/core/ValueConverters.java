/*
 * Turns a value into a serialized form by trying a fixed, ordered list of converters, with the
 * first usable result winning.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;

public final class ValueConverters {
    public static ArrayList converters;

    static {
        // The order matters: convert stops at the first converter that supports the class and
        // returns a non-null result.
        converters = new ArrayList();
        converters.add(new DateLongConverter(1));
        converters.add(new StringConverter());
        converters.add(new DateLongConverter(0));
        converters.add(new BooleanConverter());
        converters.add(new CharConverter());
        converters.add(new ArrayConverter(0));
        converters.add(new ArrayConverter(1));
    }

    /**
     * A null input returns null without consulting any converter.
     */
    public static Object convert(Object obj) {
        if (obj == null) {
            return null;
        }
        Iterator it = converters.iterator();
        while (it.hasNext()) {
            Converter converter = (Converter) it.next();
            if (converter.supports(obj.getClass())) {
                Object serialized = converter.serialize(obj);
                // A null result from a supporting converter is not final; the loop moves on to the
                // next one. If none produces a value, an IllegalArgumentException is thrown.
                if (serialized != null) {
                    return serialized;
                }
            }
        }
        throw new IllegalArgumentException("Unsupported Class : " + obj.getClass());
    }
}
