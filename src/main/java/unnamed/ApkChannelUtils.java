/*
 * Resolves the reported channel by asking ChannelProvider2 first and falling back to
 * ActionBarUtils.readChannel.
 */
package unnamed;

import android.content.Context;

/**
 * The channel the app reports: the one set on the debug screen, else the shipped one.
 */
public final class ApkChannelUtils {

    private ApkChannelUtils() {
    }

    public static String getChannel(Context context) {
        String debugChannel = ChannelProvider2.getChannel();
        // ChannelProvider2.getChannel must not return null here, or isEmpty throws.
        return debugChannel.isEmpty() ? ActionBarUtils.readChannel(context) : debugChannel;
    }
}
