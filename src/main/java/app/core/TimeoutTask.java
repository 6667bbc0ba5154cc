package app.core;

import java.util.concurrent.TimeoutException;

/**
 * Runs after the timeout. It only acts if the future is still pending: it fails the completer with
 * TimeoutException, e.g. "...within 5000", then cancels with interruption.
 */
public final class TimeoutTask implements Runnable {
    public final FutureCallbackAdapter.Completer callback;
    public final AsyncFuture future;
    public final long timeoutMillis;

    public TimeoutTask(AsyncFuture asyncFuture, FutureCallbackAdapter.Completer completer, long j) {
        this.future = asyncFuture;
        this.callback = completer;
        this.timeoutMillis = j;
    }

    @Override
    public final void run() {
        if (!future.isDone()) {
            callback.setException(new TimeoutException(UrlBuilder.concat("Cannot complete surfaceList within ", timeoutMillis)));
            future.cancel(true);
        }
    }
}
