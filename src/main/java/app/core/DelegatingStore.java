/*
 * Store interface whose default methods each forward to the Store returned by getStore, so an
 * implementer supplies only that one method. Each call fetches getStore again, so a different
 * store returned later receives later calls, and listeners added earlier stay on the old one.
 */
package app.core;

import java.util.Set;

public interface
DelegatingStore extends Store {
    Store getStore();

    @Override
    default <ValueT> ValueT setValue(Key<ValueT> key, ValueT value) {
        return getStore().setValue(key, value);
    }

    @Override
    default <ValueT> ValueT getValue(Key<ValueT> key) {
        return getStore().getValue(key);
    }

    @Override
    default boolean contains(Key<?> key) {
        return getStore().contains(key);
    }

    @Override
    default Set<Flag> getSources(Key<?> key) {
        return getStore().getSources(key);
    }

    @Override
    default Flag getSource(Key<?> key) {
        return getStore().getSource(key);
    }

    @Override
    default void addListener(Listener listener) {
        getStore().addListener(listener);
    }

    @Override
    default <ValueT> ValueT getValueWithFlag(Key<ValueT> key, Flag origin) {
        return getStore().getValueWithFlag(key, origin);
    }

    @Override
    default Set<Key<?>> getKeys() {
        return getStore().getKeys();
    }
}
