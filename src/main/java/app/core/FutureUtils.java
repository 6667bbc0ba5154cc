package app.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.Completer.SingleEmitter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/**
 * 处理或创建 {@link Future} 的工具方法。
 **/
public final class FutureUtils {

    /**
     * 要求 {@code future} 已经完成，然后以不可中断的方式取出其结果。
     *
     * @param future 要取结果的 {@code Future}
     * @return {@code future} 的结果
     * @throws ExecutionException 如果 {@code future} 以异常结束
     * @see #getUninterruptibly(Future)
     **/
	@Nullable
    public static <V> V getDone(Future<V> future) throws ExecutionException {
        // Fails fast when the future is not done, so the get below never blocks.
        CommonUtils.checkState(future.isDone(), "Future was expected to be done, " + future);
        return getUninterruptibly(future);
    }

    /**
     * 以不可中断的方式调用 {@link Future#get()}：等待时若被中断，会继续等待，并在返回或抛出前恢复线程的中断状态。
     *
     * @throws ExecutionException 如果 {@code future} 以异常结束
     * @see Future#get()
     * @see #getDone(Future)
     **/
    public static <V> V getUninterruptibly(Future<V> future) throws ExecutionException {
        // An interrupt is remembered instead of aborting the wait, and restored on every exit path
        // so callers still see it.
        boolean interrupted = false;

        V result;
        while (true) {
            try {
                result = future.get();
                break;
            } catch (InterruptedException ignored) {
                interrupted = true;
            } catch (Throwable t) {
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
                throw t;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
        return result;
    }

    /**
     * 已完成的 {@code future} 原样返回，否则包装成一个新的 future。
     */
    public static <V> AsyncFuture<V> nonCancellationPropagating(AsyncFuture<V> future) {
        Objects.requireNonNull(future);
        // A completed future has nothing left to cancel, so the same instance is returned.
        if (future.isDone()) {
            return future;
        }
        return Completer.create(
            new AdapterItemClickListener(future, 7));
    }

    /**
     * 返回一个已用 {@code value} 完成的 future；{@code value} 为 {@code null} 时返回共享的空结果实例。
     */
    public static <V> AsyncFuture<V> immediateFuture(@Nullable V value) {
        // Null results share one instance; the unchecked cast holds because that instance carries
        // no value of type V.
        return value == null ? (AsyncFuture<V>) ImmediateFutures.Success.NULL_FUTURE : new ImmediateFutures.Success<>(value);
    }

    /**
     * 把 {@code future} 的结果交给 {@code emitter}，并在 {@code emitter} 上登记一个 {@link CancelRunnable}。
     *
     * @param future  要监听的 future
     * @param emitter 接收结果的一方
     **/
    public static <V> void addCallback(final AsyncFuture<V> future, final SingleEmitter<V> emitter) {
        addCallbackImpl(true, future, emitter, AppUtils.getBackgroundExecutor());
    }

    /**
     * When propagateCancel is true, a CancelRunnable for future is also registered as the
     * emitter's cancellation listener.
     */
    public static <V> void addCallbackImpl(boolean propagateCancel, AsyncFuture<V> future, final SingleEmitter<V> emitter, Executor executor) {
        Objects.requireNonNull(future);
        Objects.requireNonNull(emitter);
        Objects.requireNonNull(executor);

        MappingObserver<V> handler = new MappingObserver<>(emitter);

        // The callback runs on executor once future completes.
        future.addListener(new CallbackRunnable<>(future, handler), executor);
        if (propagateCancel) {
            emitter.addCancellationListener(new CancelRunnable<>(future), AppUtils.getBackgroundExecutor());
        }
    }

    /**
     * {@code future} 完成后，在 {@code executor} 上把结果或失败原因交给 {@code callback}。
     */
    public static <V> void addCallback(final AsyncFuture<V> future, final FutureCallback<? super V> callback, Executor executor) {
        future.addListener(new CallbackRunnable<>(future, callback), executor);
    }

    /**
     * 把一组 future 合并成一个按原顺序给出结果列表的 future。
     *
     * @param futures {@link AsyncFuture} 的集合
     **/
    public static <V> AsyncFuture<List<V>> allAsList(Collection<? extends AsyncFuture<? extends V>> futures) {
        // The input is copied, so later edits to futures do not change what is combined.
        return new FutureList<>(new ArrayList<>(futures), false, AppUtils.getBackgroundExecutor());
    }

    /**
     * 把一组 future 合并成一个按原顺序给出结果列表的 future。
     *
     * @param futures {@link AsyncFuture} 的集合
     **/
    public static <V> AsyncFuture<List<V>> successfulAsList(Collection<? extends AsyncFuture<? extends V>> futures)
    {
        // Differs from allAsList only in the flag passed to FutureList.
        return new FutureList<>(new ArrayList<>(futures), true, AppUtils.getBackgroundExecutor());
    }

    /**
     * 用返回 future 的 {@code function} 转换 {@code future} 的结果。
     *
     * @param future   输入的 future
     * @param function 转换函数
     * @param executor 执行 {@code function} 的 {@link Executor}
     * @return 转换后的 future
     */
    public static <I, O> AsyncFuture<O> transformAsync(final AsyncFuture<I> future, final ResultFunction<? super I, ? extends O> function, Executor executor) {
        // output is registered as the input's listener, so it runs on executor once the input
        // completes.
        ChainedFuture<I, O> output = new ChainedFuture<>(function, future);
        future.addListener(output, executor);
        return output;
    }

    /**
     * 用同步的 {@code function} 转换 {@code future} 的结果。
     *
     * @param future   输入的 future
     * @param function 转换函数
     * @param executor 执行 {@code function} 的 {@link Executor}
     * @return 转换后的 future
     **/
    public static <I, O> AsyncFuture<O> transform(final AsyncFuture<I> future, Function<? super I, ? extends O> function, Executor executor) {
        // Wraps function so its result becomes an already completed future, then chains as
        // transformAsync does.
        return transformAsync(future, new FunctionResultAdapter<>(function), executor);
    }

    /**
     * 在 future 完成后，把结果或失败原因交给回调。
     **/
    public static final class CallbackRunnable<V> implements Runnable {

        public final Future<V> future;
        public final FutureCallback<? super V> callback;

        public CallbackRunnable(Future<V> future, FutureCallback<? super V> callback) {
            this.future = future;
            this.callback = callback;
        }

        /**
         * Runs only after completion, so getDone does not block; onSuccess is reached only when no
         * exception was thrown.
         */
        @Override
        public void run() {
            V value;
            try {
                value = getDone(future);
            } catch (ExecutionException e) {
                // The cause is unwrapped for the callback; an ExecutionException without a cause
                // is passed as is.
                Throwable t = e.getCause();
                if (t != null) {
                    callback.onFailure(t);
                } else {
                    callback.onFailure(e);
                }
                return;
            } catch (RuntimeException | Error e) {
                callback.onFailure(e);
                return;
            }
            callback.onSuccess(value);
        }

        @Override
        public String toString() {
            return CallbackRunnable.class.getSimpleName() + "," + callback;
        }
    }

    // 原样返回输入的函数
    public static final Function<Object, Object> IDENTITY_FUNCTION = new Function<Object, Object>() {
        @NonNull
        @Override
        public Object apply(Object input) {
            return input;
        }
    };
}
