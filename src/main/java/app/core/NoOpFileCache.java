/*
 * File cache that stores nothing: put ignores its callback and get always returns null.
 */
package app.core;

import java.io.File;

public final class NoOpFileCache implements FileCache {
    @Override
    public final void put(CacheKey cacheKey, FileCache.Callback callback) {}

    @Override
    public final File get(CacheKey cacheKey) {
        return null;
    }
}
