/*
 * Lazily built singleton around the package manager that lists every installed package.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.List;

/**
 * The apps installed on the device, as the package manager lists them.
 */
public final class AppSizeManager {
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a
     * half-built instance.
     */
    private static volatile AppSizeManager sInstance;

    private final Context mContext;

    private AppSizeManager(Context context) {
        mContext = context.getApplicationContext();
    }

    public static AppSizeManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (AppSizeManager.class) {
                if (sInstance == null) {
                    sInstance = new AppSizeManager(context);
                }
            }
        }
        return sInstance;
    }

    /** Every installed package. */
    public List<PackageInfo> getInstalledPackages() {
        // Flag 0 requests only the basic PackageInfo fields, with no permissions or activities.
        return mContext.getPackageManager().getInstalledPackages(0);
    }
}
