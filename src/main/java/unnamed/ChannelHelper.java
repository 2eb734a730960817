package unnamed;

import android.content.Context;

public class ChannelHelper {

    @Deprecated
    public static String getChannel(Context context) {
        if (DebugUtils.isDebug()) {
            return ChannelProvider2.getChannel();
        }

        return ActionBarUtils.readChannel(context);
    }
}
