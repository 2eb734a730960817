/*
 * One shared worker thread runs submitted jobs one at a time, in the order they were submitted, so
 * a slow job holds up all later ones.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs small jobs off the main thread.
 */
public final class TaskRunner {

    private static final ExecutorService BACKGROUND = Executors.newSingleThreadExecutor();

    private TaskRunner() {
    }

    public static void runInBackground(Runnable task) {
        BACKGROUND.execute(task);
    }
}
