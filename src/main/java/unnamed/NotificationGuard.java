/*
 * Checks the app-wide notification switch and, on Android 8+, whether every channel of the app is
 * off.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import com.blankj.utilcode.util.Utils;

/**
 * Whether the user has blocked the app's notifications, and whether that block reaches the
 * resident notification's channels.
 */
public final class NotificationGuard {

    private NotificationGuard() {
    }

    /** The user turned off the app's notifications. */
    public static boolean isBlocked() {
        return !NotificationManagerCompat.from(Utils.getApp()).areNotificationsEnabled();
    }

    /** Every channel of the app is turned off too (Android 8+); before 8 the app switch rules. */
    public static boolean isBlockActive() {
        // Before Android 8 there are no channels, so the app switch alone decides.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return isBlocked();
        }
        NotificationManager manager = (NotificationManager) Utils.getApp().getSystemService(Context.NOTIFICATION_SERVICE);
        // Any channel above IMPORTANCE_NONE gives false. With no channels at all, the loop never
        // runs and the result is true. On Android 8+ the app-wide switch is not consulted here.
        for (NotificationChannel channel : manager.getNotificationChannels()) {
            if (channel.getImportance() != NotificationManager.IMPORTANCE_NONE) {
                return false;
            }
        }
        return true;
    }
}
