/*
 * Each analytics call becomes one debug-level line in the Android log under the AnalyticsTracker
 * tag, and nothing is sent or stored by this code. The overloads differ only in how they lay out
 * the line, for example as key=value pairs or as labelled fields. Null arguments print as the text
 * null.
 */
package unnamed;

import android.util.Log;

/**
 * App analytics events: each one goes to the log under its event name.
 */
public final class AnalyticsTracker {

    private static final String TAG = "AnalyticsTracker";

    private AnalyticsTracker() {
    }

    public static void trackEvent(String event, String result, long costMillis, String process) {
        // For example, ("scan", "ok", 350, "main") logs "scan ok 350ms main".
        Log.d(TAG, event + " " + result + " " + costMillis + "ms " + process);
    }

    public static void trackEventOnly(String event) {
        Log.d(TAG, event);
    }

    public static void trackStart(boolean firstLaunch) {
        Log.d(TAG, "start first=" + firstLaunch);
    }

    public static void trackWithValue(String event, String value) {
        Log.d(TAG, event + " " + value);
    }

    public static void track(String event) {
        Log.d(TAG, event);
    }

    public static void track(String event, String key, String value) {
        // For example, ("open", "tab", "home") logs "open tab=home".
        Log.d(TAG, event + " " + key + "=" + value);
    }

    /** A page's event: where it was opened from, its state and how long it had run. */
    public static void track(String event, String from, String state, long duration) {
        // For example, ("clean", "home", "done", 1200) logs "clean from=home state=done
        // duration=1200"; the duration is printed without a unit.
        Log.d(TAG, event + " from=" + from + " state=" + state + " duration=" + duration);
    }

    public static void track(String event, org.json.JSONObject params) {
        // The JSON object prints through its toString, in compact form.
        Log.d(TAG, event + " " + params);
    }

    public static void trackNotificationClick(String event, String item) {
        Log.d(TAG, event + " notification click " + item);
    }

    public static void trackTaskAffinityClick(String event, String item) {
        Log.d(TAG, event + " task affinity click " + item);
    }

    public static void trackEvent(String event) {
        Log.d(TAG, event);
    }

    public static void trackWithSource(String event, String source) {
        Log.d(TAG, event + " source=" + source);
    }

    public static void trackEventWithParams(String event, String params) {
        Log.d(TAG, event + " " + params);
    }

    public static void trackEvent(String event, String value) {
        Log.d(TAG, event + " " + value);
    }

    /** A score change: the event, the new score, what was added and by which task. */
    public static void track(String event, String score, String added, String task) {
        // For example, ("score", "120", "20", "sign") logs "score score=120 added=20 task=sign".
        Log.d(TAG, event + " score=" + score + " added=" + added + " task=" + task);
    }

    public static void trackEventValue(String event, String value, String key, String extra) {
        Log.d(TAG, event + " " + value + " " + key + " " + extra);
    }

    public static void trackClick(String element) {
        Log.d(TAG, "click " + element);
    }

    public static void trackClick(String page, String element) {
        Log.d(TAG, "click " + page + " " + element);
    }

    public static void trackPage(String page) {
        Log.d(TAG, "page " + page);
    }

    public static void trackTabView(String tab, String source) {
        Log.d(TAG, "tab " + tab + " from " + source);
    }

    /** The entrance a page was opened from when the page was given none. */
    public static String getDefaultSource() {
        return "";
    }

    public static void trackCleanClick(String page) {
        Log.d(TAG, "clean click " + page);
    }

    public static void trackCleanResult(String page) {
        Log.d(TAG, "clean result " + page);
    }

    public static void trackScanStop(String page, String element) {
        Log.d(TAG, "scan stop " + page + " " + element);
    }

    /** The id of this run of the app, sent with events. */
    public static String getSessionId() {
        // Returns the same value for every call within one process.
        return SESSION_ID;
    }

    /**
     * A random UUID is made once when the class loads, so each run of the process gets a new id.
     */
    private static final String SESSION_ID = java.util.UUID.randomUUID().toString();
}
