/*
 * Holds debug overrides in static fields; only the channel is persisted, in the debug_channel
 * preferences file, and getChannel loads it lazily.
 */
package unnamed;

/**
 * 调试时替换的服务器地址；没有设置时为空，使用配置里的地址
 */
public final class ChannelProvider2 {

    private static String hostOverride = "";
    private static String backupHostOverride = "";

    private ChannelProvider2() {
    }

    private static String channelIdOverride = "";

    public static String getChannelId() {
        // Returns the in-memory value only, so before getChannel or a put it is empty even when a
        // channel is stored.
        return channelIdOverride;
    }

    public static String getHostOverride() {
        return hostOverride;
    }

    public static String getBackupHostOverride() {
        return backupHostOverride;
    }

    private static final String PREFS = "debug_channel";
    private static final String KEY_CHANNEL = "channel";

    /** The channel set on the debug screen, or empty when none is. */
    public static String getChannel() {
        // An empty value triggers a read from disk, so an unset channel is read again on every
        // call.
        if (channelIdOverride.isEmpty()) {
            android.content.Context context = com.blankj.utilcode.util.Utils.getApp();
            channelIdOverride = context.getSharedPreferences(PREFS, android.content.Context.MODE_PRIVATE)
                    .getString(KEY_CHANNEL, "");
        }
        return channelIdOverride;
    }

    public static void setChannel(String channel) {
        putChannel(com.blankj.utilcode.util.Utils.getApp(), channel);
    }

    public static void putChannel(android.content.Context context, String channel) {
        // null is stored as empty; commit() writes synchronously, so the value is on disk when
        // this returns.
        channelIdOverride = channel == null ? "" : channel;
        context.getSharedPreferences(PREFS, android.content.Context.MODE_PRIVATE).edit()
                .putString(KEY_CHANNEL, channelIdOverride).commit();
    }

    public static void saveChannel(android.content.Context context, String channel) {
        putChannel(context, channel);
    }
}
