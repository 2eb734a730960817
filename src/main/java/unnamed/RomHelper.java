/*
 * Answers device questions for screen and settings handling: whether an intent has a matching
 * activity, which vendor settings intent to open, and whether a navigation bar exists or shows. It
 * also picks which of three flag constants to use and which ROM version string is reported. The
 * navigation-bar checks combine a framework boolean resource, an emulator override property read
 * by reflection and the display sizes. Each version check rereads the same property through
 * RomUtils.getSystemProperty.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;
import java.util.List;

public class RomHelper {
    public static boolean canResolveIntent(Context context, Intent intent) {
        // A null intent counts as unresolvable; otherwise the intent counts as resolvable if the
        // package manager matches at least one activity.
        if (intent == null) {
            return false;
        }
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> infos = packageManager.queryIntentActivities(intent, PackageManager.GET_ACTIVITIES);
        return infos.size() > 0;
    }

    /**
     * 获取华为系统设置页的 intent
     */
    public static Intent getHuaweiSettingsIntent(Context context, String name) {
        Intent intent = new Intent();
        intent.setClassName("com.huawei.systemmanager", "com.huawei.systemmanager.SystemManagerMainActivity");
        // The main system manager activity is tried first and returned when it resolves.
        if (canResolveIntent(context, intent)) {
            return intent;
        }
        // The same Intent object is retargeted by version; when neither version matches, the class
        // is unchanged and the next check repeats the first.
        if (isEmotionUi31()) {
            intent.setClassName("com.huawei.systemmanager", "com.huawei.systemmanager.addviewmonitor.AddViewMonitorActivity");
        } else if (RomHelper.isEmotionUi30()) {
            intent.setClassName("com.huawei.systemmanager", "com.huawei.notificationmanager.ui.NotificationManagmentActivity");
        }
        if (canResolveIntent(context, intent)) {
            return intent;
        }
        // This last target is returned without a resolve check, so callers may still need
        // canResolveIntent.
        intent.setClassName("com.huawei.systemmanager", "com.huawei.notificationmanager.ui.NotificationManagmentActivity");
        return intent;
    }

    private static String getQemuMainKeysProperty() {
        // Before KitKat, and on any reflection failure, null is returned, which matches neither
        // override value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                Class<?> SystemProperties = Class.forName("android.os.SystemProperties");
                Method getter = SystemProperties.getDeclaredMethod("get", String.class);
                getter.setAccessible(true);
                return (String) getter.invoke(null, "qemu.hw.mainkeys");
            } catch (Throwable e) {
                return null;
            }
        }
        return null;
    }

    /**
     * 检测是否有导航栏
     */
    public static boolean hasNavigationBar(Context context) {
        Resources rs = context.getResources();
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        // An identifier of 0 means the framework has no such resource, so the permanent menu key
        // decides instead.
        if (id != 0) {
            boolean hasNav = rs.getBoolean(id);
            // check override flag
            String sNavBarOverride = getQemuMainKeysProperty();
            // The emulator property overrides the resource: "1" forces no bar, "0" forces a bar,
            // and anything else keeps the resource value.
            if ("1".equals(sNavBarOverride)) {
                hasNav = false;
            } else if ("0".equals(sNavBarOverride)) {
                hasNav = true;
            }
            return hasNav;
        } else { // fallback
            return !ViewConfiguration.get(context).hasPermanentMenuKey();
        }
    }

    /**
     * 检测屏幕上是否显示导航栏
     */
    public static boolean hasNavigationBarOnScreen(Activity activity) {
        boolean hasNavBar = true;
        // From JELLY_BEAN_MR1 the bar is inferred from a gap between the real and usable display
        // heights; only heights are compared, so a bar that takes only width gives false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Display display = activity.getWindowManager().getDefaultDisplay();
            Point size = new Point();
            Point realSize = new Point();
            display.getSize(size);
            display.getRealSize(realSize);
            hasNavBar = realSize.y != size.y;
        } else {
            // Earlier releases assume a bar when the device has neither a permanent menu key nor a
            // back key.
            boolean hasMenuKey = ViewConfiguration.get(activity).hasPermanentMenuKey();
            boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
            hasNavBar = !hasMenuKey && !hasBackKey;
        }
        return hasNavBar;
    }

    /**
     * 根据导航栏情况和系统版本返回对应的系统 UI 标志
     */
    public static int getNavBarHeight(Context context) {
        //判断手机是否有navigationBar
        int result = 1024;
        // With a bar the result is 8 for SDK levels 12 to 18, 3846 from KitKat (19) on, and stays
        // 1024 at Honeycomb (11) or lower; without a bar it is 1024.
        if (hasNavigationBar(context)) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                result = 8;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                result = 3846;
            }
            return result;
        } else {
            return 1024;
        }
    }

    //是否是华为 EMUI 2.3
    public static boolean isEmotionUi20() {
        // Matches only the 2.3 version string, compared without case; the "unknown" default
        // matches none of the version strings.
        String emui = RomUtils.getSystemProperty("ro.build.version.emui", "unknown");
        if (emui.equalsIgnoreCase("EmotionUI_2.3")) {
            return true;
        }
        return false;
    }

    //是否是华为 EMUI 3.0
    public static boolean isEmotionUi30() {
        String emui = RomUtils.getSystemProperty("ro.build.version.emui", "unknown");
        if (emui.equalsIgnoreCase("EmotionUI_3.0")) {
            return true;
        }
        return false;
    }

    //是否是华为 EMUI 3.1
    public static boolean isEmotionUi31() {
        String emui = RomUtils.getSystemProperty("ro.build.version.emui", "unknown");
        if (emui.equalsIgnoreCase("EmotionUI_3.1")) {
            return true;
        }
        return false;
    }

    public static boolean isEmotionUi30Check() {
        // Gives the same answer as isEmotionUi30.
        String emui = RomUtils.getSystemProperty("ro.build.version.emui", "unknown");
        if (emui.equalsIgnoreCase("EmotionUI_3.0")) {
            return true;
        }
        return false;
    }

    public static boolean isEmotionUi30Or31() {
        String emui = RomUtils.getSystemProperty("ro.build.version.emui", "unknown");
        // True for either the 3.0 or the 3.1 string.
        if (emui.equalsIgnoreCase("EmotionUI_3.0") || emui.equalsIgnoreCase("EmotionUI_3.1")) {
            return true;
        }
        return false;
    }

    public static boolean isEmotionUi20Or31() {
        String emui = RomUtils.getSystemProperty("ro.build.version.emui", "unknown");
        // True for the 3.1 or 2.3 string, the same two values that isEmotionUi31 and isEmotionUi20
        // test.
        if (emui.equalsIgnoreCase("EmotionUI_3.1") || emui.equalsIgnoreCase("EmotionUI_2.3")) {
            return true;
        }
        return false;
    }
}
