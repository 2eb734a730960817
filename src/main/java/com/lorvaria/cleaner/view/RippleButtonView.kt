/*
 * Shows a centred label that fills the frame and, on request, pulses the whole view by scaling it
 * up 5% and back once a second, forever. The label text comes from android:text when the view is
 * constructed. startAnimation always cancels any running pulse first, so repeated calls leave a
 * single animator. resetAnimation and detaching from the window both stop it and restore the scale
 * to 1.
 */
package com.lorvaria.cleaner.view

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

/** A button that pulses to ask for a tap; its word is the layout's android:text. */
class RippleButtonView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    val tvBtn: TextView = TextView(context).apply { gravity = Gravity.CENTER }
    private var pulse: ObjectAnimator? = null

    init {
        addView(tvBtn, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // The attribute array has one entry, so index 0 is android:text; getText keeps styled text
        // and gives null when the attribute is absent.
        val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text))
        tvBtn.text = a.getText(0)
        a.recycle()
    }

    fun startAnimation() {
        resetAnimation()
        pulse = ObjectAnimator.ofPropertyValuesHolder(this,
                PropertyValuesHolder.ofFloat(SCALE_X, 1f, 1.05f, 1f),
                PropertyValuesHolder.ofFloat(SCALE_Y, 1f, 1.05f, 1f)).apply {
            duration = 1000
            repeatCount = ValueAnimator.INFINITE
            start()
        }
    }

    fun resetAnimation() {
        pulse?.cancel()
        pulse = null
        // Cancelling leaves the scale wherever the animation stopped, so it is reset to 1 by hand.
        scaleX = 1f
        scaleY = 1f
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        resetAnimation()
    }
}
