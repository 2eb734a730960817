/*
 * Implements Guava's Service by forwarding each lifecycle call to a private delegate and letting
 * subclasses supply the work through hooks. On start, the delegate runs on a thread from
 * newExecutor, named via getServiceName. It calls doPreStart, sends a started notification, runs
 * doStart as the service body, then calls doStop and sends a stopped notification. Any failure is
 * reported through notifyFailed. A stop request only invokes doPreStop here, and notifyStopped is
 * reached only after doStart returns.
 */
package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtIncompatible;
import com.google.common.util.concurrent.Service;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.logging.Level;
import java.util.logging.Logger;

@Beta
@GwtIncompatible
public abstract class ServiceBase implements Service {
    private static final Logger LOGGER = Logger.getLogger(ServiceBase.class.getName());

    public static Logger getLogger() {
        return LOGGER;
    }

    /**
     * Built at construction, so each instance owns one delegate; its callbacks reach the subclass
     * hooks through ServiceBase.this.
     */
    private final Service delegate = new AbstractServiceDelegate() {

        @Override
        public void performStop() {
            ServiceBase.this.doPreStop();
        }

        @Override
        public final void performStart() {
            // The thread name comes through a supplier, so getServiceName is asked when the name
            // is needed rather than read once here.
            ThreadUtils2.renamingExecutor(ServiceBase.this.newExecutor(), new StringSupplier<String>() {
                @Override
                public String get() {
                    return ServiceBase.this.getServiceName();
                }
            })
                    .execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                ServiceBase.this.doPreStart();
                                notifyStarted();

                                // If the service is no longer running after the start
                                // notification, doStart is skipped and the code goes straight to
                                // doStop and the stopped notification.
                                if (isRunning()) {
                                    try {
                                        ServiceBase.this.doStart();
                                    } catch (Throwable failure) {
                                        try {
                                            // Cleanup after a failed doStart. A cleanup exception
                                            // is only logged, so the failure from doStart is the
                                            // one reported.
                                            ServiceBase.this.doStop();
                                        } catch (Exception shutdownFailure) {
                                            ServiceBase.getLogger()
                                                    .log(
                                                            Level.WARNING, "Error while attempting to shut down the service after failure.", shutdownFailure);
                                        }

                                        notifyFailed(failure);
                                        return;
                                    }
                                }

                                // Reached when doStart returns normally or is skipped, so the
                                // return of doStart ends the service.
                                ServiceBase.this.doStop();
                                notifyStopped();
                            } catch (Throwable t) {
                                notifyFailed(t);
                            }
                        }
                    });
        }

        @Override
        public String toString() {
            return ServiceBase.this.toString();
        }
    };

    @Override
    public final void addListener(Service.Listener listener, Executor executor) {
        this.delegate.addListener(listener, executor);
    }

    @Override
    public final void b(long timeout, TimeUnit unit) throws TimeoutException {
        this.delegate.b(timeout, unit);
    }

    @Override
    public final void c(long timeout, TimeUnit unit) throws TimeoutException {
        this.delegate.c(timeout, unit);
    }

    @Override
    public final void d() {
        this.delegate.d();
    }

    @Override
    @CanIgnoreReturnValue
    public final Service e() {
        // Returns this wrapper rather than the delegate, so chained calls stay on the ServiceBase;
        // i does the same.
        this.delegate.e();
        return this;
    }

    @Override
    public final Service.State state() {
        return this.delegate.state();
    }

    @Override
    public final void g() {
        this.delegate.g();
    }

    /**
     * The service body. It runs on the executor thread, and the service moves to stopped once it
     * returns.
     */
    public abstract void doStart() throws Exception;

    /**
     * Runs on the service thread after doStart returns, throws or is skipped. The default does
     * nothing.
     */
    public void doStop() throws Exception {

    }


    public void doPreStart() throws Exception{
    }

    /**
     * The only hook a stop request invokes; the default does nothing.
     */
    public void doPreStop() {
    }

    @Override
    public final Throwable failureCause() {
        return this.delegate.failureCause();
    }

    @Override
    @CanIgnoreReturnValue
    public final Service i() {
        this.delegate.i();
        return this;
    }

    @Override
    public final boolean isRunning() {
        return this.delegate.isRunning();
    }

    /**
     * The default starts a fresh thread per command, named by getServiceName. Override this to run
     * the start routine on another executor.
     */
    public Executor newExecutor() {
        return new Executor() {
            @Override
            public void execute(Runnable command) {
                ThreadUtils2.newThread(getServiceName(), command).start();
            }
        };
    }

    public String getServiceName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public String toString() {
        // Reads the delegate's state, so a running subclass named Foo prints "Foo [RUNNING]".
        return this.getServiceName() + " [" + this.state() + "]";
    }
}
