/*
 * Generic contract for testing whether an item is accepted and for producing an item.
 */
package app.core;

public interface ItemFilter<T> {
    public boolean accept(T item);

    public T produce();
}
