package app.core;

import androidx.annotation.Nullable;

import lombok.RequiredArgsConstructor;

/**
 * 把同步的 {@link Function} 包装成返回已完成 future 的 {@link ResultFunction}。
 *
 * @see FutureUtils#transform
 **/
@RequiredArgsConstructor
public final class FunctionResultAdapter<I, O> implements ResultFunction<I, O> {

    /**
     * The result of function.apply, null included, is wrapped in an already completed future.
     */
    public final Function<? super I, ? extends O> function;

    @Override
    public AsyncFuture<O> apply(@Nullable I input) {
        return FutureUtils.immediateFuture(function.apply(input));
    }
}
