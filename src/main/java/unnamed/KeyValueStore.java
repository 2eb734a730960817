/*
 * Process-wide singleton that saves and reads strings in one private shared-preferences file.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/**
 * A store of string values under keys, in shared preferences.
 */
public final class KeyValueStore {
    private static final KeyValueStore INSTANCE = new KeyValueStore();
    private static final String PREFS = "key_value_store";

    private KeyValueStore() {
    }

    public static KeyValueStore getInstance() {
        return INSTANCE;
    }

    /**
     * The preferences object is looked up through the Utils application on every call, so Utils
     * must be initialized first.
     */
    private SharedPreferences prefs() {
        return Utils.getApp().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so an immediate
        // getString already sees the new value.
        prefs().edit().putString(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }
}
