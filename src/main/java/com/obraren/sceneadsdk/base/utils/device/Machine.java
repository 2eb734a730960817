/*
 * Reads device identifiers for the SDK: the Android ID from secure settings and the IMEI from the
 * telephony service. The IMEI path turns every failure into an empty string.
 */
package com.obraren.sceneadsdk.base.utils.device;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * The device's identifiers.
 */
public final class Machine {

    private Machine() {
    }

    /**
     * Returns whatever Settings.Secure holds for ANDROID_ID; unlike getIMEI, no empty-string
     * fallback is applied.
     */
    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** The IMEI, or "" where the phone state permission or the phone is missing. */
    public static String getIMEI(Context context) {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = manager == null ? null : manager.getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }
}
