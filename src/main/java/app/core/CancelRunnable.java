/*
 * Cancels the wrapped future, allowing interruption, whenever it is run.
 */
package app.core;

public final class CancelRunnable implements Runnable {
    public final AsyncFuture future;

    public CancelRunnable(AsyncFuture future) {
        this.future = future;
    }

    @Override
    public final void run() {
        this.future.cancel(true);
    }
}
