/*
 * Timeout guard for an AsyncFuture. When run, it fails the completer with a TimeoutException
 * naming the limit in milliseconds and cancels the future with interruption, unless the future has
 * already finished.
 */
package app.core;

import java.util.concurrent.TimeoutException;

public final class TimeoutTask implements Runnable {
    public final FutureCallbackAdapter.Completer completer;
    public final AsyncFuture future;
    public final long timeoutMillis;

    public TimeoutTask(AsyncFuture future, FutureCallbackAdapter.Completer completer, long timeoutMillis) {
        this.future = future;
        this.completer = completer;
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public final void run() {
        if (!future.isDone()) {
            completer.setException(new TimeoutException(UrlBuilder.concat("Cannot complete surfaceList within ", timeoutMillis)));
            future.cancel(true);
        }
    }
}
