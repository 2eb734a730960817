/*
 * Measures one stay for each start and stop. onStartPage stamps the wall clock; onStopPage logs
 * the activity's local class name with the elapsed milliseconds, then clears the stamp.
 */
package unnamed;

import android.app.Activity;

/**
 * 统计用户在应用内的停留时长：从页面回到前台到应用退到后台
 */
public class PageStayTracker {

    private static final PageStayTracker INSTANCE = new PageStayTracker();

    private long startTime;

    private PageStayTracker() {
    }

    public static PageStayTracker getInstance() {
        return INSTANCE;
    }

    public void onStartPage(Activity activity) {
        startTime = System.currentTimeMillis();
    }

    public void onStopPage(Activity activity) {
        // A zero stamp means there was no start since the last stop, so a repeated stop logs
        // nothing.
        if (startTime > 0) {
            long stay = System.currentTimeMillis() - startTime;
            EventLogger.logEvent(activity.getLocalClassName() + StringDecoder.decode("") + stay);
            startTime = 0;
        }
    }
}
