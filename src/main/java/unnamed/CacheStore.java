/*
 * Static string and long reads and writes on one private SharedPreferences file, cache_store,
 * reached through CommonApp's context; missing strings read as null and missing longs as 0.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorvaria.base.CommonApp;

/**
 * Cached values of the notification module (configs, daily counters, times), kept on disk.
 */
public final class CacheStore {

    private static final String FILE = "cache_store";

    private CacheStore() {
    }

    private static SharedPreferences prefs() {
        return CommonApp.getInstance().getContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        return prefs().getString(key, null);
    }

    public static void putString(String key, String value) {
        // apply() writes in the background; reads in this process see the value at once.
        prefs().edit().putString(key, value).apply();
    }

    public static long getLong(String key) {
        return prefs().getLong(key, 0L);
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }
}
