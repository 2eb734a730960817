/*
 * Finishes every activity that ActivityUtils tracks, and holds the boost count and time that
 * callers set.
 */
package unnamed;

import com.blankj.utilcode.util.ActivityUtils;

/**
 * Closes the pages left open when home goes away.
 */
public final class PageCleaner {

    private PageCleaner() {
    }

    public static void clear() {
        ActivityUtils.finishAllActivities();
    }

    /**
     * Process-wide values, written only by the setters below; they start at 0 again when the
     * process restarts.
     */
    private static int boostAppCount;
    private static long boostTime;

    /** How many apps the last phone boost found, and when. */
    public static void setBoostAppCount(int count) {
        boostAppCount = count;
    }

    public static void setBoostTime(long time) {
        boostTime = time;
    }
}
