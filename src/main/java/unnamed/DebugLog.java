package unnamed;

import android.util.Log;

/**
 * Wrapper for android.util.Log; debug and info logs are written only after logging is enabled.
 */
public final class DebugLog {

    private static boolean enabled;

    public static void enableLogging() {
        enabled = true;
    }

    public static void debug(String tag, String msg) {
        if (enabled) {
            Log.d(tag, msg);
        }
    }

    public static void info(String tag, String msg) {
        if (enabled) {
            Log.i(tag, msg);
        }
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
