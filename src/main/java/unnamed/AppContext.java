/*
 * Static helpers around the application context from blankj Utils: context and color lookup, app
 * icons, install and version queries, launching apps or the home screen, and the usage-access
 * check. Methods that take a context use it for package queries. Starts made from the application
 * context add NEW_TASK, which a non-activity context needs.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;

/**
 * The application context.
 */
public final class AppContext {

    private AppContext() {
    }

    /** The app's launcher icon. */
    public static android.graphics.drawable.Drawable getIcon(Context context) {
        // Reads the icon from this app's own ApplicationInfo, so no lookup by name can fail.
        return context.getPackageManager().getApplicationIcon(context.getApplicationInfo());
    }

    /** The key of the running process (its name). */
    public static String getCurrentKey() {
        return com.blankj.utilcode.util.ProcessUtils.getCurrentProcessName();
    }

    /**
     * get, getContext and getApplication all return the same Application from Utils.getApp().
     */
    public static Context get() {
        return Utils.getApp();
    }

    public static Context getContext() {
        return Utils.getApp();
    }

    public static Application getApplication() {
        return Utils.getApp();
    }

    public static int getColor(int colorRes) {
        // ContextCompat resolves the color against the application's current configuration, for
        // example its night-mode resources.
        return androidx.core.content.ContextCompat.getColor(Utils.getApp(), colorRes);
    }

    /** The back press was let through: the user leaves the app for the launcher's home screen. */
    public static void onBackHandled() {
        // ACTION_MAIN with CATEGORY_HOME resolves to the launcher, so the app moves to the
        // background instead of finishing.
        android.content.Intent home = new android.content.Intent(android.content.Intent.ACTION_MAIN);
        home.addCategory(android.content.Intent.CATEGORY_HOME);
        home.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        get().startActivity(home);
    }

    /** The icon of the installed package pkg, or null when it is not installed. */
    public static android.graphics.drawable.Drawable getAppIcon(Context context, String pkg) {
        try {
            return context.getPackageManager().getApplicationIcon(pkg);
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            // A package that is not installed yields null instead of the exception.
            return null;
        }
    }

    /** Brings the app's own launcher page to the front (a job that was started from outside ends here). */
    public static void backToApp() {
        Context context = Utils.getApp();
        android.content.Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launch intent is null when this package has no launcher activity, and then nothing
        // is started.
        if (intent != null) {
            intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /** Whether the context is an activity that is finishing or destroyed. */
    public static boolean isContextDestroyed(Context context) {
        // An activity counts as destroyed when it is finishing or destroyed. Any other non-null
        // context counts as alive, and null counts as destroyed.
        if (context instanceof android.app.Activity) {
            android.app.Activity activity = (android.app.Activity) context;
            return activity.isFinishing() || activity.isDestroyed();
        }
        return context == null;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // Flags 0 fetches only basic info. On Android 11 and later, a package hidden by
            // package-visibility rules also reads as not installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isWeixinInstalled(Context context) {
        return isAppInstalled(context, "com.tencent.mm");
    }

    /** Starts an installed app by its launcher intent. */
    public static boolean openApp(Context context, String packageName) {
        android.content.Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        // Returns false without starting anything when the package is absent or has no launcher
        // intent.
        if (intent == null) {
            return false;
        }
        intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }

    public static boolean isUsageAccessGranted(Context context) {
        android.app.AppOpsManager appOps = (android.app.AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        int mode = appOps.checkOpNoThrow(android.app.AppOpsManager.OPSTR_GET_USAGE_STATS,
                android.os.Process.myUid(), context.getPackageName());
        // Only MODE_ALLOWED counts, so MODE_DEFAULT, which defers to the runtime permission,
        // reports false.
        return mode == android.app.AppOpsManager.MODE_ALLOWED;
    }

    public static void openUsageSettings(android.app.Activity activity) {
        // Started from the activity, so no NEW_TASK flag is needed; the user grants access in the
        // system list.
        activity.startActivity(new android.content.Intent(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS));
    }

    public static String getVersionName(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (Exception e) {
            // Any failure, not only a missing package, gives the empty string, and getVersionCode
            // returns 0 in the same way.
            return "";
        }
    }

    public static int getVersionCode(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }
}
