/*
 * Hands out the application context held by CommonApp, looked up on each call.
 */
package unnamed;

import android.content.Context;

import com.lorvaria.base.CommonApp;

/**
 * 应用图标等资源的加载入口（使用应用 Context）
 */
public final class IconLoader {

    private IconLoader() {
    }

    public static Context getContext() {
        return CommonApp.getInstance().getContext();
    }
}
