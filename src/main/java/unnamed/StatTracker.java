/*
 * Writes each event with its value to the debug log under the tag StatTracker, prefixed by
 * notification or widget. Nothing is sent anywhere else.
 */
package unnamed;

import android.util.Log;

/**
 * Statistics of the resident notification and the widgets: each event goes to the log.
 */
public final class StatTracker {

    private static final String TAG = "StatTracker";

    private StatTracker() {
    }

    public static void trackNotificationEvent(String event, String value) {
        Log.d(TAG, "notification " + event + " " + value);
    }

    public static void trackWidgetEvent(String event, String value) {
        Log.d(TAG, "widget " + event + " " + value);
    }
}
