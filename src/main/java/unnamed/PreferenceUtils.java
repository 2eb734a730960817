/*
 * Reads and writes longs in the file named after the package plus _preferences, the name that the
 * AndroidX PreferenceManager uses for default preferences.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorvaria.base.CommonApp;

/**
 * Values kept in the app's default preferences file.
 */
public class PreferenceUtils {

    private static SharedPreferences prefs() {
        Context context = CommonApp.getInstance().getAppContext();
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static long getLong(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    public static void putLong(String key, long value) {
        // apply writes in the background; reads in this process see the new value at once.
        prefs().edit().putLong(key, value).apply();
    }
}
