/*
 * Builds notifications on named channels and creates each channel on first use on Android 8+.
 * "permanent_bar" is treated as a resident, low-priority, ongoing notification. Every other
 * channel id gets high priority and is cancelled when tapped.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.galbelix.notification.R;

/**
 * Builders of the notification module's notifications, each on its channel: permanent_bar,
 * auto, clean, battery, screen_lock and cpu_hot.
 */
public final class NotificationBuilders {

    private NotificationBuilders() {
    }

    private static void createChannel(Context context, String channelId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Android keeps a channel's importance and sound once it is created, so an existing
            // channel is left untouched. Changing these values below affects only new installs.
            if (manager.getNotificationChannel(channelId) == null) {
                int importance = "permanent_bar".equals(channelId)
                        ? NotificationManager.IMPORTANCE_LOW : NotificationManager.IMPORTANCE_HIGH;
                // The id also serves as the user-visible channel name. Sound and vibration are off
                // for every channel.
                NotificationChannel channel = new NotificationChannel(channelId, channelId, importance);
                channel.setSound(null, null);
                channel.enableVibration(false);
                manager.createNotificationChannel(channel);
            }
        }
    }

    public static NotificationCompat.Builder createBuilder(Context context, String channelId) {
        createChannel(context, channelId);
        // Below Android 8, setPriority takes the place of channel importance. The ongoing flag
        // keeps permanent_bar from being swiped away, and auto-cancel removes the others when
        // tapped.
        boolean permanent = "permanent_bar".equals(channelId);
        return new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.app_icon)
                .setWhen(System.currentTimeMillis())
                .setOngoing(permanent)
                .setAutoCancel(!permanent)
                .setPriority(permanent ? NotificationCompat.PRIORITY_LOW : NotificationCompat.PRIORITY_HIGH);
    }

    public static Notification createNotification(Context context, String channelId) {
        return createBuilder(context, channelId).build();
    }
}
