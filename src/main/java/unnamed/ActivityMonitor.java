/*
 * A lazily created singleton counts page starts and records the time of the last one, but only
 * after init has been called.
 */
package unnamed;

import android.content.Context;

/**
 * 页面启动监听：记录进程内页面启动的次数与最近一次的时间
 */
public class ActivityMonitor {

    private static volatile ActivityMonitor instance;

    private boolean initialized;
    private int startedCount;
    private long lastStartedTime;

    private ActivityMonitor() {
    }

    /**
     * Double-checked locking on the volatile field builds the instance once, even when first calls
     * arrive concurrently.
     */
    public static ActivityMonitor getInstance(Context context) {
        if (instance == null) {
            synchronized (ActivityMonitor.class) {
                if (instance == null) {
                    instance = new ActivityMonitor();
                }
            }
        }
        return instance;
    }

    /**
     * Resets the count but keeps lastStartedTime, and may be called again to restart counting.
     */
    public void init() {
        initialized = true;
        startedCount = 0;
    }

    public void notifyStarted() {
        // Starts reported before init are dropped.
        if (!initialized) {
            return;
        }
        startedCount++;
        lastStartedTime = System.currentTimeMillis();
    }
}
