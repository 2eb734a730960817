/*
 * Lets an activity's window draw into the display cutout. From Android P the standard short-edges
 * cutout mode is set on the window attributes. Below P it acts only when the RomUtils vendor check
 * passes, and then, on O and O_MR1 only, it adds vendor window flags by reflection when a system
 * property reports a notch.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import com.blankj.utilcode.util.RomUtils;

import java.lang.reflect.Method;

public class NotchScreenHelper {
    private static final int FLAG_ONE = 0x00000100;
    private static final int FLAG_TWO = 0x00000200;
    private static final int FLAG_THREE = 0x00000400;

    /**
     * 获取系统属性
     */
    private static String getSystemProperty(String key, String defaultValue) {
        // SystemProperties is a hidden framework class reached by reflection; any failure prints
        // the stack trace and returns the given default.
        try {
            Class<?> clz = Class.forName("android.os.SystemProperties");
            Method get = clz.getMethod("get", String.class, String.class);
            return (String) get.invoke(clz, key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    /**
     * 开启全屛
     */
    public static void enableNotchScreen(Activity activity) {
        //android Pie或者以上,刘海屛直接全屛显示
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            // The changed attributes take effect only once they are set back on the window.
            activity.getWindow().setAttributes(params);
        } else {
            //android Pie以下,小米手机单独处理
            if (RomUtils.isXiaomi()) {
                enableMiuiNotch(activity);
            }
        }
    }

    /**
     * 小米适配刘海屛
     */
    private static void enableMiuiNotch(Activity activity) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O ||
                Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
            String hasNotch = getSystemProperty("ro.miui.notch", "0");
            // The default "0" means an unreadable property leaves the window unchanged.
            if (hasNotch.equals("1")) {
                try {
                    Method method = Window.class.getMethod("addExtraFlags", Integer.TYPE);
                    // The combined value is 0x100 | 0x200 = 0x300; if the method is missing, only
                    // a stack trace is printed.
                    method.invoke(activity.getWindow(), FLAG_ONE | FLAG_TWO);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
