/*
 * Offers two choices. Continue just dismisses the dialog. Stop dismisses it without animation and
 * then runs onStop, so the stop action happens after the dialog is gone.
 */
package com.lorvaria.cleaner.module.home.speed

import android.content.Context
import android.view.View
import com.lorvaria.cleaner.R
import com.lorvaria.cleaner.view.dialog.AnimationDialog

/**
 * 测速中途离开的提示：继续测速，或停止测速（执行 [onStop]）
 */
class SpeedStopHintDialog(context: Context, private val onStop: Runnable) : AnimationDialog(context) {

    override fun getLayoutResource(): Int = R.layout.dialog_speed_stop_hint

    override fun init() {
        findViewById<View>(R.id.tv_continue)!!.setOnClickListener { dismiss() }
        findViewById<View>(R.id.tv_stop)!!.setOnClickListener {
            dismissNoAnimation()
            onStop.run()
        }
    }
}
