/*
 * Holds process-wide static configuration: a key and three string values, all prepared by the
 * static initializer when the class is first loaded.
 */
package unnamed;

import android.text.TextUtils;

public class AppConfig5 {
    public static String firstConfigValue = "";
    public static String secondConfigValue = "";
    public static String thirdConfigValue = "";

    public static String key;

    /**
     * Null or empty input is ignored, so the key loaded at class initialization stays in place.
     */
    public static void setKey(String key) {
        if (!TextUtils.isEmpty(key)) {
            AppConfig5.key = key;
        }
    }

    public static boolean isEnabled() {
        return false;
    }

    public static String loadKey() {
        String endcoded = "";
        if (isEnabled()) {
            endcoded = "";
        } else {
            endcoded = "";
        }
        return CipherUtils.decrypt(endcoded);
    }

    static {
        key = loadKey();
        // Each value is passed through StringUtils3.process once, at class load; values assigned
        // later are not processed.
        firstConfigValue = StringUtils3.process(firstConfigValue, 2);
        secondConfigValue = StringUtils3.process(secondConfigValue, 2);
        thirdConfigValue = StringUtils3.process(thirdConfigValue, 2);
    }
}
