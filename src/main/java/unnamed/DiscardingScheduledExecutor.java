/*
 * Holds one process-wide scheduled executor with a single core thread whose rejected tasks, such
 * as ones submitted after shutdown, are silently dropped by DiscardPolicy.
 */
package unnamed;

import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class DiscardingScheduledExecutor extends ScheduledThreadPoolExecutor {
    private DiscardingScheduledExecutor() {
        super(1, new DiscardPolicy());
    }

    /**
     * The JVM initialises this holder class only on the first getInstance call, so the executor is
     * created lazily and exactly once.
     */
    private static final class SingletonHolder {
        private static final DiscardingScheduledExecutor INSTANCE
                = new DiscardingScheduledExecutor();

        private SingletonHolder() {
        }

        public static DiscardingScheduledExecutor getInstance() {
            return INSTANCE;
        }
    }

    public static DiscardingScheduledExecutor getInstance() {
        return SingletonHolder.getInstance();
    }

}
