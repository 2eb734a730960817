/*
 * Wraps one private SharedPreferences file, opened once in the constructor. Number getters fall
 * back to 0 and boolean getters to the given default. Each put saves with apply.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 一个 SharedPreferences 文件的读写
 */
public class PrefsStore {

    private final SharedPreferences prefs;

    public PrefsStore(Context context, String name) {
        // The system caches the handle for each file name, so two stores with the same name share
        // their data.
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public long getLong(String key) {
        return prefs.getLong(key, 0L);
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
