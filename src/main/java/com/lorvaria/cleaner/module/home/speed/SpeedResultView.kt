/*
 * Starts INVISIBLE, so it keeps its space in the layout while hidden. show makes it visible,
 * starts the complete logo's animation and fades the result text in from alpha 0 over 300 ms.
 * reset cancels that fade and hides the view again. show can run again after reset, because it
 * sets the alpha back to 0 each time.
 */
package com.lorvaria.cleaner.module.home.speed

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.lorvaria.cleaner.R
import com.lorvaria.cleaner.view.CleanCompleteLogoView

/**
 * 测速完成的结果：完成标志和提示，[show] 时出现，[reset] 时收起
 */
class SpeedResultView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    init {
        View.inflate(context, R.layout.view_result_speed, this)
        visibility = View.INVISIBLE
    }

    fun show() {
        visibility = View.VISIBLE
        findViewById<CleanCompleteLogoView>(R.id.iv_complete_logo)!!.startCompleteAnimation()
        findViewById<LinearLayout>(R.id.layout_result_complete)!!.apply {
            alpha = 0f
            animate().alpha(1f).setDuration(300).start()
        }
    }

    fun reset() {
        // Cancelling leaves the alpha wherever the fade stopped; the next show resets it to 0.
        findViewById<LinearLayout>(R.id.layout_result_complete)!!.animate().cancel()
        visibility = View.INVISIBLE
    }
}
