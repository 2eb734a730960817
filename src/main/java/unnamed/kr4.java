package unnamed;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Int values in the app's default shared preferences.
 */
public final class kr4 {

    private kr4() {
    }

    public static int a(Context context, String key, int defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, defaultValue);
    }

    public static void d(Context context, String key, int value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).apply();
    }
}
