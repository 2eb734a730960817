/*
 * Logs each reported throwable as a warning under the "ErrorReporter" tag, from one shared
 * instance. The throwables stay in logcat.
 */
package unnamed;

import android.util.Log;

public class ErrorReporter {
    private static final ErrorReporter INSTANCE = new ErrorReporter();

    public static ErrorReporter getInstance() {
        return INSTANCE;
    }

    public void report(Throwable e) {
        Log.w("ErrorReporter", e);
    }
}
