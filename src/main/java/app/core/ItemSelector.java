/*
 * A contract for a selection of SelectableItem values, with checks before adding or removing, a
 * membership test and copy().
 */
package app.core;

public interface ItemSelector {

    boolean isActive();

    boolean canAdd(SelectableItem item);

    boolean canRemove(SelectableItem item);

    void addItem(SelectableItem item);

    void removeItem(SelectableItem item);

    boolean containsItem(SelectableItem item);

    ItemSelector copy();

}
