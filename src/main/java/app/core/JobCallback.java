/*
 * Bridges a future's outcome to a completer: success completes it with the stored job, and any
 * failure passes the throwable on to fail.
 */
package app.core;

public final class JobCallback implements FutureCallback<Void> {
    public final Job job;
    public final Completer.CallbackCompleter completer;

    public JobCallback(Completer.CallbackCompleter completer, Job job) {
        this.completer = completer;
        this.job = job;
    }

    @Override
    public final void onSuccess(Void unused) {
        this.completer.complete(this.job);
    }

    @Override
    public final void onFailure(Throwable t) {
        this.completer.fail(t);
    }
}
