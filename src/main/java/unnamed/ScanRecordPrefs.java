/*
 * Keeps the record of the last junk clean in the private preferences file scan_record and reads
 * the last scan time from the same file. Every getter returns 0 for a missing key. Setters write
 * with apply, so later reads see the change at once while the write reaches disk in the
 * background.
 */
package unnamed;

import android.content.Context;

import com.lorvaria.base.CommonApp;

/**
 * Records of the junk scans.
 */
public final class ScanRecordPrefs {

    private static final String FILE = "scan_record";

    private ScanRecordPrefs() {
    }

    /** When the last junk scan ran (0 if never). */
    public static long getLastScanTime() {
        // Reads the same file that prefs() opens, but opens it inline.
        return CommonApp.getInstance().getContext().getSharedPreferences(FILE, Context.MODE_PRIVATE).getLong("last_scan_time", 0L);
    }

    /** When the last junk clean ran, how much it freed and whether it cleaned everything found. */
    public static void setCleanTime(long time) {
        prefs().edit().putLong("clean_time", time).apply();
    }

    public static long getCleanTime() {
        return prefs().getLong("clean_time", 0L);
    }

    public static void setCleanedSize(long size) {
        prefs().edit().putLong("cleaned_size", size).apply();
    }

    public static long getCleanedSize() {
        return prefs().getLong("cleaned_size", 0L);
    }

    public static void setAllCleaned(boolean allCleaned) {
        prefs().edit().putBoolean("all_cleaned", allCleaned).apply();
    }

    /** Forgets the last clean. */
    public static void clear() {
        // Only the three clean keys are removed; last_scan_time stays.
        prefs().edit().remove("clean_time").remove("cleaned_size").remove("all_cleaned").apply();
    }

    private static android.content.SharedPreferences prefs() {
        return CommonApp.getInstance().getContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }
}
