package unnamed;

import com.google.common.annotations.GwtIncompatible;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;

/**
 * A {@link java.util.concurrent.FutureTask} that also implements the {@link ListenableFuture}
 * interface. Registered listeners run once the task is done.
 */
@GwtIncompatible
public class ListenableFutureTask<V> extends FutureTask<V> implements ListenableFuture<V> {

    /**
     * Creates a {@code ListenableFutureTask} that will upon running, execute the given {@code
     * Callable}.
     *
     * @param callable the callable task
     */
    public static <V> ListenableFutureTask<V> create(Callable<V> callable) {
        return new ListenableFutureTask<>(callable);
    }

    /**
     * Creates a {@code ListenableFutureTask} that will upon running, execute the given {@code
     * Runnable}, and arrange that {@code get} will return the given result on successful completion.
     *
     * @param runnable the runnable task
     * @param result   the result to return on successful completion
     */
    public static <V> ListenableFutureTask<V> create(Runnable runnable, V result) {
        return new ListenableFutureTask<>(runnable, result);
    }

    private final ListenerRegistry listeners = new ListenerRegistry();

    public ListenableFutureTask(Callable<V> callable) {
        super(callable);
    }

    public ListenableFutureTask(Runnable runnable, V result) {
        super(runnable, result);
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        listeners.add(listener, executor);
    }

    @Override
    public void done() {
        listeners.execute();
    }
}
