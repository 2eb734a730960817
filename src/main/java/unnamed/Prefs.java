/*
 * Stores the AppCodes.current value at the moment the notification and the widget were last
 * counted, under one key each in app_prefs. Each save takes the value current at call time. The
 * getters return null until their save has run once.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorvaria.base.CommonApp;

/**
 * Small app records: the version for which the notification and the widget were last counted.
 */
public final class Prefs {

    private static final String FILE = "app_prefs";
    private static final String KEY_NOTIFICATION_CODE = "last_notification_code";
    private static final String KEY_WIDGET_CODE = "last_widget_code";

    private Prefs() {
    }

    private static SharedPreferences prefs() {
        return CommonApp.getInstance().getContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static String getLastNotificationCode() {
        // Null, not an empty string, when nothing was saved.
        return prefs().getString(KEY_NOTIFICATION_CODE, null);
    }

    public static void saveNotificationCode() {
        prefs().edit().putString(KEY_NOTIFICATION_CODE, AppCodes.current()).apply();
    }

    public static String getLastWidgetCode() {
        return prefs().getString(KEY_WIDGET_CODE, null);
    }

    public static void saveWidgetCode() {
        prefs().edit().putString(KEY_WIDGET_CODE, AppCodes.current()).apply();
    }
}
