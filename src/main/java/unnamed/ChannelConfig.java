/*
 * Holds a channel's fixed id and name; importance starts at IMPORTANCE_LOW and may be changed
 * before the channel is created.
 */
package unnamed;

import android.app.NotificationManager;

/**
 * A notification channel to create: id, name and importance.
 */
public class ChannelConfig {

    public final String id;
    public final String name;
    public int importance = NotificationManager.IMPORTANCE_LOW;

    public ChannelConfig(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
