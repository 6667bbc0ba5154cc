/*
 * Reads T by reflection from the generic superclass, so only a subclass with a concrete type
 * argument works; a plain new TypeHolder<X>() fails the ParameterizedType cast.
 */
package app.core;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * A subclass names a generic type, e.g. List&lt;FaqItem&gt;, for JsonCodec.fromJson.
 */
public class TypeHolder<T> {
    public final Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
}
