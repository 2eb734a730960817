/*
 * Saves the lock screen switch as the boolean screen_lock_enabled in the private screen_lock
 * preferences file, written in the background with apply.
 */
package unnamed;

import android.content.Context;

/**
 * 锁屏功能开关
 */
public final class ScreenLockManager {

    private static final String PREFS = "screen_lock";
    private static final String KEY_ENABLED = "screen_lock_enabled";

    private ScreenLockManager() {
    }

    public static void setScreenLockEnabled(Context context, boolean enabled) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_ENABLED, enabled).apply();
    }
}
