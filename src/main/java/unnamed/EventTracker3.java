/*
 * Every statistics helper formats its arguments into one line and writes it at debug level under a
 * single tag. Nothing is sent or stored. The overloads differ only in how they join the parts.
 */
package unnamed;

import android.util.Log;

/**
 * Statistics events (event name, then its values): each one goes to the log.
 */
public final class EventTracker3 {

    private static final String TAG = "EventTracker3";

    private EventTracker3() {
    }

    public static void track(String event) {
        Log.d(TAG, event);
    }

    public static void trackPage(String page) {
        Log.d(TAG, "page " + page);
    }

    /**
     * Delegates to the three-argument trackEvent, so trackWithDetails("clean", "size", "12") logs
     * "clean size=12".
     */
    public static void trackWithDetails(String event, String key, String value) {
        trackEvent(event, key, value);
    }

    /**
     * The payload is joined through JSONObject.toString, so the whole object appears on one line
     * after the event.
     */
    public static void trackWithPayload(String event, org.json.JSONObject payload) {
        Log.d(TAG, event + " " + payload);
    }

    /**
     * Both pairs are written in order. A null key or value shows as "null", because string
     * concatenation does not throw.
     */
    public static void trackEvent(String event, String key1, String value1, String key2, String value2) {
        Log.d(TAG, event + " " + key1 + "=" + value1 + " " + key2 + "=" + value2);
    }

    public static void trackEvent(String event, String value) {
        Log.d(TAG, event + " " + value);
    }

    public static void trackEvent(String event, String key, String value) {
        Log.d(TAG, event + " " + key + "=" + value);
    }

    /**
     * Logs "event scene: reason", with a colon in place of the key=value form.
     */
    public static void trackOutEvent(String event, String scene, String reason) {
        Log.d(TAG, event + " " + scene + ": " + reason);
    }

    public static void trackEvent(String event) {
        Log.d(TAG, event);
    }

    /** A page's state (scan, clean, done ...). */
    public static void trackStateEvent(String event, String state) {
        Log.d(TAG, event + " state=" + state);
    }

    public static void trackPageShow(String page, String from) {
        Log.d(TAG, "show " + page + " from=" + from);
    }

    /** A click on a scene's element, with the page it was on and where that page came from. */
    public static void trackSceneEvent(String event, String page, String element, String from) {
        Log.d(TAG, event + " " + page + " " + element + " from=" + from);
    }
}
