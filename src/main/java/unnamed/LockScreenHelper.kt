/*
 * Stores the lock screen switch as a boolean in the private "lock_screen" preferences. This object
 * only writes it.
 */
package unnamed

import android.content.Context
import com.lorvaria.base.CommonApp

/**
 * 锁屏页开关
 */
object LockScreenHelper {

    private const val PREFS = "lock_screen"
    private const val KEY_ENABLED = "enabled"

    fun setEnabled(enabled: Boolean) {
        CommonApp.getInstance().getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .edit().putBoolean(KEY_ENABLED, enabled).apply()
    }
}
