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
        AsyncFuture asyncFuture = this.future;
        FutureCallbackAdapter.Completer completer = this.callback;
        long j = this.timeoutMillis;
        if (!asyncFuture.isDone()) {
            completer.setException(new TimeoutException(UrlBuilder.concat("Cannot complete surfaceList within ", j)));
            asyncFuture.cancel(true);
        }
    }
}
