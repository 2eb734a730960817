/*
 * Eager singleton that records whether the app is in the foreground and which activity was most
 * recently created or resumed.
 */
package unnamed;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * 应用前后台状态与当前页面
 */
public class AppStateManager {

    private static final AppStateManager INSTANCE = new AppStateManager();

    private volatile boolean foreground;
    /**
     * Weak, so a finished activity can still be collected; it starts out referring to nothing.
     */
    private WeakReference<Activity> currentActivity = new WeakReference<>(null);

    private AppStateManager() {
    }

    public static AppStateManager getInstance() {
        return INSTANCE;
    }

    public void onCreated(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    public void onResumed(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    public void setForeground(boolean foreground) {
        this.foreground = foreground;
    }
}
