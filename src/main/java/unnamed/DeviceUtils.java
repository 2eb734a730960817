/*
 * Static helpers that read device, locale, network, telephony, clipboard, display and WebView
 * state and hand each value straight back to the caller. Three results are cached in
 * unsynchronized static fields (the user agent, the IMEI and a reflected dimension), so later
 * calls return the first value that was stored. getEnvironmentType sorts the device into one of
 * six constants by probing property groups, either through a reflected system-property getter or,
 * on older releases, by parsing a properties file. Most service names, keys and labels come from
 * StringDecoder.decode, so every lookup depends on what that decoder returns.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.obraren.tool.utils.OSUtilsEx;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.Properties;
import java.util.TimeZone;

public class DeviceUtils {

    /**
     * Shared by setUserAgent and getUserAgent, and both write only while it is empty, so the first
     * non-empty value sticks for the life of the process.
     */
    private static String userAgent;

    /**
     * 设置ua，仅在尚未设置时生效
     */
    public static void setUserAgent(String ua) {
        // If getUserAgent has already filled the cache from a WebView, this call is ignored, and
        // passing an empty string leaves the cache empty.
        if (TextUtils.isEmpty(userAgent)) {
            userAgent = ua;
        }
    }

    /**
     * Return values of getEnvironmentType. ENV_TYPE_1 is the fallback when no probe matches or the
     * file cannot be read.
     */
    public static final int ENV_TYPE_1 = 1 ;
    public static final int ENV_TYPE_2 = 2 ;
    public static final int ENV_TYPE_3 = 3 ;

    public static final int ENV_TYPE_4 = 4 ;

    public static final int ENV_TYPE_5 = 5 ;

    public static final int ENV_TYPE_6 = 6 ;

    /**
     * Probe keys used as groups: 1 to 3, 6 to 8, 9 to 11 and 12 to 14. PROP_NAME_4 counts only
     * when its value contains PROP_NAME_5, which is a substring and not a key.
     */
    private static final String PROP_NAME_1 = StringDecoder.decode("");
    private static final String PROP_NAME_2 = StringDecoder.decode("");
    private static final String PROP_NAME_3 = StringDecoder.decode("");
    private static final String PROP_NAME_4 = StringDecoder.decode("");
    private static final String PROP_NAME_5 = StringDecoder.decode("");
    private static final String PROP_NAME_6 = StringDecoder.decode("");
    private static final String PROP_NAME_7 = StringDecoder.decode("");
    private static final String PROP_NAME_8 = StringDecoder.decode("");

    private static final String PROP_NAME_9 = StringDecoder.decode("");
    private static final String PROP_NAME_10 = StringDecoder.decode("");
    private static final String PROP_NAME_11 = StringDecoder.decode("");

    private static final String PROP_NAME_12 = StringDecoder.decode("");
    private static final String PROP_NAME_13 = StringDecoder.decode("");
    private static final String PROP_NAME_14 = StringDecoder.decode("");

    /**
     * 根据系统属性判断运行环境类型
     */
    public static int getEnvironmentType() {
        // On API above 25 an empty value counts as absent, and the groups are tested in the order
        // 9-11, 1-3, 4/5 with 6-8, then 12-14. The older branch tests them as 1-3, 4-8, 9-11,
        // 12-14, so a device with keys from both group 1-3 and group 9-11 gets ENV_TYPE_3 here but
        // ENV_TYPE_2 there.
        if (Build.VERSION.SDK_INT > 25) {

            if (TextUtils.isEmpty(getSystemProperty(PROP_NAME_9, "")) &&
                    TextUtils.isEmpty(getSystemProperty(PROP_NAME_10, "")) &&
                    TextUtils.isEmpty(getSystemProperty(PROP_NAME_11,"")) ) {

                if (TextUtils.isEmpty(getSystemProperty(PROP_NAME_1, ""))
                        && TextUtils.isEmpty(getSystemProperty(PROP_NAME_2, ""))
                        && TextUtils.isEmpty(getSystemProperty(PROP_NAME_3, ""))
                ) {

                    // The emptiness test short-circuits before contains is called, and PROP_NAME_4
                    // is read twice through reflection.
                    if ((!TextUtils.isEmpty(getSystemProperty(PROP_NAME_4, ""))
                            && getSystemProperty(PROP_NAME_4, "").contains(PROP_NAME_5)) ||
                            !TextUtils.isEmpty(getSystemProperty(PROP_NAME_6, ""))
                            || !TextUtils.isEmpty(getSystemProperty(PROP_NAME_7, ""))
                            || !TextUtils.isEmpty(getSystemProperty(PROP_NAME_8, ""))) {
                        return ENV_TYPE_5 ;
                    }

                    if (
                            TextUtils.isEmpty(getSystemProperty(PROP_NAME_12, "")) &&
                                    TextUtils.isEmpty(getSystemProperty(PROP_NAME_13, "")) &&
                                    TextUtils.isEmpty(getSystemProperty(PROP_NAME_14,"")) ) {
                        return ENV_TYPE_1;
                    } else {
                        return ENV_TYPE_6;
                    }

                } else {
                    return ENV_TYPE_2;
                }
            } else {
                return ENV_TYPE_3;
            }

        } else {
            // On API 25 and below a properties file under Environment.getRootDirectory() is
            // parsed. Here a key counts as present whenever getProperty is non-null, even if its
            // value is empty, unlike the newer branch.
            Properties prop = null;
            FileInputStream in = null;
            try {
                in = new FileInputStream(new File(Environment.getRootDirectory(),
                        StringDecoder.decode("")));
                prop = new Properties();
                prop.load(in);

                if (prop.getProperty(PROP_NAME_1) != null
                        || prop.getProperty(PROP_NAME_2) != null
                        || prop.getProperty(PROP_NAME_3) != null
                        ) {
                    return ENV_TYPE_2;
                }
                if ((prop.getProperty(PROP_NAME_4) != null
                        && prop.getProperty(PROP_NAME_4).contains(PROP_NAME_5))

                        || prop.getProperty(PROP_NAME_6) != null
                        || prop.getProperty(PROP_NAME_7) != null
                        || prop.getProperty(PROP_NAME_8) != null
                        ) {
                    return ENV_TYPE_5;
                }

                if (prop.getProperty(PROP_NAME_9) != null
                        || prop.getProperty(PROP_NAME_10) != null
                        || prop.getProperty(PROP_NAME_11) != null ) {
                    return ENV_TYPE_3;
                }

                if (
                        prop.getProperty(PROP_NAME_12) != null
                                || prop.getProperty(PROP_NAME_13) != null
                                || prop.getProperty(PROP_NAME_14) != null
                ) {
                    return ENV_TYPE_6;
                }

            } catch (Exception e1) {
                e1.printStackTrace();
            } finally {
                // This block also runs after the early returns, so the stream is closed and the
                // Properties cleared on every path.
                try {
                    if (in != null) {
                        in.close();
                    }

                    if (prop != null) {
                        prop.clear();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }

        return ENV_TYPE_1;

    }


    /**
     * Requires a non-null context. getSecureSettingOrNull is the null-tolerant variant of the same
     * kind of read.
     */
    public static String getSecureSetting(Context context) {
        return Settings.Secure.getString(context.getContentResolver(),
                StringDecoder.decode(""));
    }

    /**
     * 获取时区名称
     *  @return String
     */
    public static String getTimeZoneName() {
        return TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
    }

    /**
     * 获取时区ID
     *  @return String
     */
    public static String getTimeZoneId() {
        return TimeZone.getDefault().getID();
    }


    /**
     * getIdentifier returns 0 when no such resource exists, so 0 is returned in that case. The
     * identifier is looked up twice.
     */
    public static int getDimenFromResources(Context context) {
        if (context.getResources().getIdentifier(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
                != 0) {
            int resourceId = context.getResources().getIdentifier(
                    StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
            return context.getResources().getDimensionPixelSize(resourceId);
        }

        return 0;
    }


    /**
     * 设备型号信息
     */
    public static String getModel() {
        return android.os.Build.MODEL;
    }


    /**
     * 设备品牌
     */
    public static String getBrand() {
        return android.os.Build.BRAND;
    }


    /**
     * 获取系统版本
     */
    public static String getOsVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    /**
     * An empty string means not yet obtained. Only a non-empty result makes later calls skip the
     * TelephonyManager.
     */
    private static String imei = "";

    @SuppressLint("MissingPermission")
    public static String getImei(Context context) {
        if (!TextUtils.isEmpty(imei)) {
            return imei;
        }

        // On API 29 and above this returns "" without checking the permission or touching the
        // service, and nothing is cached.
        if (Build.VERSION.SDK_INT >= 29) { // 获取不到Android Q的IMEI
            return "";
        }

        TelephonyManager tm = null;
        if (ContextCompat.checkSelfPermission(context, StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED) {
            tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
            // getImei exists from API 26. Earlier releases fall back to getDeviceId. A null result
            // leaves the cache empty, so the next call asks again.
            if (Build.VERSION.SDK_INT >= 26) {
                imei = tm.getImei();
            } else {
                imei = tm.getDeviceId();
            }
        } else {
            return "";
        }
        return imei;
    }


    /**
     * Any exception is swallowed, so a failed copy is a silent no-op.
     */
    public static void copyToClipboard(Context context, String content) {
        try {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(StringDecoder.decode(""));
            clipboard.setText(content);
        } catch (Exception e) {
        }
    }

    /**
     * Returns null when the service is missing or holds no text. Otherwise the text is converted
     * with toString.
     */
    public static String getClipboardText(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(StringDecoder.decode(""));
        if (clipboard != null && clipboard.getText() != null) {
            return clipboard.getText().toString();
        }
        return null;
    }


    /**
     * 读取安全设置，context为空时返回null
     */
    public static String getSecureSettingOrNull(Context context) {
        String id = null;
        if (context != null) {
            id = Settings.Secure.getString(context.getContentResolver(),
                    StringDecoder.decode(""));
        }
        return id;
    }


    /**
     * 获取手机系统语言+地区
     */
    public static String getLocaleString(Context context) {
        // Prefers the SIM country combined with the system language through a two-argument format,
        // both lowercased. An empty SIM country leaves countryCode as "", which triggers the
        // locale fallback below. Any Throwable from telephony is swallowed.
        String countryCode = null;
        Locale locale = Locale.getDefault();
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
            if (telephonyManager != null) {
                countryCode = telephonyManager.getSimCountryIso();
                if (countryCode != null && !countryCode.equals("")) {
                    countryCode = String.format(StringDecoder.decode(""), locale.getLanguage().toLowerCase(), countryCode.toLowerCase());
                }
            }

        } catch (Throwable e) {
        }


        if (countryCode == null || countryCode.equals("")) {
            countryCode = String.format(StringDecoder.decode(""), locale.getLanguage().toLowerCase(), locale.getCountry().toLowerCase());
        }
        if (countryCode == null) {
            countryCode = StringDecoder.decode("");
        }

        return countryCode;

    }

    /**
     * 获取sim卡国家码，取不到时使用系统地区
     */
    public static String getCountryCode(Context context) {
        // A null SIM country throws in toLowerCase, which the Throwable catch absorbs. Both null
        // and "" then fall back to the default locale's lowercased country, which can itself be
        // "".
        String countryCode = null;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
            if (telephonyManager != null) {
                countryCode = telephonyManager.getSimCountryIso().toLowerCase();
            }
        } catch (Throwable e) {
        }
        return countryCode == null || countryCode.equals("") ? Locale.getDefault().getCountry().toLowerCase() : countryCode;
    }

    /**
     * 获取手机系统版本信息
     */
    public static String getRomInfo() {
        // Joins the RomUtils name and version with spaces and inserts OSUtilsEx's base version
        // unless it is -1. For example, base 12 gives "name 12 version".
        OSUtilsEx.ROM rom = OSUtilsEx.getRom();
        com.blankj.utilcode.util.RomUtils.RomInfo romInfo = com.blankj.utilcode.util.RomUtils.getRomInfo();
        String version = "";
        int base = rom.getBaseVersion();
        if (base == -1) {
            version = romInfo.getName() + " " + romInfo.getVersion();
        } else {
            version = romInfo.getName() + " " + base + " " + romInfo.getVersion();
        }
        return version;
    }
    /**
     * 检测网络是否可用
     */
    public static boolean isNetworkConnected(Context context) {
        // True only when an active network exists and reports isConnected. A null context gives
        // false. Only NoSuchFieldError is caught here.
        boolean result = false;
        if (context != null) {
            try {
                ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(StringDecoder.decode(""));

                if (cm != null) {
                    NetworkInfo activeNetInfo = cm.getActiveNetworkInfo();
                    if (activeNetInfo != null) {
                        if (activeNetInfo.isConnected()) {
                            result = true;
                        }
                    }
                }
            } catch (NoSuchFieldError e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 判断wifi是否连接成功
     */
    public static boolean isWifiConnected(Context context) {
        // Like isNetworkConnected, but the active network must also be TYPE_WIFI, and any
        // Exception is caught.
        boolean result = false;
        if (context != null) {
            try {
                ConnectivityManager connectivityManager = (ConnectivityManager) context
                        .getSystemService(StringDecoder.decode(""));
                if (connectivityManager != null) {
                    NetworkInfo info = connectivityManager.getActiveNetworkInfo();
                    if (info != null && info.isConnected()) {
                        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                            result = true;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 获取网络类型
     */
    @SuppressWarnings("ConstantConditions")
    public static String getNetworkType(Context ctx) {
        // Returns "" when there is no active network or on any exception. Otherwise it returns one
        // of five decoded labels: one for TYPE_WIFI, three buckets for mobile subtypes, and one
        // for every other type.
        String result = "";
        try {
            ConnectivityManager connManager = (ConnectivityManager) ctx.
                    getSystemService(StringDecoder.decode(""));

            NetworkInfo netInfo = connManager.getActiveNetworkInfo();
            if (netInfo == null) return "";
            if (netInfo.getType() == ConnectivityManager.TYPE_WIFI) result = StringDecoder.decode("");
            else if (netInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                // GPRS, EDGE, CDMA, 1xRTT and IDEN share one label, and UMTS, EVDO_0/A and the
                // HSPA family share another. Every other subtype, LTE included, falls to the
                // default label.
                switch (netInfo.getSubtype()) {

                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        result = StringDecoder.decode("");
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                        result = StringDecoder.decode("");
                        break;
                    default:
                        result = StringDecoder.decode("");
                        break;
                }
            } else {
                result = StringDecoder.decode("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 获取运营商
     */
    public static String getSimOperator2(Context context) {
        // The decoded default is returned when the context is null or any Throwable occurs.
        // Otherwise the result is whatever getSimOperator returns.
        String simOperator = StringDecoder.decode("");
        try {
            if (context != null) {
                TelephonyManager teleManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
                simOperator = teleManager.getSimOperator();
            }
        } catch (Throwable th) {
        }
        return simOperator;
    }


    /**
     * 获取屏幕大小
     *  @return 返回 屏幕分辨力
     */
    public static String getScreenResolution(Context context) {
        // Pixel width and height from the default display, joined by a decoded separator. For
        // example, 1080 and 2340 give "1080" + separator + "2340".
        DisplayMetrics dm = new DisplayMetrics();

        WindowManager windowManager = (WindowManager) context.getSystemService(StringDecoder.decode(""));
        windowManager.getDefaultDisplay().getMetrics(dm);
        int wp = dm.widthPixels;
        int hp = dm.heightPixels;
        return wp + StringDecoder.decode("") + hp;
    }

    /**
     * -1 means unresolved. A failed lookup leaves it at -1, so every later call retries and
     * returns -1 until one succeeds.
     */
    private static int reflectedDimension = -1;

    // 通过反射读取资源id，并缓存其像素尺寸
    public static int getReflectedDimension(Context context) {
        if (reflectedDimension != -1) {
            return reflectedDimension;
        }

        // Loads a class by decoded name, instantiates it and reads a public field holding a
        // resource id. The id passes through toString and parseInt before the pixel size is
        // resolved.
        try {
            Class<?> c = Class.forName(StringDecoder.decode(""));
            Object obj = c.newInstance();
            Field field = c.getField(StringDecoder.decode(""));
            int x = Integer.parseInt(field.get(obj).toString());
            reflectedDimension = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return reflectedDimension;
    }

    /**
     * Does nothing before KITKAT or when the view has no layout params. Otherwise the height is
     * applied even when the lookup returned -1, which as a height equals
     * LayoutParams.MATCH_PARENT.
     */
    public static void setViewHeightToReflectedDimension(Context context, View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            int height = DeviceUtils.getReflectedDimension(context);
            if (layoutParams != null) {
                layoutParams.height = height;
                view.setLayoutParams(layoutParams);
            }
        }
    }


    /**
     * Invokes a two-String method found by reflection with the Class object as receiver, which
     * works only for a static method. Any failure, including a missing class or method, returns
     * def unchanged.
     */
    private static String getSystemProperty(String propName, String def) {
        String result = def;
        try {
            Class<?> clz = Class.forName(StringDecoder.decode(""));

            Method method = clz.getMethod(StringDecoder.decode(""), String.class, String.class);

            result = (String) method.invoke(clz, propName, def);
        } catch (Exception localException) {

        }
        return result;
    }

    /**
     * 页面请求权限
     */
    public static void requestPermission(Activity activity) {
        // Does nothing for a null activity or before API M. Otherwise it asks for one decoded
        // permission with request code 0, and only if it is not already granted. The outcome
        // arrives in the activity's permission callback.
        if (activity != null &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (ContextCompat.checkSelfPermission(activity.getApplicationContext(),
                    StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(
                        activity, new String[]{StringDecoder.decode("")}, 0);
            }
        }

    }

    /**
     * Returns null when there is no connection info. Otherwise every occurrence of a decoded
     * substring is stripped from the SSID.
     */
    public static String getWifiSsid(Context cxt) {
        WifiManager wm = (WifiManager) cxt.getApplicationContext().getSystemService(StringDecoder.decode(""));
        int state = wm.getWifiState();

        WifiInfo wmInfo = wm.getConnectionInfo();
        String ssid = null;
        if (wmInfo != null) {
            ssid = wmInfo.getSSID();
            ssid = ssid.replace(StringDecoder.decode(""), "");
        }
        return ssid;
    }

    /**
     * A WebView is built only on the main thread. Off the main thread with an empty cache, the
     * current null or empty value is returned unchanged. A successful read is cached for later
     * calls.
     */
    public static String getUserAgent(Context context) {
        if (TextUtils.isEmpty(userAgent)) {
            if (Looper.getMainLooper() == Looper.myLooper()) {
                WebView webView = null;
                try {
                    webView = new WebView(context);
                    WebSettings settings = webView.getSettings();
                    userAgent = settings.getUserAgentString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return userAgent;
    }

    /**
     * Resolves the default activity for a decoded action and category. Returns null when there is
     * no activityInfo or when its package equals a decoded name. Otherwise it returns that
     * package.
     */
    public static String getResolvedActivityPackage(Context ct) {
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.addCategory(StringDecoder.decode(""));
        ResolveInfo resolveInfo = ct.getPackageManager().resolveActivity(intent, 0);
        ActivityInfo activityInfo = resolveInfo.activityInfo;
        if (activityInfo == null) {
            return null;
        }

        if (activityInfo.packageName.equals(StringDecoder.decode(""))) {
            return null;
        }

        return resolveInfo.activityInfo.packageName;

    }

}
