/*
 * Asks PowerManager and KeyguardManager for the current screen state, fresh on every call, with
 * nothing cached between calls.
 */
package unnamed;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.PowerManager;

/**
 * Whether the screen is on and whether the keyguard still locks it.
 */
public final class ScreenStateUtil {

    private ScreenStateUtil() {
    }

    public static boolean isScreenOn(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // A missing service counts as false. isInteractive is true while the device is awake for
        // user input.
        return powerManager != null && powerManager.isInteractive();
    }

    public static boolean isKeyguardLocked(Context context) {
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return keyguardManager != null && keyguardManager.isKeyguardLocked();
    }
}
