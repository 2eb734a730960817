/*
 * Logs a throwable at error level, with its string form as the message.
 */
package unnamed;

import android.util.Log;

public class ErrorLogger {

    public static void logError(Throwable t) {
        Log.e("ErrorLogger", String.valueOf(t), t);
    }
}
