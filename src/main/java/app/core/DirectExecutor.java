/*
 * Runs each task synchronously on the calling thread inside execute, so the task finishes before
 * execute returns with either of the two shared instances.
 */
package app.core;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {
    public static final DirectExecutor DIRECT_EXECUTOR = new DirectExecutor(0);

    public static final DirectExecutor SERIAL_EXECUTOR = new DirectExecutor(1);
    public final int mode;

    public DirectExecutor(int mode) {
        this.mode = mode;
    }

    @Override
    public final void execute(Runnable runnable) {
        runnable.run();
    }
}
