/*
 * One shared tracker for the tab now shown. onPageShow marks the tab and its start time, and
 * onTouch sets a flag. onPageHide or onStop reports the page with that flag to StatisticsTracker.
 * onStart clears the flag and restarts the clock, so the flag covers one visible span of the
 * screen.
 */
package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;

/**
 * Time spent on each home tab and whether the user touched the page, for the statistics.
 */
public final class PageStatsManager {
    private static final PageStatsManager INSTANCE = new PageStatsManager();

    private String currentPage;
    private long pageShowTime;
    private boolean touched;

    public static PageStatsManager getInstance() {
        return INSTANCE;
    }

    public void onPageShow(String page) {
        currentPage = page;
        pageShowTime = SystemClock.elapsedRealtime();
    }

    public void onPageHide(String page) {
        // Only the current page is reported. A hide for another page, or a second hide, sends
        // nothing, because currentPage has been cleared.
        if (page != null && page.equals(currentPage)) {
            StatisticsTracker.trackEventWithFlag(page, touched);
            currentPage = null;
        }
    }

    public void onStart() {
        pageShowTime = SystemClock.elapsedRealtime();
        touched = false;
    }

    public void onStop() {
        if (currentPage != null) {
            // currentPage stays set here, so the same page is reported again at the next stop or
            // hide.
            StatisticsTracker.trackEventWithFlag(currentPage, touched);
        }
    }

    public void onTouch(MotionEvent event) {
        touched = true;
    }

    public long getShowDuration() {
        // elapsedRealtime keeps counting in deep sleep and ignores wall-clock changes. If no page
        // was ever shown, the duration is measured from boot.
        return SystemClock.elapsedRealtime() - pageShowTime;
    }
}
