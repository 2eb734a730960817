/*
 * Future that passes every call to the Future returned by delegate(), so subclasses override only
 * the methods whose behaviour they change. SimpleForwardingFuture fixes that delegate once, at
 * construction.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

@GwtCompatible
@CanIgnoreReturnValue
public abstract class ForwardingFuture<V> extends ForwardingObject implements Future<V> {
    /**
     * The return type is narrowed to a Future of V or a subtype, whose results get() can return as
     * V.
     */
    @Override
    public abstract Future<? extends V> delegate();

    public boolean cancel(boolean mayInterruptIfRunning) {
        return this.delegate().cancel(mayInterruptIfRunning);
    }

    public boolean isCancelled() {
        return this.delegate().isCancelled();
    }

    public boolean isDone() {
        return this.delegate().isDone();
    }

    public V get() throws InterruptedException, ExecutionException {
        return this.delegate().get();
    }

    public V get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return this.delegate().get(timeout, unit);
    }

    public abstract static class SimpleForwardingFuture<V> extends ForwardingFuture<V> {
        private final Future<V> delegate;

        public SimpleForwardingFuture(Future<V> delegate) {
            // Checks the delegate up front, so a null argument fails here rather than on the first
            // forwarded call.
            this.delegate = Preconditions.checkNotNull(delegate);
        }

        @Override
        public final Future<V> delegate() {
            return this.delegate;
        }
    }
}
