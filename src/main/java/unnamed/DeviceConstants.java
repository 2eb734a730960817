/*
 * Holds string constants that StringDecoder produces when the class loads, and builds a device tag
 * from a decoded prefix and a decoded suffix.
 */
package unnamed;

import com.blankj.utilcode.util.StringUtils;

public class DeviceConstants {
    public static final String KEY_A = StringDecoder.decode("");
    public static final String KEY_B = StringDecoder.decode("");
    public static final String KEY_C = StringDecoder.decode("");
    public static final String KEY_D = StringDecoder.decode("");
    public static final String KEY_E = StringDecoder.decode("");
    public static final String KEY_F = StringDecoder.decode("");
    public static final String KEY_G = StringDecoder.decode("");
    private static final String SUFFIX = StringDecoder.decode("");

    /**
     * The prefix switches to a second decoded value only when AppState reports the foreground and
     * the cached id from DeviceInfo equals a decoded string; otherwise the default prefix is used.
     */
    public static String getDeviceTag() {
        String prefix = StringDecoder.decode("");
        if (AppState.isForeground() && StringUtils.equals(DeviceInfo.getCachedId(true), StringDecoder.decode(""))) {
            prefix = StringDecoder.decode("");
        }
        return prefix + SUFFIX;
    }
}
