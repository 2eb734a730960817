/*
 * Holds a Handler on the main looper; stop drops every callback and message queued on it.
 */
package unnamed

import android.os.Handler
import android.os.Looper

/**
 * 定时刷新（常驻通知等）；审核状态下停止
 */
object PeriodicRefresher {

    private val handler = Handler(Looper.getMainLooper())

    fun stop() {
        handler.removeCallbacksAndMessages(null)
    }
}
