/*
 * Contract for a step that can be advanced with startNext or cancelled, plus a callback that
 * reports a result with its keys and source, a failure with its exception, or a cancellation.
 */
package app.core;

public interface CancellableTask {
    boolean startNext();

    void cancel();

    public static interface TaskCallback {
        void onSuccess(
            ResourceKey transcodeKey,
            Object result,
            DataFetcherTask<?> parentFetcher,
            DataOrigin dataSource,
            ResourceKey attemptedKey);

        void onFailure(
            ResourceKey key, Exception e, DataFetcherTask<?> parentFetcher, DataOrigin dataSource);

        void onCancelled();
    }
}
