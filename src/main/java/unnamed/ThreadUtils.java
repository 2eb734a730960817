/*
 * Runs tasks on the main thread through one shared Handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread.
 */
public final class ThreadUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ThreadUtils() {
    }

    /** Runs task on the main thread: at once when already there, else posted. */
    public static void post(Runnable task) {
        post(task, false);
    }

    /** Runs task on the main thread: at once when already there (unless always is set), else posted. */
    public static void post(Runnable task, boolean always) {
        // With always set, the task is queued even on the main thread, so it runs after the
        // current message rather than inside the caller.
        if (!always && Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }
}
