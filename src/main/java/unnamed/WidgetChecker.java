/*
 * Reports true when the home screen holds at least one instance of either the 1x1 or the 3x1
 * cleaner widget provider.
 */
package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;

import com.lorvaria.cleaner.widget.CleanWidget1x1Widget;
import com.lorvaria.cleaner.widget.CleanWidget3x1Widget;

/**
 * Whether one of the app's widgets is on the home screen.
 */
public final class WidgetChecker {

    private WidgetChecker() {
    }

    public static boolean hasWidget(Context context) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        // A missing AppWidgetManager counts as no widget rather than causing a crash.
        if (manager == null) {
            return false;
        }
        // The 3x1 provider is queried only when no 1x1 widget is found.
        return manager.getAppWidgetIds(new ComponentName(context, CleanWidget1x1Widget.class)).length > 0
                || manager.getAppWidgetIds(new ComponentName(context, CleanWidget3x1Widget.class)).length > 0;
    }
}
