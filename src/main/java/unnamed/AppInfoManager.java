/*
 * Process-wide singleton that hands out the installed apps reported by an AppInfoStore built from
 * the first caller's context, turning a null answer into an empty list so callers can iterate
 * without a check.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

/**
 * The installed apps.
 */
public class AppInfoManager {

    private static AppInfoManager instance;

    private final AppInfoStore store;

    private AppInfoManager(Context context) {
        store = new AppInfoStore(context);
    }

    /**
     * Synchronized so two threads cannot build two stores; contexts passed on later calls are
     * ignored.
     */
    public static synchronized AppInfoManager getInstance(Context context) {
        if (instance == null) {
            instance = new AppInfoManager(context);
        }
        return instance;
    }

    /** The installed apps, system apps included (callers pick from them). */
    public ArrayList<AppInfo2> getAppInfos(boolean a, boolean b, boolean c, boolean d) {
        ArrayList<AppInfo2> installed = store.getInstalledPackages();
        return installed == null ? new ArrayList<>() : installed;
    }
}
