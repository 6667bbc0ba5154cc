package app.core;

/**
 * An entry an ItemSelector holds.
 */
public interface SelectableItem {
}
