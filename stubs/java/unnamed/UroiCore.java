// Stand-in for the UROI ad-statistics SDK core (com.bytedance.uroi): takes its events and sends nothing.
package unnamed;

import android.content.Context;

public final class UroiCore {

    private UroiCore() {
    }

    public static void init(Context context, String appId) {
    }

    public static void onAdEvent(UroiEvent event) {
    }
}
