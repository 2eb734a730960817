/*
 * Reads the version code through blankj AppUtils and returns it as a decimal string, so 105 gives
 * "105".
 */
package unnamed;

import com.blankj.utilcode.util.AppUtils;

/**
 * The running app's version code, as text.
 */
public final class AppCodes {

    private AppCodes() {
    }

    public static String current() {
        return String.valueOf(AppUtils.getAppVersionCode());
    }
}
