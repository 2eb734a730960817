/*
 * Static shortcuts that get the SettingsStore for the given context on every call and forward to
 * its matching getter, returning the result unchanged. The key-based lookups pass the key through
 * as given.
 */
package unnamed;

import android.content.Context;

public class SettingsHelper {
    public static boolean isSettingEnabled(Context context) {
        return SettingsStore.getInstance(context).isSettingEnabled();
    }

    public static String getSettingStatus(Context context) {
        return SettingsStore.getInstance(context).getSettingStatus();
    }

    public static String getSettingValue(Context context, String key) {
        return SettingsStore.getInstance(context).getSettingValue(key);
    }

    public static String getSettingString(Context context, String key) {
        return SettingsStore.getInstance(context).getSettingString(key);
    }

    public static String getSettingSummary(Context context) {
        return SettingsStore.getInstance(context).getSettingSummary();
    }
}
