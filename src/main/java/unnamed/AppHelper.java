/*
 * Returns the CommonApp context, and stores boolean flags under the caller's key in the private
 * app_helper preferences file.
 */
package unnamed;

import android.content.Context;

import com.lorvaria.base.CommonApp;

/**
 * 应用级的小工具：全局 Context 与按键保存的开关
 */
public final class AppHelper {

    private static final String PREFS = "app_helper";

    private AppHelper() {
    }

    public static Context getContext() {
        return CommonApp.getInstance().getContext();
    }

    public static void setFlag(Context context, String key, boolean value) {
        // apply saves asynchronously, while reads in the same process see the value at once.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
