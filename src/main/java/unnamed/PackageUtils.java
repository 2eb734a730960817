/*
 * Static helpers built on PackageManager and ActivityManager. They read another package's icon,
 * label and version, work out the current process name, find the launcher and top activities,
 * launch apps and URLs, and mark the app's task as excluded from the recent-tasks list. Most
 * methods catch exceptions and return a fallback value such as null, 0, "" or false instead of
 * throwing. isMainProcess compares getCurrentProcessName with getProcessName, and openUrl starts
 * its intent through startActivitySafely.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build.VERSION;
import android.text.TextUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.List;

public class PackageUtils {

    /**
     * This is a substring match, so the equals test is covered by contains. A class named
     * com.a.Foo also matches "com.a.FooBar". An empty list gives false.
     */
    private static boolean matchesAnyClass(String className, List<Class<?>> classes) {
        for (Class<?> cls : classes) {
            if (className.equals(cls.getName()) || className.contains(cls.getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * A null context or empty package name gives null, and lookup failures are swallowed, also
     * giving null.
     */
    public static Drawable getAppIcon(Context context, String packageName) {
        try {
            if (null != context && !TextUtils.isEmpty(packageName)) {
                PackageManager packageManager = context.getPackageManager();
                ApplicationInfo appInfo = packageManager.getApplicationInfo(packageName, 0);
                return appInfo.loadIcon(packageManager);
            } else {
                return null;
            }
        } catch (Exception e) {
        }

        return null;
    }

    /**
     * There are no argument checks; any exception, including one caused by a null context, yields
     * null.
     */
    public static String getAppName(Context context, String packageName) {
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo appInfo = packageManager.getApplicationInfo(packageName, 0);
            return appInfo.loadLabel(packageManager).toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 获取版本号
     */
    public static int getVersionCode(Context context, String pkgName) {
        // Stays 0 when the package is not found or the lookup throws.
        int ret = 0;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(pkgName, 0);
            ret = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 获取版本名称
     */
    public static String getVersionName(Context context, String pkgName) {
        // Returns "" on failure, but a package without a versionName makes this return null.
        String ret = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(pkgName, 0);
            ret = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    public static String getProcessName() {
        try {
            int sdkInt = VERSION.SDK_INT;
            // From API 28 the platform reports the name directly. Older versions first read it
            // from a file and then fall back to reflection when that read gives nothing.
            if (sdkInt >= 28) {
                return Application.getProcessName();
            } else {
                String processName = readProcCmdline();
                return TextUtils.isEmpty(processName) ? getProcessNameReflect() : processName;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Loads the class without initialising it and calls a static no-argument method. A non-String
     * result or any Throwable gives null.
     */
    private static String getProcessNameReflect() {
        String processName = null;

        String result;
        try {
            String className = StringDecoder.decode("");
            String methodName = StringDecoder.decode("");
            Method method = Class.forName(className, false, Application.class.getClassLoader()).getDeclaredMethod(methodName);
            method.setAccessible(true);
            Object value = method.invoke((Object) null);
            if (value instanceof String) {
                result = (String) value;
                return result;
            }
        } catch (Throwable e) {
            return processName;
        }

        result = processName;
        return result;
    }

    /**
     * Returns null when the file cannot be read or is empty.
     */
    private static String readProcCmdline() {
        FileInputStream stream = null;

        String result;
        try {
            String path = StringDecoder.decode("");
            stream = new FileInputStream(path);
            byte[] buffer = new byte[256];

            int length;
            int read;
            // Stops at the first NUL byte or end of stream, or after 256 bytes. The length test
            // runs after the read, so a byte read at the limit is discarded, but the buffer index
            // never passes 255.
            for (length = 0; (read = stream.read()) > 0 && length < 256; ++length) {
                buffer[length] = (byte) read;
            }

            if (length > 0) {
                String charsetName = StringDecoder.decode("");
                String processName = new String(buffer, 0, length, charsetName);
                return processName;
            }
        } catch (Throwable e) {
            return null;
        } finally {
            try {
                if (stream != null) {
                    stream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        result = null;
        return result;
    }

    /**
     * Queries activities in this app's own package that match the intent and returns the class
     * name of the first. Returns null when package info or a match is missing.
     */
    public static String getLauncherActivity(Context context) {
        PackageInfo packageinfo = null;
        try {
            packageinfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageinfo == null)
            return null;
        Intent resolveIntent = new Intent(StringDecoder.decode(""), null);
        resolveIntent.addCategory(StringDecoder.decode(""));
        resolveIntent.setPackage(packageinfo.packageName);

        List<ResolveInfo> resolveinfoList = context.getPackageManager()
                .queryIntentActivities(resolveIntent, 0);

        ResolveInfo resolveinfo = resolveinfoList.isEmpty() ? null : resolveinfoList.iterator().next();
        if (resolveinfo != null) {
            String packageName = resolveinfo.activityInfo.packageName;
            String className = resolveinfo.activityInfo.name;
            return className;
        }
        return null;
    }

    /**
     * ApplicationInfo.processName is the app's default process from the manifest, not necessarily
     * the process this code runs in. That difference is what isMainProcess relies on.
     */
    public static String getCurrentProcessName(Context context) {
        if(context == null)
            return "";
        String currentProcessName = "";
        try {
            currentProcessName = context.getApplicationContext().getApplicationInfo().processName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return currentProcessName;
    }

    /**
     * Looks at up to 10 running tasks and picks the first whose top or base activity belongs to
     * this package.
     */
    public static String getTopActivityClass(Context context) {
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(""));
        List<ActivityManager.RunningTaskInfo> taskList = mActivityManager.getRunningTasks(10);
        String packageName = context.getPackageName();
        if (taskList == null || taskList.isEmpty()) {
            return null;
        }

        int index = 0;
        int size = taskList.size();

        for (int i = 0; i < size; ++i) {
            android.app.ActivityManager.RunningTaskInfo taskInfo = taskList.get(i);
            if (taskInfo.topActivity.getPackageName().equals(packageName) || taskInfo.baseActivity.getPackageName().equals(packageName)) {
                index = i;
                break;
            }
        }
        // When no task matches, index stays 0 and the first task's top activity is returned.
        return taskList.get(index).topActivity.getClassName();
    }

    /**
     * Prefixes the url with a decoded string and sets the type. NEW_TASK lets this work from a
     * non-Activity context, and failures are only printed.
     */
    public static void openUrl(String url, Context context) {
        Intent intent = new Intent();
        intent.setAction(StringDecoder.decode(""));
        Uri content_url = Uri.parse(StringDecoder.decode("") + url);
        intent.setDataAndType(content_url, StringDecoder.decode(""));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivitySafely(context, intent);
    }

    /**
     * Any exception during the lookup leaves packageInfo null, so the result is false.
     */
    public static boolean isAppInstalled(Context context, String appPackageName) {
        if (null != context && !TextUtils.isEmpty(appPackageName)) {
            PackageInfo packageInfo = null;
            try {
                packageInfo = context.getPackageManager().getPackageInfo(appPackageName, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return packageInfo != null;
        } else {
            return false;
        }
    }

    /**
     * 判断当前处于主进程还是子进程
     */
    public static boolean isMainProcess(Context context) {
        // A null context gives false, but when either process name cannot be determined the method
        // returns true, so unknown counts as the main process.
        if (context == null)
            return false;
        String currentProcessName = getCurrentProcessName(context);
        if (TextUtils.isEmpty(currentProcessName))
            return true;
        String processName = getProcessName();
        if (TextUtils.isEmpty(processName))
            return true;
        return currentProcessName.equals(processName);
    }


    /**
     * 通过包名启动应用
     *
     * @return true成功 false失败
     */
    public static boolean launchApp(Context context, String appPackageName) {
        // Any exception while finding the launch intent or starting it yields false.
        try {
            // 通过包名获得要启动app的intent
            Intent mainIntent = context.getPackageManager().getLaunchIntentForPackage(appPackageName);
            context.startActivity(mainIntent);
            return true;

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Only the first app task is marked. getAppTasks needs API 21, and each call returns a fresh
     * list.
     */
    public static void excludeFromRecents(Context context) {
        try {
            ActivityManager manager = (ActivityManager) context.getSystemService(StringDecoder.decode(""));
            if (manager != null) {

                if (VERSION.SDK_INT >= 21) {
                    if (manager.getAppTasks() != null && manager.getAppTasks().size() > 0) {
                        manager.getAppTasks().get(0).setExcludeFromRecents(true);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 把当前任务从最近任务栏中移除
     *  判断， 当task的根Activity不在白名单中的时候，就将其移除最近任务栏
     *
     * @param whitelistClasses 白名单Activity类
     */
    public static void excludeFromRecentsUnlessWhitelisted(Context context, List<Class<?>> whitelistClasses) {
        // The whitelist is checked only on API 23 and later. On API 21 and 22, or when the
        // whitelist is null or does not match, the task is excluded.
        try {
            // 1. 获取ActivityManager实例
            ActivityManager activityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(""));
            if (activityManager == null) {
                return;
            }

            // 检查API版本和任务列表状态
            if (VERSION.SDK_INT >= 21 &&
                    activityManager.getAppTasks() != null &&
                    activityManager.getAppTasks().size() != 0 &&
                    activityManager.getAppTasks().get(0).getTaskInfo() != null) {

                // 2. 仅对Android 6.0(API 23)及以上版本进行判断
                if (VERSION.SDK_INT >= 23) {
                    // 获取当前任务的根Activity
                    ComponentName baseActivity = activityManager.getAppTasks().get(0).getTaskInfo().baseActivity;
                    Logger5.errorWithTag(StringDecoder.decode(""), StringDecoder.decode("")+baseActivity.getClassName());

                    // 3. 核心判断逻辑：如果根Activity在白名单中，则直接返回
                    if (whitelistClasses != null && matchesAnyClass(baseActivity.getClassName(), whitelistClasses)) {
                        Logger5.debugWithTag(StringDecoder.decode(""), StringDecoder.decode(""));
                        return; // 关键返回点，方法在此终止，后续设置不生效
                    }
                }

                // 4. 如果不在白名单中，则设置从最近任务列表中排除
                Logger5.errorWithTag(StringDecoder.decode(""), StringDecoder.decode(""));

                // Reached when the base activity is not whitelisted, or on API 21 to 22 where no
                // check runs.
                activityManager.getAppTasks().get(0).setExcludeFromRecents(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 安全启动Activity
     *
     * @param context   上下文
     * @param explicitIntent   要启动的Intent
     * @return true如果成功启动，false如果出现异常
     */
    public static boolean startActivitySafely(Context context, Intent explicitIntent) {
        // Exceptions such as ActivityNotFoundException are printed and turned into false.
        try {
            context.startActivity(explicitIntent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
