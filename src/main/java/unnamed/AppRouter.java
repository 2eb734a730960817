/*
 * Static helpers that open screens and external apps. They use three kinds of start: direct Intent
 * launches of in-app activities, RouterManager path navigation with typed extras, and intents
 * resolved through the PackageManager to reach another package's entry activity, a browser or a
 * mail app. Every helper that starts an activity goes through startActivitySafely, except
 * launchMainActivityOfPackage, so a failed start is printed and reported as false rather than
 * thrown. Extra keys, actions, categories and URI prefixes come from StringDecoder.decode at call
 * time. The group at the end has empty bodies, and its boolean methods return false.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.Toast;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.activity.PermissionActivity;
import com.lorvaria.cleaner.module.home.appmanager.AppManageActivity;
import com.lorvaria.cleaner.module.home.boost.CPUCoolerActivity;
import com.lorvaria.cleaner.module.home.duplicate.activity.DuplicatePhotoActivity;
import com.lorvaria.cleaner.module.home.newfunction.funcion.newcpucooler.NewCpuCoolerActivity;
import com.lorvaria.cleaner.module.home.newfunction.funcion.newjunkclean.NewJunkCleanActivity;
import com.lorvaria.cleaner.module.home.virus.VirusScanActivity;
import com.lorvaria.cleaner.module.home.weixin.CleanDetailActivity;
import com.lorvaria.cleaner.module.home.weixin.WechatCleanActivity;

import org.jetbrains.annotations.NotNull;

import java.util.Iterator;
import java.util.List;

/**
 * Activity 跳转相关工具。
 */
public class AppRouter {
    /**
     * Key under which the permission and junk-clean launchers store the caller's string; the
     * receiving screen has to read it with this same key.
     */
    public static final String extraKey = StringDecoder.decode("");
    public static boolean enabled = false;
    public static int count = 0;

    // -------- 直接跳 Activity 的工具方法 --------

    public static boolean startPermissionWithExtra(Context context, String extra) {
        // Each launcher of this kind builds an explicit intent for one activity class. setFlags
        // leaves NEW_TASK as the only flag, which lets the start work from a non-Activity context
        // such as the application context.
        Intent i = new Intent();
        i.setClass(context, PermissionActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra(extraKey, extra);
        return startActivitySafely(context, i);
    }

    /**
     * Builds exactly the same intent as launchNewJunkClean: the caller's string under extraKey
     * plus a decoded boolean key set to true.
     */
    public static boolean launchJunkCleanWithExtra(Context context, String extra) {
        Intent i = new Intent();
        i.setClass(context, NewJunkCleanActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra(extraKey, extra);
        i.putExtra(StringDecoder.decode(""), true);
        return startActivitySafely(context, i);
    }

    public static boolean launchNewJunkClean(Context context, String extra) {
        Intent i = new Intent();
        i.setClass(context, NewJunkCleanActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra(extraKey, extra);
        i.putExtra(StringDecoder.decode(""), true);
        return startActivitySafely(context, i);
    }

    public static boolean launchCpuCooler(Context context) {
        Intent i = new Intent();
        i.setClass(context, CPUCoolerActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return startActivitySafely(context, i);
    }

    public static boolean launchAppManager(Context context) {
        Intent i = new Intent();
        i.setClass(context, AppManageActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return startActivitySafely(context, i);
    }

    // -------- 路由跳转 --------

    public static void navigateToWebView(String url, String title) {
        // Navigates by router path rather than by class. It sets three decoded boolean keys to
        // true, false and true, attaches url and title as strings, and navigation() dispatches the
        // result. openAppDetail, openHomePage and openWebHome all end here.
        RouterManager.getInstance()
                .build(StringDecoder.decode(""))
                .withBoolean(StringDecoder.decode(""), true)
                .withBoolean(StringDecoder.decode(""), false)
                .withBoolean(StringDecoder.decode(""), true)
                .withString(StringDecoder.decode(""), url)
                .withString(StringDecoder.decode(""), title)
                .navigation();
    }

    public static void navigateWithParams(boolean isFromNotification, long cleanSize,
                                          long residueSize, int virusNum, String path) {
        // Extras are attached by key, so their order differs from the parameter list without
        // effect, but each key must match the type it is written with (long, boolean, int,
        // string).
        RouterManager.getInstance()
                .build(StringDecoder.decode(""))
                .withLong(StringDecoder.decode(""), cleanSize)
                .withLong(StringDecoder.decode(""), residueSize)
                .withBoolean(StringDecoder.decode(""), isFromNotification)
                .withInt(StringDecoder.decode(""), virusNum)
                .withString(StringDecoder.decode(""), path)
                .navigation();
    }

    public static void navigateWithLong(int size) {
        // The int size is widened to long because withLong stores it as a long extra.
        RouterManager.getInstance()
                .build(StringDecoder.decode(""))
                .withLong(StringDecoder.decode(""), size)
                .navigation();
    }

    public static void navigateWithInt(Context c, int index) {
        RouterManager.getInstance().build(StringDecoder.decode(""))
                .withInt(StringDecoder.decode(""), index)
                .navigation();
    }

    public static String buildUrl(Context c) {
        // Result is the cached id for the current debug state followed by a decoded suffix;
        // openHomePage passes it to the web view as the url.
        return ReportUtils2.getCachedId(DebugUtils.isDebug()) + StringDecoder.decode("");
    }

    public static void openAppDetail(Context c) {
        // The url is a decoded prefix with the channel from ChannelHelper appended, so the address
        // varies per channel.
        navigateToWebView(StringDecoder.decode("") + ChannelHelper.getChannel(c), StringDecoder.decode(""));
    }

    public static void launchMainActivityOfPackage(Context context, String pkgName) {
        // A null context ends the call at once. An unknown package makes getPackageInfo throw
        // NameNotFoundException, which is printed and leaves packageInfo null, so nothing is
        // started.
        if (context == null) return;
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(pkgName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo != null) {
            Intent intent = new Intent(StringDecoder.decode(""), null);
            intent.addCategory(StringDecoder.decode(""));
            intent.setPackage(packageInfo.packageName);
            // Queries activities matching the decoded action and category within that package and
            // keeps only the first; an empty result starts nothing.
            Iterator<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentActivities(intent, 0).iterator();
            ResolveInfo resolveInfo = resolveInfos.hasNext() ? resolveInfos.next() : null;
            if (resolveInfo != null) {
                // className holds the activity's package name and activityInfo its class name;
                // together they form the explicit ComponentName.
                String className = resolveInfo.activityInfo.packageName;
                String activityInfo = resolveInfo.activityInfo.name;
                Intent it = new Intent(StringDecoder.decode(""));
                it.addCategory(StringDecoder.decode(""));
                it.setComponent(new ComponentName(className, activityInfo));
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Calls startActivity directly rather than through startActivitySafely, so an
                // exception here reaches the caller.
                context.startActivity(it);
            }
        }
    }

    public static boolean openInBrowser(Context context, String url) {
        if (url == null) return false;
        Uri downloadUrl = Uri.parse(url);
        if (downloadUrl != null) {
            Intent intent = new Intent(StringDecoder.decode(""), downloadUrl);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Checks first whether any activity accepts this intent under MATCH_DEFAULT_ONLY. When
            // none does, the user sees a toast and false is returned without attempting the start.
            boolean tag = context.getPackageManager()
                    .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() != 0;
            if (!tag) {
                Toast.makeText(context, context.getString(R.string.feedback_no_brower_app_tips), Toast.LENGTH_SHORT).show();
                return false;
            } else {
                boolean result = false;
                try {
                    // result stays false if startActivitySafely reports a failure or the call
                    // throws.
                    result = startActivitySafely(context, intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return result;
            }
        }
        return false;
    }

    public static void openAppRating(Context context) {
        // The URI is a decoded prefix followed by this app's own package name; no flags are added
        // to this intent.
        Uri uri = Uri.parse(StringDecoder.decode("") + context.getPackageName());
        startActivitySafely(context, new Intent(StringDecoder.decode(""), uri));
    }

    public static void openUri(Context context, String uri) {
        // Returns silently when the context or uri is null; otherwise the uri is appended to a
        // decoded prefix before parsing.
        if (context == null || uri == null) return;
        Uri downloadUrl = Uri.parse(StringDecoder.decode("") + uri);
        Intent intent = new Intent(StringDecoder.decode(""), downloadUrl);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivitySafely(context, intent);
    }

    public static void openHomePage(Context c) {
        navigateToWebView(buildUrl(c), StringDecoder.decode(""));
    }

    public static void openWebHome(Context c) {
        navigateToWebView(StringDecoder.decode("") + ChannelHelper.getChannel(c), StringDecoder.decode(""));
    }

    public static void launchMainAction(Context c) {
        // Starts an implicit intent for a decoded action with NEW_TASK added; if nothing resolves
        // it, startActivitySafely returns false and the value is dropped.
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivitySafely(c, intent);
    }

    public static void launchDuplicatePhoto(Context context) {
        Intent i = new Intent();
        i.setClass(context, DuplicatePhotoActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivitySafely(context, i);
    }

    public static void launchPermission(Context context) {
        // These launchers use the class constructor and addFlags. On a fresh intent this gives the
        // same NEW_TASK-only flags as the setFlags launchers, and the boolean from
        // startActivitySafely is discarded.
        Intent i = new Intent(context, PermissionActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivitySafely(context, i);
    }

    public static void launchVirusScan(Context context) {
        Intent i = new Intent(context, VirusScanActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivitySafely(context, i);
    }

    public static void launchNewCpuCooler(Context context) {
        Intent i = new Intent(context, NewCpuCoolerActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivitySafely(context, i);
    }

    public static void launchWechatClean(Context context) {
        Intent i = new Intent(context, WechatCleanActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivitySafely(context, i);
    }

    public static void launchCleanDetail(Context context, int textType) {
        // textType goes in as an int extra under a decoded key. No NEW_TASK flag is added, so
        // callers should pass an Activity context; from other contexts Android may refuse the
        // start, which startActivitySafely catches.
        Intent i = new Intent(context, CleanDetailActivity.class);
        i.putExtra(StringDecoder.decode(""), textType);
        startActivitySafely(context, i);
    }

    public static void sendFeedbackMail(Context c) {
        // Mail intent with a decoded action and data URI; subject and body come from string
        // resources under decoded keys.
        Intent emailIntent = new Intent(StringDecoder.decode(""));
        emailIntent.setData(Uri.parse(StringDecoder.decode("")));
        emailIntent.putExtra(StringDecoder.decode(""), c.getResources().getString(R.string.feedback_mail_title));
        emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String text = c.getResources().getString(R.string.feedback_mail_content);
        emailIntent.putExtra(StringDecoder.decode(""), text);
        // Resolves the intent before starting. An empty list means no app can handle it, so a
        // toast is shown and nothing is launched.
        List<ResolveInfo> resolveInfoList = c.getPackageManager().queryIntentActivities(emailIntent, PackageManager.MATCH_DEFAULT_ONLY);
        if (resolveInfoList.size() == 0) {
            Toast.makeText(c, c.getString(R.string.feedback_no_mail_app_tips), Toast.LENGTH_SHORT).show();
            return;
        }
        startActivitySafely(c, emailIntent);
    }

    public static void sendFeedbackMailWithContent(Context context, String text) {
        // Same as sendFeedbackMail except that the body is the caller's text; the subject still
        // comes from resources.
        Intent emailIntent = new Intent(StringDecoder.decode(""));
        emailIntent.setData(Uri.parse(StringDecoder.decode("")));
        emailIntent.putExtra(StringDecoder.decode(""), context.getResources().getString(R.string.feedback_mail_title));
        emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        emailIntent.putExtra(StringDecoder.decode(""), text);
        List<ResolveInfo> resolveInfoList = context.getPackageManager().queryIntentActivities(emailIntent, PackageManager.MATCH_DEFAULT_ONLY);
        if (resolveInfoList.size() == 0) {
            Toast.makeText(context, context.getString(R.string.feedback_no_mail_app_tips), Toast.LENGTH_SHORT).show();
            return;
        }
        startActivitySafely(context, emailIntent);
    }

    public static boolean startActivitySafely(Context context, Intent intent) {
        // Any Exception from startActivity, for example when no activity matches, is printed and
        // turned into false. True means only that startActivity returned normally.
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    // -------- 空实现 --------

    public static void onAppLaunch() {}

    /**
     * The hooks from onAppLaunch down have empty bodies: calls do nothing, and isPermissionGranted
     * and isScanning always return false.
     */
    public static void onPermissionResult(Context context) {}

    public static boolean isPermissionGranted(Context context) { return false; }

    public static void onCleanStart(Context context) {}

    public static void onScanStart(Context context) {}

    public static boolean isScanning(Context context) { return false; }

    public static void onStatsReady(boolean fromNotification, long cleanSize, long residualSize) {}

    public static void onVirusFound(Context context) {}

    public static void onWechatFinished(Context context) {}

    public static void onCoolerFinished(Context context) {}

    public static void onDetailClosed(Context context) {}

    public static void onBackgroundSwitch(Context context) {}

    public static void onPackageRemoved(@NotNull Context c, @NotNull String name) {}

    public static void onPathSelected(@NotNull Context c, @NotNull String path) {}

    public static void onIntentHandled(Intent intent) {}

    public static void onFeedbackSent(Context c) {}
}
