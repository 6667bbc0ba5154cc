package app.core;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumSet;

public final class EnumSetSupplier implements MapFactory<Object> {
    public final Type type;

    public EnumSetSupplier(Type type) {
        this.type = type;
    }

    /**
     * Needs a parameterized type whose first argument is a Class, e.g. EnumSet<ColorProfile>. A
     * raw type or a type variable throws TypeException. Returns a new empty set each call.
     */
    @Override
    public final Object createEnumSet() {
        if (type instanceof ParameterizedType) {
            Type type2 = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (type2 instanceof Class) {
                return EnumSet.noneOf((Class) type2);
            }
            throw new TypeException(StringBuilderFactory.createWith("Invalid EnumSet type: ").append(this.type.toString()).toString());
        }
        throw new TypeException(StringBuilderFactory.createWith("Invalid EnumSet type: ").append(this.type.toString()).toString());
    }
}
