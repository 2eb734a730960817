/*
 * Returns the Android ID from DeviceInfoUtils as the device ID, passing the caller's context
 * through.
 */
package unnamed;

import android.content.Context;

/**
 * 设备标识：Android ID
 */
public final class DeviceUtils2 {

    private DeviceUtils2() {
    }

    public static String getDeviceId(Context context) {
        return DeviceInfoUtils.getAndroidId(context);
    }
}
