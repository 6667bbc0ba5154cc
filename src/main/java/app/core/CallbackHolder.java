/*
 * Holds a current class-list key in an atomic reference and a map from such keys to class lists.
 */
package app.core;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class CallbackHolder {
  public final AtomicReference<ClassListKey> currentKey = new AtomicReference<>();
  public final CompactMap<ClassListKey, List<Class<?>>> classListsByKey = new CompactMap<>();
}
