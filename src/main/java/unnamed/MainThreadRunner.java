/*
 * Posts delayed tasks to one shared main-looper Handler and cancels them.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Delayed work on the main thread that can be taken back.
 */
public final class MainThreadRunner {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private MainThreadRunner() {
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        MAIN.postDelayed(task, delayMillis);
    }

    /**
     * Removes only pending runs of this exact Runnable instance. A new lambda with the same body
     * is not matched.
     */
    public static void remove(Runnable task) {
        MAIN.removeCallbacks(task);
    }
}
