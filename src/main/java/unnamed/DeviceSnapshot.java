/*
 * Joins the manufacturer, model, Android release and API level into one line, in the form "<maker>
 * <model>, Android 13 (API 33)".
 */
package unnamed;

import android.os.Build;

/**
 * A one-line description of the device for the debug screen.
 */
public final class DeviceSnapshot {

    private DeviceSnapshot() {
    }

    public static String getDeviceInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE
                + " (API " + Build.VERSION.SDK_INT + ")";
    }
}
