/*
 * Holds one process-wide JSONObject of fixed SDK version fields and the host app's name, version
 * and package, filled by populate; it stays empty until then.
 */
package unnamed;

import org.json.JSONObject;

public class SdkInfo {
    private static JSONObject sdkInfo = new JSONObject();

    public static JSONObject getSdkInfo() {
        return sdkInfo;
    }

    public static void populate() {
        // Any Throwable is swallowed, so fields set before a failure stay and later ones are
        // missing; calling populate again overwrites the same keys.
        try {
            sdkInfo.put("sdk_version", "200");
            sdkInfo.put("sdk_version_name", "2.0.0_5.3.0");
            sdkInfo.put("app_name", AppInfoUtil.getAppName(AppContextHolder2.getAppContext()));
            sdkInfo.put("app_version", AppInfoUtil.getVersionCode(AppContextHolder2.getAppContext()) + "");
            sdkInfo.put("app_version_name", AppInfoUtil.getVersionName(AppContextHolder2.getAppContext()));
            sdkInfo.put("package", AppInfoUtil.getPackageName(AppContextHolder2.getAppContext()));
        } catch (Throwable th) {
        }

    }
}
