/*
 * Runs submitted tasks one at a time, in submission order, on a single shared background thread.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AsyncExecutor {
    public final ExecutorService executor;
    public static final AsyncExecutor INSTANCE = new AsyncExecutor();

    public static AsyncExecutor getInstance() {
        return INSTANCE;
    }

    public AsyncExecutor() {
        executor = Executors.newSingleThreadExecutor();
    }

    public void execute(final Runnable command) {
        // Null commands are skipped, and exceptions from the executor are swallowed, so a rejected
        // task is not run and the caller is not told.
        if (command != null) {
            try {
                executor.execute(command);
            } catch (Exception e) {
            }
        }
    }
}
