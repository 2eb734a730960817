/*
 * Measures elapsed time for stages of a business flow using static state shared across the
 * process. markStart and markPause record reference times and enable logging. Each log method,
 * only while enabled, computes the time since the start (since the pause for logPauseTimed), sends
 * it to AnalyticsTracker with a decoded event name and label, and writes it to the log. reset
 * disables all logging until the next mark call but leaves the stored times.
 */
package unnamed;

/**
 * 统计业务流程耗时
 */
public class PerfTimer {

    /**
     * False until a mark call, so log calls before any mark or after reset do nothing.
     */
    private static boolean enabled;

    private static final String TAG = StringDecoder.decode("");

    /**
     * Each mark overwrites only its own field; markPause leaves startTimeMillis untouched.
     */
    private static long startTimeMillis;
    private static long pauseTimeMillis;

    public static void reset() {

        enabled = false;
    }

    public static void logStartTimed(boolean isSuccess) {

        if(enabled) {

            // With markStart at 1000 ms and this call at 1250 ms the cost is 250 ms; if only
            // markPause was called, startTimeMillis is still 0 and the cost equals the current
            // epoch time.
            final long costTimeMills = System.currentTimeMillis() - startTimeMillis;
            // The main-process check selects between two decoded labels for the last event
            // argument; logPauseTimed and logFinishTimed pass an empty string there instead.
            final boolean isMainProcess = AppUtils2.isMainProcess(IconLoader.getContext());
            AnalyticsTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode(isSuccess ? "" : ""),
                    costTimeMills, StringDecoder.decode(isMainProcess ? "" : ""));
            LogHelper.logWithTag(TAG, String.format(StringDecoder.decode(""), costTimeMills));
        }
    }

    public static void logPauseTimed(boolean isSuccess) {

        if(enabled) {

            final long costTimeMills = System.currentTimeMillis() - pauseTimeMillis;
            AnalyticsTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode(isSuccess ? "" : ""),
                    costTimeMills, "");
            LogHelper.logWithTag(TAG, String.format(StringDecoder.decode(""), costTimeMills));
        }
    }

    public static void logFinishTimed(boolean isSuccess) {

        if(enabled) {

            final long costTimeMills = System.currentTimeMillis() - startTimeMillis;
            AnalyticsTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode(isSuccess ? "" : ""),
                    costTimeMills, "");
            LogHelper.logWithTag(TAG, String.format(StringDecoder.decode(""), costTimeMills));
        }
    }

    /**
     * Unlike the other log methods, this takes no result flag and sends an empty second argument.
     */
    public static void logCheckTimed() {

        if(enabled) {

            final long costTimeMills = System.currentTimeMillis() - startTimeMillis;
            final boolean isMainProcess = AppUtils2.isMainProcess(IconLoader.getContext());
            AnalyticsTracker.trackEvent(StringDecoder.decode(""), "",
                    costTimeMills, StringDecoder.decode(isMainProcess ? "" : ""));
            LogHelper.logWithTag(TAG, String.format(StringDecoder.decode(""), costTimeMills));
        }
    }

    public static void logTaskTimed(boolean success) {

        if(enabled) {

            final long costTimeMills = System.currentTimeMillis() - startTimeMillis;
            final boolean isMainProcess = AppUtils2.isMainProcess(IconLoader.getContext());
            AnalyticsTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode(success ? "" : ""),
                    costTimeMills, StringDecoder.decode(isMainProcess ? "" : ""));
            LogHelper.logWithTag(TAG, String.format(StringDecoder.decode(""), costTimeMills));
        }
    }


    public static void logSuccessTimed(boolean success) {

        if(enabled) {

            final long costTimeMills = System.currentTimeMillis() - startTimeMillis;

            final boolean isMainProcess = AppUtils2.isMainProcess(IconLoader.getContext());

            AnalyticsTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode(success ? "" : ""),
                    costTimeMills, StringDecoder.decode(isMainProcess ? "" : ""));

            LogHelper.logWithTag(TAG, String.format(StringDecoder.decode(""), costTimeMills));
        }
    }

    /**
     * markPause enables every log method, not only logPauseTimed.
     */
    public static void markPause() {

        pauseTimeMillis = System.currentTimeMillis();
        enabled = true;
    }

    public static void markStart() {

        startTimeMillis = System.currentTimeMillis();
        enabled = true;
    }
}
