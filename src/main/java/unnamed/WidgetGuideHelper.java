/*
 * Keeps a pending jump request in a static field and opens the requested function through
 * RouterManager. It also counts updates per widget in the widget_guide preferences and shows the
 * add-widget hint as a long toast.
 */
package unnamed;

import android.content.Context;

import com.lorvaria.base.CommonApp;

/**
 * The widget guide: where a widget came from and how often each widget was updated.
 */
public final class WidgetGuideHelper {

    /** Source reported with the widget events. */
    public static final String SOURCE = StringDecoder.decode("");

    private WidgetGuideHelper() {
    }

    /**
     * -1 means nothing is pending; prepare sets the value and jumpTo resets it before navigating.
     */
    private static int pendingJumpTo = -1;

    /** Remembers the function a widget click asked for, before the splash runs. */
    public static void prepare(int jumpTo) {
        pendingJumpTo = jumpTo;
    }

    /** After the splash: opens the function the widget asked for (its route is a hidden value). */
    public static void jumpTo(android.app.Activity activity, int jumpTo) {
        pendingJumpTo = -1;
        RouterManager.getInstance().build(StringDecoder.decode(""))
                .withInt(StringDecoder.decode(""), jumpTo)
                .navigation(activity);
    }

    public static void recordWidgetUpdate(String widget) {
        android.content.SharedPreferences prefs = CommonApp.getInstance().getContext().getSharedPreferences("widget_guide", Context.MODE_PRIVATE);
        String key = "update_count_" + widget;
        // The count starts at 0 and rises by one per call, so recording the same widget twice
        // leaves its update_count_ key at 2. apply writes the file in the background.
        prefs.edit().putInt(key, prefs.getInt(key, 0) + 1).apply();
    }

    /** Tells the user that the cleaner widget can be added to the home screen. */
    public static void showGuide(android.app.Activity activity) {
        android.widget.Toast.makeText(activity, com.lorvaria.cleaner.R.string.home_widget_guide,
                android.widget.Toast.LENGTH_LONG).show();
    }
}
