/*
 * Holds the push switch in one flag that defaults to false.
 */
package unnamed;

/**
 * Whether tagged log lines are also pushed (LogHelper.logWithTag): off unless the app turns it on.
 */
public final class LogConfig {

    /**
     * volatile makes a change made on one thread visible to readers on other threads.
     */
    private static volatile boolean pushEnabled;

    private LogConfig() {
    }

    public static boolean isPushEnabled() {
        return pushEnabled;
    }
}
