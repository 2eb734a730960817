/*
 * Holds a channel name in a static field that getChannelName returns; nothing in this class
 * changes it.
 */
package unnamed;

/**
 * 构建配置里的渠道名（没有配置时为空）
 */
public final class DeviceEnvironment {

    private static String channelName = "";

    private DeviceEnvironment() {
    }

    public static String getChannelName() {
        return channelName;
    }
}
