/*
 * Reads and writes int values in the context's default shared preferences. A missing key returns
 * the given default, and writes use apply, so they are asynchronous. A key that holds a value of
 * another type makes getInt throw ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Int values in the app's default shared preferences.
 */
public final class DefaultPreferences {

    private DefaultPreferences() {
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, defaultValue);
    }

    public static void putInt(Context context, String key, int value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).apply();
    }
}
