/*
 * Static Android helpers that ask the system about running processes, tasks, services, installed
 * packages and usage stats, and that build and fire intents to launch packages, open URIs and hand
 * a file to an activity. Service names, intent actions, URI prefixes, preference keys and log tags
 * all come from StringDecoder.decode rather than literals. Most queries swallow exceptions and
 * answer false, null, 0 or an empty string, so callers cannot tell a negative answer from a failed
 * lookup. File opening runs getFileIntent first, then the shared ActivityStarter,
 * ScopedStorageLauncher or startActivitySafe; the install time is cached in a static field across
 * calls.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.obraren.sceneadsdk.base.BaseApplicationProxy;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * App相关工具类
 */
public class AppUtils2 {

    /**
     * Cache for getAppInstallTime, where 0 means not yet read; because of that, a genuine
     * first-install time of 0 would be looked up again on every call.
     */
    private static long installTime = 0;

    /**
     * Shared starter created once when the class initializes and tried first by
     * startFileIntentCompat.
     */
    private static ActivityStarter starter = new ActivityStarter();

    /**
     * Compares the full class name of the top activity of the most recent running task with
     * activityClsName. Any failure, such as an empty task list (get(0) throws) or a null service,
     * is swallowed and reported as false.
     */
    public static boolean isTopActivity(final Context context, final String activityClsName) {
        try {
            final ActivityManager am = (ActivityManager) context.getSystemService(StringDecoder.decode(""));
            // getRunningTasks(1) asks for at most one task, and on recent Android versions the
            // platform reports mainly the caller's own tasks, so the answer is limited to what the
            // platform exposes.
            final ComponentName cn = am.getRunningTasks(1).get(0).topActivity;
            if (cn.getClassName().equals(activityClsName)) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 获取App是否已经到前台
     */
    public static boolean isAppInForeground(Context context) {
        try {
            ActivityManager am = (ActivityManager) context.getApplicationContext().getSystemService(StringDecoder.decode(""));
            if (am == null) {
                return false;
            }
            List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
            if (appProcesses == null) {
                return false;
            }
            String packageName = context.getPackageName();
            // Stops at the first process whose name equals the package name. Only
            // IMPORTANCE_FOREGROUND counts here, so a merely visible app yields false, whereas
            // isAppInBackground also treats IMPORTANCE_VISIBLE as not background.
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                if (appProcess.processName.equals(packageName)) {
                    return appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 判断包是否已经安装了
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        // A null context or name gives false; otherwise any lookup exception, including the
        // not-found case for an absent package, leaves info null and therefore returns false.
        if (context != null && packageName != null) {
            PackageInfo info;
            try {
                info = context.getPackageManager().getPackageInfo(packageName, 0);
            } catch (Exception e) {
                info = null;
            }
            return info != null;
        }
        return false;
    }

    /**
     * 判断app是否在后台运行
     *
     * @return true: 在后台 false: 在前台
     */
    public static boolean isAppInBackground() {
        // Takes its context from BaseApplicationProxy instead of a parameter; a missing
        // ActivityManager or process list is treated as background.
        ActivityManager am = (ActivityManager) BaseApplicationProxy.getContext().getSystemService(StringDecoder.decode(""));
        if (am != null) {
            String packageName = BaseApplicationProxy.getContext().getPackageName();
            List<ActivityManager.RunningAppProcessInfo> appProcessInfos = am.getRunningAppProcesses();
            if (appProcessInfos == null) {
                return true;
            }

            // 以最后一个同名进程的状态为准
            boolean isBackground = true;
            // Worked examples: matching entries [FOREGROUND, SERVICE] end as true, while [SERVICE,
            // VISIBLE] end as false; if no entry matches, the initial true stands.
            for (ActivityManager.RunningAppProcessInfo appProcessInfo : appProcessInfos) {
                if (appProcessInfo != null && appProcessInfo.processName.equals(packageName)) {
                    switch (appProcessInfo.importance) {
                        case ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE:
                        case ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND:
                            isBackground = false;
                            break;
                        default:
                            isBackground = true;
                            break;
                    }
                }
            }
            return isBackground;
        }
        return true;
    }

    /**
     * 检测包内是否有能处理该意图的Activity
     *
     * @param context  上下文
     * @param packageName 包名
     * @return 结果
     */
    public static boolean isResolvingPackage(Context context, final String packageName) {
        if (packageName == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        // Resolves an intent built from a decoded action and URI with MATCH_DEFAULT_ONLY, so only
        // activities that declare the default category count; returns true at the first activity
        // belonging to packageName and logs it.
        final Intent intent = new Intent(StringDecoder.decode(""), Uri.parse(StringDecoder.decode("")));
        final List<ResolveInfo> info = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (final ResolveInfo ri : info) {
            if (ri.activityInfo != null && packageName.equals(ri.activityInfo.packageName)) {
                LogUtils.logd(StringDecoder.decode(""), ri.activityInfo.packageName);
                return true;
            }
        }
        return false;
    }

    /**
     * 判断该意图能否被启动
     *
     * @param context 上下文
     * @return 结果
     */
    public static boolean isUriIntentAvailable(Context context) {
        // Only checks whether some activity resolves the decoded action and URI; nothing is
        // started.
        Uri uri = Uri.parse(StringDecoder.decode(""));
        Intent uriIntent = new Intent(StringDecoder.decode(""), uri);
        ComponentName resolveInfo = uriIntent.resolveActivity(context.getPackageManager());
        return resolveInfo != null;
    }

    /**
     * 该包是否在查询到的Activity中
     * @param pkg 包名
     * @param context 上下文
     * @return  结果
     */
    public static boolean isCategoryActivityPackage(String pkg, Context context) {
        if (pkg == null || context == null) {
            return false;
        }
        // The intent carries a decoded category and action but no data, and is queried with flag 0
        // rather than MATCH_DEFAULT_ONLY, so activities without the default category also count.
        Intent intent = new Intent();
        intent.addCategory(StringDecoder.decode(""));
        intent.setAction(StringDecoder.decode(""));

        List<ResolveInfo> infos =context.getPackageManager().queryIntentActivities(intent, 0);
        if (infos == null) {
            return false;
        }
        for (ResolveInfo info : infos) {
            if (info.activityInfo != null && info.activityInfo.packageName != null && info.activityInfo.packageName.equals(pkg)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Like isTopActivity, but compares only the package of the top activity and guards against
     * null arguments and an empty task list; any exception still yields false.
     */
    public static boolean isTopPackage(Context context, String packageName) {
        if (context == null || packageName == null) {
            return false;
        }
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(StringDecoder.decode(""));
            List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(1);
            if(!taskInfoList.isEmpty()){
                if(taskInfoList.get(0).topActivity.getPackageName().equals(packageName)){
                    return true;
                }
            }
        } catch (Exception ignored){
        }
        return false;
    }

    /**
     * A non-empty yearly usage-stats result covering the last calendar year is taken as proof of
     * usage access; queryUsageStats2 returns null when the call throws, and the platform returns
     * an empty list when access is not granted, so both cases give false.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static boolean hasUsageAccess(Context context) {
        final Calendar cal = Calendar.getInstance();
        final long now = cal.getTimeInMillis();
        cal.add(Calendar.YEAR, -1);
        List<UsageStats> lists = queryUsageStats2(context, UsageStatsManager.INTERVAL_YEARLY, cal.getTimeInMillis(), now);
        return lists != null && lists.size() > 0;
    }

    /**
     * 是否存活
     *
     * @param context 上下文
     * @param pid 程序的pid
     * @return 结果
     */
    public static boolean isPidRunning(Context context, final int pid) {
        // Linear scan of the running app processes visible to the caller, returning true at the
        // first entry whose pid matches.
        final ActivityManager am = (ActivityManager) context.getSystemService(StringDecoder.decode(""));
        final List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
        for (final ActivityManager.RunningAppProcessInfo pfo : list) {
            if (pfo.pid == pid) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断service是否正在运行
     */
    public static boolean isServiceRunning(Context context, String activityClsName) {

        ActivityManager activityManager = (ActivityManager) context.getApplicationContext()
                .getSystemService(StringDecoder.decode(""));
        // getRunningServices(100) caps the list at 100 entries, so a service beyond that cap is
        // reported as not running; entries with a null service component are skipped.
        ArrayList<ActivityManager.RunningServiceInfo> listTaskInfo = (ArrayList<ActivityManager.RunningServiceInfo>) activityManager.getRunningServices(100);
        for (int i = 0; i < listTaskInfo.size(); i++) {
            if (listTaskInfo.get(i).service == null) {
                continue;
            }

            // activityClsName is compared with the full class name of each running service
            // component.
            String className = listTaskInfo.get(i).service.getClassName().toString();
            if (className.equals(activityClsName)) {
                return true;
            }
        }

        return false;

    }

    /**
     * 是否有启动Activity。
     */
    public static boolean hasActivityForPackage(Context context, final String packageName) {
        // Follows the same steps as isResolvingPackage with its own decoded action and URI: true
        // once an activity in packageName resolves it under MATCH_DEFAULT_ONLY.
        if (packageName == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        final Intent intent = new Intent(StringDecoder.decode(""), Uri.parse(StringDecoder.decode("")));
        final List<ResolveInfo> info = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (final ResolveInfo ri : info) {
            if (ri.activityInfo != null && packageName.equals(ri.activityInfo.packageName)) {
                LogUtils.logd(StringDecoder.decode(""), ri.activityInfo.packageName);
                return true;
            }
        }
        return false;
    }

    /**
     * 启动包名
     */
    public static boolean launchPackage(Context context, final String packageName) {
        // Any exception thrown by the launch-intent lookup or by startActivity is printed and
        // turns the result into false.
        boolean flag = true;
        try {
            context.startActivity(context.getPackageManager().getLaunchIntentForPackage(packageName));
        } catch (Exception e) {
            e.printStackTrace();
            flag = false;
        }
        return flag;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static List<UsageStats> queryUsageStats2(Context context, int bestInterval, long begin, long end) {
        List<UsageStats> stats = null;
        try {
            UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService(StringDecoder.decode(""));
            stats = usageStatsManager.queryUsageStats(bestInterval, begin, end);
        } catch (Exception ignored) {

        }
        return stats;
    }

    /**
     * Wraps startActivityForResult so that an exception such as ActivityNotFoundException is
     * printed and returned as false instead of propagating.
     */
    public static boolean startActivityForResultSafe(Activity fromActivity, Intent intent, int requestCode){
        boolean ret = true;
        try {
            fromActivity.startActivityForResult(intent, requestCode);
        } catch (Exception e){
            e.printStackTrace();
            ret = false;
        }
        return ret;
    }


    /**
     * Used by most launch helpers below; true means only that startActivity returned without
     * throwing.
     */
    public static boolean startActivitySafe(Context context, Intent intent){
        boolean ret = true;
        try {
            context.startActivity(intent);
        } catch (Exception e){
            e.printStackTrace();
            ret = false;
        }
        return ret;
    }

    /**
     * 获取带有该文件的意图
     * @param context 上下文
     * @param apk 文件
     * @return 结果
     */
    public static Intent getFileIntent(Context context, File apk) {
        Intent install = new Intent(StringDecoder.decode(""));
        // The read-URI grant lets the receiving activity open a FileProvider content URI, and
        // NEW_TASK allows the intent to be started from a non-activity context such as the
        // application context used by startFileIntent.
        install.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        // The intent is returned either way, but it carries data and type only when context is
        // non-null and the file exists as a regular file; otherwise callers get the bare action
        // with its flags.
        if (context != null && apk.exists() && apk.isFile()) {
            Uri uri;
            int version = context.getApplicationInfo().targetSdkVersion;
            // A FileProvider content URI is used only when both the app's target SDK and the
            // running device are at least N (API 24); if either is lower, a file URI is used, so
            // targetSdk 23 on an API 30 device takes the Uri.fromFile branch. The authority is the
            // package name plus a decoded suffix and must match a provider declared for the app,
            // or getUriForFile throws.
            if ((version >= Build.VERSION_CODES.N) && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)) {
                uri = FileProvider.getUriForFile(context, context.getPackageName() + StringDecoder.decode(""), apk);
            } else {
                uri = Uri.fromFile(apk);
            }
            install.setDataAndType(uri, StringDecoder.decode(""));
        }
        return install;
    }

    /**
     * Returns null only for a null context; otherwise a possibly empty list of the visible
     * installed packages whose application flags lack FLAG_SYSTEM.
     */
    public static List<String> getNonSystemPackageNames(Context context) {
        if (context == null) {
            return null;
        }
        List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(0);
        List<String> packageNameList = new ArrayList<>();
        for (PackageInfo info : packageInfos) {
            if ((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                packageNameList.add(info.packageName);
            }
        }

        return packageNameList;
    }

    /**
     * 获取或者创建第一次启动的时间
     */
    public static long getOrCreateFirstRunTime(Context context) {
        // The first call stores the current time under a decoded key and later calls return the
        // stored value; a read of 0 is taken as absent and overwritten with the current time.
        PrefsStore prefs = new PrefsStore(context, StringDecoder.decode(""));
        long preTime = prefs.getLong(StringDecoder.decode(""));
        if (preTime == 0) {
            preTime = System.currentTimeMillis();
            prefs.putLong(StringDecoder.decode(""), preTime);
        }
        return preTime;
    }

    /**
     * Only null-guards the arguments; loadIcon supplies the app icon or the platform default.
     */
    public static Drawable getAppIcon(Context context, ApplicationInfo info){
        if (context == null || info == null) {
            return null;
        }
        return info.loadIcon(context.getPackageManager());
    }

    /**
     * Lookup failures such as an uninstalled package, and an OutOfMemoryError while loading the
     * icon, both give null instead of propagating.
     */
    public static Drawable getAppIconByPackage(Context context, String packageName){
        if (context == null || packageName == null) {
            return null;
        }

        Drawable drawable = null;
        try {
            PackageManager pkgManager = context.getPackageManager();
            ApplicationInfo info = pkgManager.getApplicationInfo(packageName, 0);
            drawable = info.loadIcon(pkgManager);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } catch (OutOfMemoryError oootmemoryError) {
            return null;
        }
        return drawable;
    }

    /**
     * Returns the icon resource id from the application info, which is 0 when none is declared; 0
     * is also returned for null arguments or a failed lookup, so 0 does not tell these cases
     * apart.
     */
    public static int getAppIconResId(Context context, String packageName){
        if (context == null || packageName == null) {
            return 0;
        }

        int iconId = 0;
        try {
            PackageManager pkgManager = context.getPackageManager();
            ApplicationInfo info = pkgManager.getApplicationInfo(packageName, 0);
            iconId = info.icon;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        } catch (OutOfMemoryError oootmemoryError) {
            return 0;
        }
        return iconId;
    }

    /**
     * Concatenating with an empty string turns the CharSequence label into a String; null
     * arguments or a null label leave the empty-string default.
     */
    public static String getAppLabel(Context context, ApplicationInfo info){
        String label = "";
        if (context == null || info == null) {
            return label;
        }

        CharSequence sequence = info.loadLabel(context.getPackageManager());
        if (sequence != null) {
            label = "" + sequence;
        }
        return label;
    }

    /**
     * There is no null guard, but a null context throws inside the try and, like a missing
     * package, is printed and gives the empty string.
     */
    public static String getAppLabelByPackage(Context context, String packageName){
        String appName = "";
        try {
            PackageManager pManager = context.getPackageManager();
            ApplicationInfo info = pManager.getApplicationInfo(packageName, 0);
            appName = pManager.getApplicationLabel(info).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return appName;
    }

    /**
     * Reads the int versionCode field, which the platform deprecated in API 28; 0 is returned on
     * any failure.
     */
    public static int getVersionCode(Context context, String packageName) {
        int code = 0;
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(packageName, 0);
            code = info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return code;
    }

    /**
     * Returns the empty string on failure, but can return null when the package declares no
     * versionName.
     */
    public static String getVersionName(Context context, String packageName){
        String versionName = "";
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(packageName, 0);
            versionName = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();

        }
        return versionName;
    }

    /**
     * Asks the package manager for the activity's icon; lookup errors and an OutOfMemoryError give
     * null.
     */
    public static Drawable getActivityIcon2(Context context, ComponentName componentName){
        if (context == null || componentName == null) {
            return null;
        }

        Drawable drawable = null;
        try {
            PackageManager pkgManager = context.getPackageManager();
            drawable = pkgManager.getActivityIcon(componentName);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } catch (OutOfMemoryError oootmemoryError) {
            return null;
        }
        return drawable;
    }


    /**
     * 获取当前进程名
     */
    /** 当前进程是否为主进程（进程名即包名） */
    public static boolean isMainProcess(Context context) {
        // A null from getProcessName makes the comparison false, and a secondary process named
        // with a suffix after the package name is also not main.
        return context.getPackageName().equals(getProcessName(context));
    }

    /**
     * Tries three sources in order and returns the first non-empty name:
     * Application.getProcessName on API 28 and above, then a file whose path is built around the
     * current pid, then the running-process list matched by pid. Reflection is used only when that
     * list is null; a non-null list with no matching pid yields null.
     */
    public static String getProcessName(Context context) {
        if (Build.VERSION.SDK_INT >= 28) {
            String processName = Application.getProcessName();
            if (!TextUtils.isEmpty(processName)) {
                return processName;
            }
        }

        try {
            // The path joins a decoded prefix, myPid() and a decoded suffix, and the trimmed first
            // line is taken as the name; any read failure, including a null first line, is printed
            // and falls through to the next source.
            BufferedReader reader = new BufferedReader(new FileReader(new File(StringDecoder.decode("") + android.os.Process.myPid() + StringDecoder.decode(""))));
            String processName = reader.readLine().trim();
            reader.close();

            if (!TextUtils.isEmpty(processName)) {
                return processName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(""));
        List<ActivityManager.RunningAppProcessInfo> list = mActivityManager.getRunningAppProcesses();
        if (list != null) {
            for (ActivityManager.RunningAppProcessInfo appProcess : list) {
                if (appProcess.pid == pid) {
                    return appProcess.processName;
                }
            }
        } else {
            return getProcessNameByReflection();
        }
        return null;
    }

    /**
     * 通过反射获取系统底层的 processName
     * @return 进程标志
     */
    public static String getProcessNameByReflection() {
        // Loads a class by decoded name without initializing it, invokes a decoded no-argument
        // static method (null receiver) and accepts the result only if it is a String; every
        // Throwable is swallowed, leaving null.
        String processName = null;
        try {
            @SuppressLint("PrivateApi")
            Class<?> activityThreadClass = Class.forName(StringDecoder.decode(""), false, Application.class.getClassLoader());
            Method getProcessNameMethod = activityThreadClass.getDeclaredMethod(StringDecoder.decode(""));
            getProcessNameMethod.setAccessible(true);
            Object object = getProcessNameMethod.invoke(null);
            if (object instanceof String) {
                processName = (String) object;
            }
        } catch (Throwable e) {

        }
        return processName;
    }

    /**
     * Null arguments or a package without a launch intent give null.
     */
    public static Intent getLaunchIntent(String pkgName, Context context) {
        if (pkgName == null || context == null) {
            return null;
        }
        return context.getPackageManager().getLaunchIntentForPackage(pkgName);
    }

    /**
     * Returns the external storage root only when the storage state equals the decoded value,
     * compared ignoring case; otherwise null.
     */
    public static String getExternalStoragePath() {
        String sdDir = null;
        boolean sdCardExist = Environment.getExternalStorageState().equalsIgnoreCase(StringDecoder.decode(""));   // 判断sd卡是否存在
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory().toString();   // 获取跟目录
        }

        return sdDir;
    }

    /**
     * 获取应用安装时间
     * @param context 上下文
     * @return 安装时间
     */
    public static long getAppInstallTime(Context context) {
        // Once a read succeeds, later calls return the cached value at once. The log line also
        // prints lastUpdateTime, but only firstInstallTime is returned and cached; on failure the
        // cached value, still 0 at that point, is returned.
        if (installTime != 0) {
            return installTime;
        }

        long ret;
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pInfo = pm.getPackageInfo(context.getPackageName(), 0);
            long firstInstallTime = pInfo.firstInstallTime;
            long lastUpdateTime = pInfo.lastUpdateTime;
            LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode("") + firstInstallTime + StringDecoder.decode("") + lastUpdateTime);

            ret = firstInstallTime;
            installTime = ret;
        } catch (Exception e) {
            e.printStackTrace();
            ret = installTime;
        }

        return ret;
    }


    /**
     * 以新任务启动该动作的页面
     */
    public static void openActionPage(Context context) {
        // The boolean from startActivitySafe is dropped, so callers get no success signal.
        Intent actionIntent = new Intent(StringDecoder.decode(""));
        actionIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivitySafe(context, actionIntent);
    }

    /**
     * Uri.parse accepts any non-null string, so the outcome is decided by startActivity: true only
     * if it returns without throwing for the decoded action and that URI.
     */
    public static boolean openUri(Context context, String uriText){
        if (uriText == null) {
            return false;
        }

        Uri uri = Uri.parse(uriText);
        if (uri == null) {
            return false;
        }

        Intent intent = new Intent(StringDecoder.decode(""), uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        boolean success = false;

        try {
            context.startActivity(intent);
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return success;
    }

    /**
     * 有权限时启动页面，否则申请权限
     */
    public static void startActivityIfPermitted(Context context) {
        // When the decoded permission is granted, starts a decoded action in a new task without
        // catching exceptions. Otherwise a request with code 1001 is made only if context is an
        // Activity, and the answer arrives in that Activity's onRequestPermissionsResult with code
        // 1001; for any other context nothing happens.
        int permissionState = ContextCompat.checkSelfPermission(context, StringDecoder.decode(""));
        if (permissionState == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(StringDecoder.decode(""));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            if (context instanceof Activity) {
                ActivityCompat.requestPermissions((Activity) context, new String[]{StringDecoder.decode("")}, 1001);
            }
        }
    }

    /**
     * 打开指定包名对应的页面，首选方式不可用时换另一种方式
     */
    public static void openPackageUri(Context context, String packageName){
        // Tries a first decoded prefix plus packageName; if no activity resolves it, retries the
        // same intent with a second decoded prefix. If neither resolves, nothing is started and no
        // error is reported.
        final Uri packageURI = Uri.parse(StringDecoder.decode("") + packageName);
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.setData(packageURI);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            startActivitySafe(context, intent);
        } else {
            intent.setData(Uri.parse(StringDecoder.decode("") + packageName));
            // setData replaces the earlier URI on the same intent object, and the flags stay
            // NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                startActivitySafe(context, intent);
            }
        }
    }

    /**
     * Starts the file intent from the application context, which is why getFileIntent adds
     * NEW_TASK, and returns the startActivitySafe outcome.
     */
    public static boolean startFileIntent(Context context, File file) {
        boolean flag = true;
        Intent fileIntent = getFileIntent(context, file);
        if (!startActivitySafe(context.getApplicationContext(), fileIntent)) {
            flag = false;
        }
        return flag;
    }

    /**
     * Exactly one path runs, in order of preference: the shared starter if it reports itself
     * available, then ScopedStorageLauncher on API 29 and above, else startActivitySafe; no result
     * is returned.
     */
    public static void startFileIntentCompat(Context context, File file) {
        Intent intent = getFileIntent(context, file);
        if (starter.isAvailable()) {
            starter.startActivity(context.getApplicationContext(), intent);
            return;
        }
        if (Build.VERSION.SDK_INT >= 29) {
            ScopedStorageLauncher.launch(context.getApplicationContext(), intent);
        } else {
            startActivitySafe(context.getApplicationContext(), intent);
        }
    }

    /**
     * 打开本应用包名对应的页面
     * @param context App的上下文
     */
    public static void openOwnPackageUri(Context context) {
        // Same two-step resolution as openPackageUri, applied to this app's own package name.
        final Uri packageURI = Uri.parse(StringDecoder.decode("") + context.getPackageName());
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.setData(packageURI);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            startActivitySafe(context, intent);
        } else {
            intent.setData(Uri.parse(StringDecoder.decode("") + context.getPackageName()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                startActivitySafe(context, intent);
            }
        }
    }

    /**
     * 直接以新任务启动该动作的页面，不捕获异常
     *
     * @param context Context
     */
    public static void launchActionPage(Context context) {
        // Callers must handle ActivityNotFoundException themselves when no activity answers the
        // decoded action.
        Intent intent = new Intent(StringDecoder.decode(""));

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    /**
     * Same pattern as openActionPage with a different decoded action; the start result is
     * discarded.
     */
    public static void openOtherActionPage(Context context){
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivitySafe(context, intent);
    }


    /**
     * An intent with only a component set matches that exact activity, so a non-empty query result
     * means the package manager knows the component; null arguments or lookup errors give false.
     */
    public static boolean isComponentResolvable(Context context, ComponentName componentName){
        if (context == null || componentName == null) {
            return false;
        }
        try {
            PackageManager pm = context.getPackageManager();
            Intent intent = new Intent();
            intent.setComponent(componentName);
            List<ResolveInfo> infos = pm.queryIntentActivities(intent, 0);
            if (infos != null && !infos.isEmpty()) {
                return true;
            }
        } catch (Exception e){
            e.printStackTrace();
        }

        return false;
    }

}
