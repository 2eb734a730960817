/*
 * Keeps last-run times, in milliseconds, in a process-wide singleton over the "clean_prefs"
 * shared-preferences file. Fixed keys hold the times, and per-task times sit under a "time_"
 * prefix. Every accessor looks up the file again through the app from Utils, and writes use apply,
 * so they are asynchronous. A key that was never written reads as 0, the same value saveTime's
 * comment gives for an undone task.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/**
 * Times of the last clean jobs, kept in shared preferences.
 */
public final class CleanPrefs {
    private static final String FILE = "clean_prefs";
    private static final String KEY_JUNK_CLEAN_TIME = "last_junk_clean_time";
    /**
     * The instance is created eagerly, and getInstance and get return this same object.
     */
    private static final CleanPrefs INSTANCE = new CleanPrefs();

    private CleanPrefs() {
    }

    public static CleanPrefs getInstance() {
        return INSTANCE;
    }

    public static CleanPrefs get() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return Utils.getApp().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public void saveJunkCleanTime(long time) {
        prefs().edit().putLong(KEY_JUNK_CLEAN_TIME, time).apply();
    }

    public long getLastJunkCleanTime() {
        // Returns 0 until a junk clean time has been saved.
        return prefs().getLong(KEY_JUNK_CLEAN_TIME, 0L);
    }

    /** The last junk clean, as the wallpaper's red ball reads it. */
    public long getLastCleanTime() {
        // Reads the same key as getLastJunkCleanTime, so the two always agree.
        return getLastJunkCleanTime();
    }

    /** When the task under key was last done (0 to mark it undone). */
    public void saveTime(long time, String key) {
        // The key is stored with a prefix: key "Junk" becomes "time_Junk". A task key therefore
        // cannot clash with the fixed keys, which start with "last_".
        prefs().edit().putLong("time_" + key, time).apply();
    }

    public long getTime(String key) {
        // Uses the same prefix as saveTime. A task that was never saved, or was saved with 0,
        // reads as 0.
        return prefs().getLong("time_" + key, 0L);
    }

    /** When the permission tip on the home title bar was last shown. */
    public long getLastPermissionTipTime() {
        return prefs().getLong("last_permission_tip_time", 0L);
    }

    /** When the virus scan last ran. */
    public void setLastVirusScanTime(long time) {
        prefs().edit().putLong("last_virus_scan_time", time).apply();
    }

    /** When the installed apps were last scanned by the app manager. */
    public void setLastAppScanTime(long time) {
        prefs().edit().putLong("last_app_scan_time", time).apply();
    }

    public long getLastAppScanTime() {
        return prefs().getLong("last_app_scan_time", 0L);
    }

    /** When the phone boost last ran. */
    public void setLastBoostTime(long time) {
        prefs().edit().putLong("last_boost_time", time).apply();
    }

    public long getLastBoostTime() {
        return prefs().getLong("last_boost_time", 0L);
    }

    /** When the battery saving last ran. */
    public long getLastBatteryTime() {
        return prefs().getLong("last_battery_time", 0L);
    }

    /** When the CPU cooler last ran. */
    public long getLastCpuTime() {
        return prefs().getLong("last_cpu_time", 0L);
    }

    /** When the power saving scan last ran. */
    public long getLastPowerScanTime() {
        return prefs().getLong("last_power_scan_time", 0L);
    }

    /** When the deep-clean result was last shown. */
    public void saveDeepCleanTime(long time) {
        prefs().edit().putLong("last_deep_clean_time", time).apply();
    }
}
