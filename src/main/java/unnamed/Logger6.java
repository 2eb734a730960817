/*
 * Thin wrappers over android.util.Log for an error with its stack trace and a tagged debug line.
 */
package unnamed;

import android.util.Log;

public class Logger6 {
    private static final String TAG = "Logger6";

    public static void e(Throwable e) {
        Log.e(TAG, "", e);
    }

    public static void d(String tag, String msg, Throwable e) {
        Log.d(tag, msg, e);
    }
}
