/*
 * Wraps the system NotificationManager, taken from the application context, to make channels and
 * to post or cancel notifications keyed by tag and id. show can make the channel first, then binds
 * the builder to that channel, sets the alert-once flag and builds. cancel needs the same tag and
 * id pair that show used. Every getInstance call builds a new helper; the manager is its only
 * state.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/**
 * Posts and cancels the app's notifications on their channels.
 */
public final class NotificationHelper {

    private final NotificationManager manager;

    private NotificationHelper(Context context) {
        this.manager = (NotificationManager) context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** A helper on the given context's notification service. */
    public static NotificationHelper getInstance(Context context) {
        return new NotificationHelper(context);
    }

    /**
     * Creates the channel of config (Android 8+), silent when the flags say so.
     */
    public void createChannel(ChannelConfig config, boolean noSound, boolean noVibration) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(config.id, config.name, config.importance);
            if (noSound) {
                // Null sound and audio attributes make the channel silent. On Android 8+ the
                // channel, not the builder, decides sound and vibration. A second
                // createNotificationChannel call for an existing id does not change these
                // settings.
                channel.setSound(null, null);
            }
            channel.enableVibration(!noVibration);
            manager.createNotificationChannel(channel);
        }
    }

    /**
     * Posts the builder's notification under tag and id on config's channel; createChannel makes
     * the channel first.
     */
    public void show(String tag, int id, ChannelConfig config, Notification.Builder builder, boolean alertOnce, boolean createChannel) {
        if (createChannel) {
            // Always passes true, true, so a channel made through show is silent and does not
            // vibrate.
            createChannel(config, true, true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Below Android 8 there are no channels, and config.id is not used.
            builder.setChannelId(config.id);
        }
        // With alertOnce true, posting again under the same tag and id updates the notification
        // without sounding again.
        builder.setOnlyAlertOnce(alertOnce);
        manager.notify(tag, id, builder.build());
    }

    public void cancel(String tag, int id) {
        manager.cancel(tag, id);
    }
}
