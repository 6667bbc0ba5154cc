/*
 * Creates an empty EnumSet for a stored generic type such as EnumSet<SomeEnum>, where the first
 * type argument must be a plain Class. Any other shape, such as a raw EnumSet, a wildcard or a
 * type-variable argument, ends in a TypeException that names the type.
 */
package app.core;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumSet;

public final class EnumSetSupplier implements MapFactory<Object> {
    public final Type type;

    public EnumSetSupplier(Type type) {
        this.type = type;
    }

    @Override
    public final Object createEnumSet() {
        if (type instanceof ParameterizedType) {
            Type elementType = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (elementType instanceof Class) {
                return EnumSet.noneOf((Class) elementType);
            }
            throw new TypeException(StringBuilderFactory.createWith("Invalid EnumSet type: ").append(this.type.toString()).toString());
        }
        throw new TypeException(StringBuilderFactory.createWith("Invalid EnumSet type: ").append(this.type.toString()).toString());
    }
}
