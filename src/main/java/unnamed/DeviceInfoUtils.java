/*
 * Static readers of app and device details such as version code, SIM MCC and MNC, Android ID, SDK
 * level, language, brand, model and OS release. Each method catches exceptions and returns a
 * fallback, 0, "PARAM_ERROR" or an empty string, instead of throwing; getLanguage returns null for
 * a null context.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public final class DeviceInfoUtils {

    /**
     * Reads versionCode for the app's own package; returns 0 for a null context or a failed
     * lookup.
     */
    public static int getAppVersionCode(Context context) {
        if (context == null) {
            return 0;
        }
        try {
            return context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 从SIM卡运营商信息中获取MCC
     *
     * 如果获取失败，则返回0
     */
    public static short getMcc(Context context) {
        if (context == null) {
            return 0;
        }
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String simOperator = telephonyManager.getSimOperator();
            // The SIM operator string is the MCC followed by the MNC; e.g. "310260" gives 310.
            // Non-numeric text throws inside the try, so the result is 0.
            if (simOperator != null && simOperator.length() >= 3) {
                return Short.parseShort(simOperator.substring(0, 3));
            }
        } catch (Exception e) {
            // just ignore that
        }
        return 0;
    }

    /**
     * 从SIM卡运营商信息中获取MNC
     *
     * 如果获取失败，则返回0
     */
    public static short getMnc(Context context) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String simOperator = telephonyManager.getSimOperator();
            // Only the two characters after the MCC are read, so "310260" gives 26; a null context
            // fails inside the try and returns 0.
            if (simOperator != null && simOperator.length() >= 5) {
                return Short.parseShort(simOperator.substring(3, 5));
            }
        } catch (Exception e) {
            // just ignore that
        }
        return 0;
    }

    /**
     * 获取Android ID，失败时返回PARAM_ERROR
     */
    public static String getAndroidId(Context context) {
        try {
            // The ANDROID_ID key is read through Settings.System; any exception returns the
            // PARAM_ERROR marker.
            return Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            // just ignore that
        }
        return "PARAM_ERROR";
    }

    /**
     * 获取SDK版本号
     */
    public static int getSdkVersion() {
        try {
            return android.os.Build.VERSION.SDK_INT;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 获取系统语言
     */
    public static String getLanguage(Context context) {
        if (context == null) {
            return null;
        }
        try {
            // Returns the configuration locale's language code, e.g. "en"; a failure returns an
            // empty string.
            return context.getResources().getConfiguration().locale.getLanguage();
        } catch (Exception e) {
            // just ignore that
        }
        return "";
    }

    /**
     * 获取手机品牌
     */
    public static String getBrand() {
        // The marker is preset, so it is returned whenever reading the field throws.
        String res = "PARAM_ERROR";
        try {
            res = android.os.Build.BRAND;
        } catch (Exception e) {
            // just ignore that
        }
        return res;
    }

    /**
     * 获取手机型号
     */
    public static String getModel() {
        String res = "PARAM_ERROR";
        try {
            res = android.os.Build.MODEL;
        } catch (Exception e) {
            // just ignore that
        }
        return res;
    }

    /**
     * 获取手机的系统版本信息
     */
    public static String getOsVersion() {
        String osVersion = "PARAM_ERROR";
        try {
            osVersion = Build.VERSION.RELEASE;
        } catch (Exception e) {
            // just ignore that
        }
        return osVersion;
    }
}
