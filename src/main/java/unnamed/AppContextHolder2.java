/*
 * Keeps one application Context and a separate initialized flag in volatile static fields, so a
 * write from one thread is visible to readers on any other.
 */
package unnamed;

import android.content.Context;

public class AppContextHolder2 {
    private static volatile boolean initialized = false;
    private static volatile Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    public static void setAppContext(Context context) {
        // A null argument is ignored and leaves any earlier context in place; otherwise the
        // application context is stored, not the context that was passed in.
        if (context == null) {
            return;
        }
        appContext = context.getApplicationContext();
    }

    public static void setInitialized(boolean initialized) {
        AppContextHolder2.initialized = initialized;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
