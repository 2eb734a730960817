/*
 * Opens the cleaner module's private SharedPreferences file through CommonApp's context, once.
 * init must run after CommonApp has a context.
 */
package com.lorvaria.base.utils

import android.content.Context
import android.content.SharedPreferences
import com.lorvaria.base.CommonApp

/**
 * 清理模块的本地存储，启动时初始化
 */
object CleanerSpUtil {

    private const val NAME = "cleaner_sp"

    private var sp: SharedPreferences? = null

    fun init() {
        // Later calls keep the existing instance and do nothing.
        if (sp == null) {
            sp = CommonApp.getInstance().getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE)
        }
    }
}
