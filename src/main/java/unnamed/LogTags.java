/*
 * Holds the shared log tag constant.
 */
package unnamed;

/**
 * The tag of the app's log lines.
 */
public final class LogTags {

    public static final String TAG = "Cleaner";

    private LogTags() {
    }
}
