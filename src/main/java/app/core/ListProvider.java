/*
 * Single-method source of a raw List, returned from getList.
 */
package app.core;

import java.util.List;

public interface ListProvider {
    List getList();
}
