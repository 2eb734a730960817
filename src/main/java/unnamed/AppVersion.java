/*
 * Reads the app's own version name from the package manager.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 和应用版本相关的辅助函数
 */
public class AppVersion {
    public static String getVersionName(Context context) {
        try {
            String pkName = context.getPackageName();
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(pkName,
                    16384);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException exception) {
            ErrorLogger.logError(exception);
        }
        return null;
    }
}
