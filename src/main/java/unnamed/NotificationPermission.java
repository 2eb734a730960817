/*
 * Answers whether notifications on one channel can reach the user: first the app-wide switch,
 * then, on Android 8+, the channel's own importance.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

/**
 * Whether the app may show notifications on a channel.
 */
public final class NotificationPermission {

    private NotificationPermission() {
    }

    public static boolean isChannelEnabled(Context context, String channelId) {
        if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = manager.getNotificationChannel(channelId);
            // A channel that was never created gives null, so an unknown id counts as disabled.
            // IMPORTANCE_NONE means the user turned the channel off.
            return channel != null && channel.getImportance() != NotificationManager.IMPORTANCE_NONE;
        }
        // Before Android 8 the app-wide switch is the only gate.
        return true;
    }
}
