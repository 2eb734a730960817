/*
 * Static helpers for the status bar and title bar heights, plus the device facts that the servers
 * are sent: Android id, OS and build strings, CPU, network type and the shipped channel.
 */
package unnamed;

import android.content.Context;

/**
 * Heights of the system bars.
 */
public final class ActionBarUtils {

    private ActionBarUtils() {
    }

    public static int getStatusBarHeight(Context context) {
        // Looks the framework dimen up by name. On a device that lacks it the id is 0, and the
        // height is reported as 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Height of a title bar that covers the page: the status bar and the app's action bar. */
    public static int getHeight(Context context) {
        // Both parts are pixels. For example, a 72 px status bar plus a 144 px action bar gives
        // 216.
        return getStatusBarHeight(context) + context.getResources()
                .getDimensionPixelSize(com.lorvaria.cleaner.R.dimen.business_common_actionbar_height);
    }

    /** The device's id for the servers: its Android id. */
    public static String getDeviceId(Context context) {
        return getAndroidId(context);
    }

    public static String getAndroidId(Context context) {
        // Read from secure settings on each call. On Android 8 and later the value differs per
        // signing key and per user.
        return android.provider.Settings.Secure.getString(context.getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID);
    }

    public static String getOsVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    public static String getRomVersion() {
        return android.os.Build.DISPLAY;
    }

    public static String getRomName() {
        return android.os.Build.MANUFACTURER;
    }

    /** "wifi", "mobile" or "none". */
    public static String getNetworkType(Context context) {
        android.net.ConnectivityManager manager = (android.net.ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        // Any other connected type, such as Ethernet or Bluetooth, also reports "mobile".
        return info.getType() == android.net.ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }

    public static String getCpuName() {
        return android.os.Build.HARDWARE;
    }

    public static int getCpuCount() {
        return Runtime.getRuntime().availableProcessors();
    }

    /** The channel the app was shipped for, as ChannelUtil keeps it. */
    public static String readChannel(Context context) {
        return ChannelUtil.getChannel();
    }

    /** The shipped channel, before any debug override. */
    public static String getDefaultChannel(Context context) {
        // Returns the same value as readChannel. ApkChannelUtils layers the debug override on top
        // of it.
        return readChannel(context);
    }
}
