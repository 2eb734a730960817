/*
 * Static reads of device and package facts. Each returns an empty string, null, false or 0 instead
 * of throwing when a service, permission or record is missing. The phone number needs
 * READ_PHONE_STATE; the wifi checks read ConnectivityManager and WifiManager. The package facts
 * come from PackageManager and the default-SMS lookup.
 */
package unnamed;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

/**
 * Device facts the web pages ask for: the SIM's number and the wifi state.
 */
public final class PackageInfoHelper {

    private PackageInfoHelper() {
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getPhoneNumber(Context context) {
        // Without the permission, getLine1Number throws a SecurityException, so the method returns
        // an empty string before calling it.
        if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String number = tm != null ? tm.getLine1Number() : null;
        // getLine1Number can be null when the SIM holds no number; callers always get a non-null
        // string.
        return number != null ? number : "";
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        // Only an active, connected network of TYPE_WIFI counts. Wifi that is switched on but
        // idle, or mobile data, gives false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isWifiEnabled(Context context) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // This is the radio switch, whatever the joined network; isWifiConnected answers whether
        // one is joined.
        return wm != null && wm.isWifiEnabled();
    }

    public static String getSsid(Context context) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wm != null ? wm.getConnectionInfo() : null;
        if (info == null || info.getSSID() == null) {
            return "";
        }
        String ssid = info.getSSID();
        // WifiManager reports a named network in double quotes, so "MyNet" becomes MyNet. The
        // length check keeps a lone quote character from producing substring(1, 0), which would
        // throw. An unquoted value, such as the unknown-SSID marker, passes through unchanged.
        if (ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    /** The package of the home-screen app, or null. */
    public static String getLauncherPackage(Context context) {
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_MAIN);
        intent.addCategory(android.content.Intent.CATEGORY_HOME);
        // Flags 0 resolves the preferred home activity. With several home apps and no default set,
        // the result can be the system chooser rather than a launcher.
        android.content.pm.ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
        return info == null || info.activityInfo == null ? null : info.activityInfo.packageName;
    }

    /** The package of the default SMS app, or null. */
    public static String getDefaultSmsPackage(Context context) {
        // Null when no SMS app is set as default.
        return android.provider.Telephony.Sms.getDefaultSmsPackage(context);
    }

    public static long getFirstInstallTime(Context context) {
        try {
            // firstInstallTime is in milliseconds since the epoch; any failure of the lookup reads
            // as 0.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (Exception e) {
            return 0L;
        }
    }

    public static long getLastUpdateTime(Context context) {
        try {
            // lastUpdateTime equals firstInstallTime until the app is updated; any failure reads
            // as 0.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).lastUpdateTime;
        } catch (Exception e) {
            return 0L;
        }
    }

    /** The app's own package name. */
    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
