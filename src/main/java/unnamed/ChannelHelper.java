/*
 * Returns the channel id: from ChannelProvider2 when DebugUtils.isDebug() is true, otherwise from
 * ActionBarUtils.readChannel.
 */
package unnamed;

import android.content.Context;

public class ChannelHelper {

    @Deprecated
    public static String getChannel(Context context) {
        if (DebugUtils.isDebug()) {
            return ChannelProvider2.getChannelId();
        }

        return ActionBarUtils.readChannel(context);
    }
}
