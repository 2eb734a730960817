/*
 * Keeps one flag in the "table_security" preferences: isFirstInto is true until markInto stores
 * "into" as true, and stays false from then on.
 */
package com.lorvaria.cleaner.utils

import android.content.Context
import com.blankj.utilcode.util.Utils

/**
 * Whether home is entered for the first time.
 */
object TableSecurityUtil {

    private val prefs
        get() = Utils.getApp().getSharedPreferences("table_security", Context.MODE_PRIVATE)

    fun isFirstInto(): Boolean = !prefs.getBoolean("into", false)

    fun markInto() {
        prefs.edit().putBoolean("into", true).apply()
    }
}
