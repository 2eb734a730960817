/*
 * Writes flow events to the app log under one tag. logOnce keeps a per-install flag in shared
 * preferences so that each event is written only the first time.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorvaria.base.CommonApp;
import com.lorvaria.base.utils.LogUtils;

/**
 * 流程事件日志；logOnce 的事件每次安装只记一次
 */
public final class EventLogger {

    private static final String TAG = "EventLogger";
    private static final String PREFS = "event_logger";

    private EventLogger() {
    }

    public static void logEvent(String event) {
        LogUtils.log(TAG, event);
    }

    public static void logEventWithName(String name) {
        LogUtils.log(TAG, name);
    }

    /**
     * The event name itself is the preference key. The flag is set before logging, so a second
     * call sees true and writes nothing. Clearing app data resets every flag.
     */
    public static void logOnce(String event) {
        SharedPreferences prefs = CommonApp.getInstance().getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (!prefs.getBoolean(event, false)) {
            prefs.edit().putBoolean(event, true).apply();
            logEvent(event);
        }
    }
}
