/*
 * Logs one event, named after the activity's simple class name, each time trackPage runs.
 */
package unnamed;

import android.app.Activity;

/**
 * 页面曝光统计
 */
public final class PageTracker {

    private PageTracker() {
    }

    public static void trackPage(Activity activity) {
        EventLogger.logEvent(activity.getClass().getSimpleName());
    }
}
