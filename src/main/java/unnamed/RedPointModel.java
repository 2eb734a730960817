/*
 * Decides whether the red dot shows from the wall-clock time elapsed since the last clean.
 */
package unnamed;

/**
 * Whether the wallpaper ball turns red: no clean within the interval.
 */
public final class RedPointModel {
    public static final RedPointModel INSTANCE = new RedPointModel();

    /** Ten minutes, as the home page counts a clean as fresh. */
    private static final long INTERVAL = 10 * 60 * 1000L;

    private RedPointModel() {
    }

    public long getInterval() {
        return INTERVAL;
    }

    public boolean shouldShow(long lastCleanTime, long interval) {
        // For example, a clean 600000 ms ago with the 10-minute interval gives true, since the
        // boundary counts. A lastCleanTime of 0 always shows the dot. A clock set back to before
        // the clean gives a negative gap and hides it.
        return System.currentTimeMillis() - lastCleanTime >= interval;
    }
}
