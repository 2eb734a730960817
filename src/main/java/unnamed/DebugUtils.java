/*
 * Reports debug state from the FLAG_DEBUGGABLE bit of the running app's ApplicationInfo, read
 * again on every call. All the is... variants return that same answer. If getContext returns null,
 * the check yields false instead of throwing.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.blankj.utilcode.util.Utils;

/**
 * Debug state of the app: on when the installed app is debuggable.
 */
public class DebugUtils {

    public static Context getContext() {
        return Utils.getApp();
    }

    public static boolean isDebug() {
        Context context = getContext();
        return context != null
                && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isDebugMode() {
        return isDebug();
    }

    public static boolean isEnabled() {
        return isDebug();
    }

    public static boolean isDebugEnabled() {
        return isDebug();
    }

    public static boolean isDebuggable() {
        return isDebug();
    }
}
