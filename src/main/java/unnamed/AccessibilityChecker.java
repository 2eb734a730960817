/*
 * Checks whether this app's own accessibility service is enabled, using the system secure
 * settings. The global accessibility switch must read 1, and the colon-separated list of enabled
 * services must contain a component of this package.
 */
package unnamed;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * 本应用的无障碍服务是否已开启
 */
public class AccessibilityChecker {

    public static boolean isAccessibilityEnabled(Context context) {
        if (context == null) {
            return false;
        }
        int enabled = Settings.Secure.getInt(context.getContentResolver(),
                Settings.Secure.ACCESSIBILITY_ENABLED, 0);
        // A missing setting falls back to 0, which counts as off.
        if (enabled != 1) {
            return false;
        }
        String services = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        if (TextUtils.isEmpty(services)) {
            return false;
        }
        TextUtils.SimpleStringSplitter splitter = new TextUtils.SimpleStringSplitter(':');
        splitter.setString(services);
        while (splitter.hasNext()) {
            // Entries look like package/ServiceClass, and matching with the trailing slash keeps
            // com.app from matching an entry of com.app2.
            if (splitter.next().startsWith(context.getPackageName() + "/")) {
                return true;
            }
        }
        return false;
    }
}
