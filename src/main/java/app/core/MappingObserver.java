/*
 * Passes a FutureCallback's outcome to a CallbackCompleter: each value goes through the mapper,
 * fixed to FutureUtils.IDENTITY_MAPPER, and any Throwable from the mapper, like onError's error,
 * completes it exceptionally.
 */
package app.core;

public final class MappingObserver implements FutureCallback<Object> {

    public final CallbackFutureAdapter.CallbackCompleter emitter;
    public final Function mapper;
    @Override
    public void onNext(final Object next) {
        try {
            final Object mapped = mapper.apply(next);
            emitter.complete(mapped);
        } catch (final Throwable mappingEx) {
            emitter.completeExceptionally(mappingEx);
        }
    }

    public MappingObserver(final CallbackFutureAdapter.CallbackCompleter emitter) {
        this.emitter = emitter;
        this.mapper = FutureUtils.IDENTITY_MAPPER;
    }

    @Override
    public void onError(final Throwable error) {
        emitter.completeExceptionally(error);
    }
}
