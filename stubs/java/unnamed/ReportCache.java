// Stand-in for the statistics server upload (sceneadsdk report cache): has nothing to send.
package unnamed;

import android.content.Context;

public final class ReportCache {

    private static final ReportCache INSTANCE = new ReportCache();

    private ReportCache() {
    }

    public static ReportCache getInstance(Context context) {
        return INSTANCE;
    }

    public void flushData() {
    }
}
