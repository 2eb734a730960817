/*
 * Asks the launcher to pin a widget of the given provider. Both public methods run the same steps
 * and return whether the request went through.
 */
package unnamed;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

/**
 * 请求把桌面小组件固定到桌面（Android 8.0 起由桌面弹窗确认）
 */
public final class PinShortcutCreator {

    private PinShortcutCreator() {
    }

    /** The same request as createPinShortcut. */
    public static boolean requestPin(Context context, Class<? extends AppWidgetProvider> provider) {
        return createPinShortcut(context, provider);
    }

    public static boolean createPinShortcut(Context context, Class<? extends AppWidgetProvider> provider) {
        // Pin requests exist only from Android 8; older systems get false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return false;
        }
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        if (manager == null || !manager.isRequestPinAppWidgetSupported()) {
            return false;
        }
        // true means the launcher accepted the request to ask the user, not that the widget was
        // placed. The null options and callback mean no result is delivered back.
        return manager.requestPinAppWidget(new ComponentName(context, provider), null, null);
    }
}
