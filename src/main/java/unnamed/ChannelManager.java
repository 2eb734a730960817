/*
 * Eager singleton whose getChannel simply returns ChannelUtil.getChannel(); it stores nothing
 * itself.
 */
package unnamed;

/**
 * The app's channel, as ChannelUtil keeps it.
 */
public final class ChannelManager {
    private static final ChannelManager INSTANCE = new ChannelManager();

    private ChannelManager() {
    }

    public static ChannelManager getInstance() {
        return INSTANCE;
    }

    public String getChannel() {
        return ChannelUtil.getChannel();
    }
}
