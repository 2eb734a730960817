/*
 * Pairs a cached thread pool, which runs background jobs in parallel and creates threads as
 * needed, with a main-thread Handler for immediate and delayed posts.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Background work on a shared pool and posts to the main thread.
 */
public final class ThreadUtils2 {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ThreadUtils2() {
    }

    /**
     * Runs the task on the main thread after the delay. postDelayed, runOnUiDelayed and runDelayed
     * do exactly the same.
     */
    public static void executeDelayed(Runnable task, long delayMillis) {
        MAIN.postDelayed(task, delayMillis);
    }

    /**
     * Removes only pending main-thread posts of this same Runnable instance; jobs already in the
     * pool cannot be cancelled here.
     */
    public static void cancel(Runnable task) {
        MAIN.removeCallbacks(task);
    }

    /**
     * execute and runInBackground make the same pool call.
     */
    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }

    /**
     * Runs the task at once when already on the main thread, and posts it otherwise; runInUiThread
     * delegates here.
     */
    public static void runOnMainThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        MAIN.postDelayed(task, delayMillis);
    }

    public static void runOnUiDelayed(Runnable task, long delayMillis) {
        MAIN.postDelayed(task, delayMillis);
    }

    public static void runDelayed(Runnable task, long delayMillis) {
        MAIN.postDelayed(task, delayMillis);
    }

    public static void runInBackground(Runnable task) {
        EXECUTOR.execute(task);
    }

    public static void runInUiThread(Runnable task) {
        runOnMainThread(task);
    }

    public static void runOnMain(Runnable task) {
        // Unlike runOnMainThread, this always posts, even when called from the main thread.
        runOnMain(task, true);
    }

    /** Runs the task on the main thread: now when already there and post is false, else posted. */
    public static void runOnMain(Runnable task, boolean post) {
        if (!post && Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            new Handler(Looper.getMainLooper()).post(task);
        }
    }
}
