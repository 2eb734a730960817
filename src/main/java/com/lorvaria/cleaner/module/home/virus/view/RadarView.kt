/*
 * Draws a rotating sweep gradient, centred horizontally in the view and vertically at a
 * window-coordinate height set from outside. An endless two-second 0 to 360° animation redraws it
 * on every frame. The animation runs only while the view is attached and visible; the attach,
 * detach and visibility callbacks start and cancel it.
 */
package com.lorvaria.cleaner.module.home.virus.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView

/**
 * The radar light of a scan: a sweep that turns around a centre whose height (in window
 * coordinates) the scan view gives, so that it turns around the shield it scans.
 */
class RadarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val location = IntArray(2)
    /**
     * A negative value means no centre has been set yet, so nothing is drawn until
     * setCenterPosition gives one.
     */
    private var centerY = -1f
    private var angle = 0f
    private val animator: ValueAnimator = ValueAnimator.ofFloat(0f, 360f).apply {
        duration = 2000
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
        // Each frame stores the angle and redraws. With the linear interpolator the sweep turns at
        // a steady 180° per second.
        addUpdateListener {
            angle = it.animatedValue as Float
            invalidate()
        }
    }

    /** The centre's height in window coordinates. */
    fun setCenterPosition(y: Float) {
        centerY = y
        invalidate()
    }

    fun setCenterPosition(y: Int) {
        setCenterPosition(y.toFloat())
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Starts here only when already visible; otherwise onVisibilityChanged starts it later.
        if (visibility == View.VISIBLE) animator.start()
    }

    override fun onDetachedFromWindow() {
        animator.cancel()
        super.onDetachedFromWindow()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == View.VISIBLE && isAttachedToWindow) {
            // The isStarted check keeps a running sweep from being restarted at 0°.
            if (!animator.isStarted) animator.start()
        } else {
            animator.cancel()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (centerY < 0 || width == 0) return
        getLocationInWindow(location)
        val cx = width / 2f
        // The window height is turned into view coordinates on each draw, so the centre stays
        // right if the view moves. Example: a centre at 900 in the window with the view's top at
        // 300 gives cy 600.
        val cy = centerY - location[1]
        // The radius is the larger of half the width and the full height. Example: a 400×600 view
        // gives max(200, 600) = 600, large enough to cover the view.
        val radius = Math.max(cx, height.toFloat())
        paint.shader = SweepGradient(cx, cy, intArrayOf(Color.TRANSPARENT, Color.argb(160, 255, 255, 255)), null)
        canvas.save()
        // Rotating the canvas about the centre turns the fixed gradient, and save and restore keep
        // the rotation from affecting later drawing.
        canvas.rotate(angle, cx, cy)
        canvas.drawCircle(cx, cy, radius, paint)
        canvas.restore()
    }
}
