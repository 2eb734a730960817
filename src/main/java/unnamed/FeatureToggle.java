/*
 * Holds a process-wide on/off flag and, while it is on, checks whether the current channel ID
 * contains a fixed marker string.
 */
package unnamed;

public class FeatureToggle {

    private static boolean enabled = false;

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean containsTargetHost() {
        if(!enabled){
            return false;
        }
        String channelID = ChannelProvider2.getChannelId();
        // An empty ID from the channel provider falls back to the primary channel ID when net mode
        // is 0, and to the secondary one for any other mode.
        if (channelID.isEmpty()) {
            if (ConfigManager.getInstance().getToolConfigService().getNetMode() == 0) {
                channelID = ConfigManager.getInstance().getToolConfigService().getPrimaryChannelId();
            } else {
                channelID = ConfigManager.getInstance().getToolConfigService().getSecondaryChannelId();
            }
        }
        return channelID.contains(StringCodec.decode(""));
    }

    public static void setEnabled(boolean enabled) {
        FeatureToggle.enabled = enabled;
    }
}
