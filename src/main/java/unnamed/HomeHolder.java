/*
 * Process-wide singleton that counts triggers which return the user to home, and releases a
 * home-related broadcast receiver.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;

/**
 * 回到首页的触发记录，以及首页相关的广播接收器
 */
public class HomeHolder {

    private static final HomeHolder INSTANCE = new HomeHolder();

    private BroadcastReceiver receiver;
    private long lastTriggerTime;
    private int triggerCount;

    private HomeHolder() {
    }

    public static HomeHolder getInstance() {
        return INSTANCE;
    }

    /** 记录一次从外部触发回到首页 */
    public void recordTrigger() {
        // The time and the count are plain fields updated without synchronization, so they are
        // meant for one thread.
        lastTriggerTime = System.currentTimeMillis();
        triggerCount++;
    }

    /**
     * Unregisters through the application context. The IllegalArgumentException raised for a
     * receiver that is not registered is swallowed. The field is cleared, so a repeated call does
     * nothing.
     */
    public void unregisterReceiver(Context context) {
        if (receiver != null) {
            try {
                context.getApplicationContext().unregisterReceiver(receiver);
            } catch (IllegalArgumentException ignored) {
            }
            receiver = null;
        }
    }
}
