/*
 * A single static map shared by the screens that register input fields and by the code that builds
 * history summaries. The value layout is held strongly until its key view is collected.
 * WeakHashMap is unsynchronized, so all access should stay on the main thread.
 */
package app.core;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Input field → its TextInputLayout, for the labels of the history summary. Weak keys, so a
 * closed screen's views are not kept.
 */
public final class InputLayoutRegistry {
    public static final Map<Object, Object> layouts = new WeakHashMap<>();
}
