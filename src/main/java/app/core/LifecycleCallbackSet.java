/*
 * Relays onStart, onStop and onDestroy to every tracked target in a set with weak keys. Each
 * callback loops over the result of getSnapshot rather than over the live set.
 */
package app.core;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class LifecycleCallbackSet implements LifecycleListener {
    /**
     * Backed by a WeakHashMap, so targets with no strong references left elsewhere can drop out of
     * the set.
     */
    public final Set<TrackedTarget<?>> observers =
            Collections.newSetFromMap(new WeakHashMap<>());

    @Override
    public final void onStart() {
        for (TrackedTarget<?> observer : CollectionUtils.getSnapshot(observers)) {
            observer.onStart();
        }
    }

    @Override
    public final void onStop() {
        for (TrackedTarget<?> observer : CollectionUtils.getSnapshot(observers)) {
            observer.onStop();
        }
    }

    @Override
    public final void onDestroy() {
        for (TrackedTarget<?> observer : CollectionUtils.getSnapshot(observers)) {
            observer.onDestroy();
        }
    }
}
