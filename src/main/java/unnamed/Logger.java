/*
 * Writes debug lines. String.valueOf turns a null message into "null" instead of passing null to
 * Log.
 */
package unnamed;

import android.util.Log;

/**
 * Debug log lines.
 */
public class Logger {

    public static void debugWithTag(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void debug(String message) {
        Log.d("Logger", String.valueOf(message));
    }
}
