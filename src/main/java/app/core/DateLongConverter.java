/*
 * Converts values for serialization according to kind: kind 0 handles Date values, and any other
 * kind handles whatever types CommonUtils.isSimpleType accepts. All three methods switch on the
 * same final field, so one instance always takes the same branch.
 */
package app.core;

import java.lang.reflect.Type;
import java.util.Date;

/**
 * Kind 0 converts {@link java.util.Date} to and from long values; other kinds
 * pass values through unchanged.
 */
public final class DateLongConverter implements Serializer, Converter {
    public final int kind;

    public DateLongConverter(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean supports(Class type) {
        switch (kind) {
            case 0: {
                return Date.class.isAssignableFrom(type);
            }
            default: {
                return CommonUtils.isSimpleType(type);
            }
        }
    }

    @Override
    public Object serialize(Object src) {
        switch (kind) {
            case 0: {
                // The stored form is milliseconds since the epoch from getTime, autoboxed to Long.
                return ((Date) src).getTime();
            }
            default: {
                return src;
            }
        }
    }

    @Override
    public Object deserialize(Object value, Type type) {
        switch (kind) {
            case 0: {
                // Expects exactly a Long: another boxed number such as Integer fails the cast, and
                // null fails on unboxing.
                return new Date((Long) value);
            }
            default: {
                return value;
            }
        }
    }
}
