/*
 * Writes ad statistics errors to the Android log at error level, with the method name in brackets
 * before each message. The nested formatter only forwards to these two methods.
 */
package unnamed;

import android.util.Log;

/**
 * The log of the ad statistics: "[method] message".
 */
public final class AdStatsLog {

    private AdStatsLog() {
    }

    public static void logError(String tag, String method, String message) {
        Log.e(tag, "[" + method + "] " + message);
    }

    public static void logThrowable(String tag, String method, String message, Throwable e) {
        Log.e(tag, "[" + method + "] " + message, e);
    }

    public static final class AdStatsLogFormatter {

        private AdStatsLogFormatter() {
        }

        public static void logThrowableExtra(String tag, String method, String message, Throwable e) {
            logThrowable(tag, method, message, e);
        }

        public static void logErrorThreeExtra(String tag, String method, String first, String second, String third) {
            // The three parts join with no separator, so method m with "load", "ed" and " fine"
            // logs "[m] loaded fine".
            logError(tag, method, first + second + third);
        }
    }
}
