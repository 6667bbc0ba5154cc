/*
 * load always ends by throwing, and throw null raises a NullPointerException rather than
 * ThrowingException.
 */
package app.core;

public final class NullThrower {
    public Object load(Object key) throws ThrowingException {
        throw null;
    }
}
