/*
 * Fixed ids for the app's notifications; Main carries 1000 in its id field.
 */
package unnamed;

/**
 * Ids of the app's own notifications.
 */
public enum NotificationIds {
    /** The resident notification with the function items. */
    Main(1000);

    public final int id;

    NotificationIds(int id) {
        this.id = id;
    }
}
