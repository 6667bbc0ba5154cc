/*
 * Feeds the outcome of an asynchronous step into a future through its resolver, which is only ever
 * given null, so the success value is never passed on.
 */
package app.core;

public final class CompletionCallback implements ResultCallback {
	public final FutureBridge.Resolver completer;
	public final AsyncFuture future;

	@Override
	public final void onSuccess(Object value) {
		// The cast accepts only null, the sole Void value, and the value is otherwise unused.
		Void result = (Void) value;
		CommonUtils.check(completer.resolve(null), null);
	}

	// a cancellation failure cancels the future; any other failure completes it
	@Override
	public final void onFailure(Throwable error) {
		if (error instanceof FutureFailures.CancellationFailure) {
			CommonUtils.check(future.cancel(false), null);
		} else {
			CommonUtils.check(completer.resolve(null), null);
		}
	}

	public CompletionCallback(FutureBridge.Resolver completer, AsyncFuture future) {
		this.completer = completer;
		this.future = future;
	}
}
