/*
 * Starts an activity named by its class name in the caller's own package, and does nothing for a
 * null activity. Because the name is a string, renaming that activity makes startActivity throw
 * ActivityNotFoundException at run time.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens the debug screen with the tool pages (MainActivity's grid).
 */
public class DebugLauncher {

    public static void launch(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(activity, "com.lorvaria.cleaner.MainActivity");
        activity.startActivity(intent);
    }
}
