/*
 * Keeps named timestamps as longs in the private time_store preferences. A key that was never
 * written reads as 0. Writes use apply, so they reach disk in the background while later reads see
 * them at once.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorvaria.base.CommonApp;

/**
 * 时间点的持久化存储
 */
public final class TimeStore {

    private static final String PREFS = "time_store";

    private TimeStore() {
    }

    private static SharedPreferences prefs() {
        return CommonApp.getInstance().getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static long getLong(String key) {
        return prefs().getLong(key, 0L);
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }
}
