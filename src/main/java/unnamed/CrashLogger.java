/*
 * Writes crash-related messages and throwables to logcat under the "CrashLogger" tag, from a
 * single shared instance. Plain messages are logged at info level and everything else at error
 * level.
 */
package unnamed;

import android.util.Log;

/**
 * Log of the crash report: messages and caught errors go to the system log.
 */
public class CrashLogger {
    private static final String TAG = "CrashLogger";
    private static final CrashLogger INSTANCE = new CrashLogger();

    private CrashLogger() {
    }

    public static CrashLogger getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        Log.i(TAG, message);
    }

    public void logError(Throwable e, String tag, String message) {
        // The tag and message are joined with no separator: tag "Net" and message "timeout" log as
        // "Nettimeout".
        Log.e(TAG, tag + message, e);
    }

    public void reportException(Throwable e) {
        Log.e(TAG, "uncaught", e);
    }

    public void handleException(Throwable e) {
        Log.e(TAG, "crash", e);
    }
}
