/*
 * Draws a gauge on each onDraw from the view's current size and percent. It draws a full track
 * arc, a progress arc from the same start, and a needle from the centre to the angle the percent
 * reaches. setPercent clamps the value and requests a redraw. Stroke, radius and needle all scale
 * from the view's shorter side.
 */
package com.lorvaria.cleaner.module.home.speed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * 测速仪表盘：240° 的弧，按 [setPercent] 给出的比例（0~1）画进度和指针
 */
class SpeedTestView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        color = Color.parseColor("#33FFFFFF")
    }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        color = Color.parseColor("#FFD54F")
    }
    private val needlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        strokeCap = Paint.Cap.ROUND
    }
    private val arcRect = RectF()

    /** 当前比例 0~1 */
    var percent = 0f
        private set

    fun setPercent(percent: Float) {
        // Values are clamped, so 1.5 draws as 1 and -0.2 as 0.
        this.percent = percent.coerceIn(0f, 1f)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val size = Math.min(width, height).toFloat()
        // Nothing is drawn before the view has a size.
        if (size <= 0) return
        // Example: a 320 px square gives stroke 20, needle width about 6.7 and radius 160 - 20 =
        // 140, which keeps the round-capped stroke inside the view.
        val stroke = size / 16
        trackPaint.strokeWidth = stroke
        progressPaint.strokeWidth = stroke
        needlePaint.strokeWidth = stroke / 3
        val cx = width / 2f
        val cy = height / 2f
        val radius = size / 2 - stroke
        arcRect.set(cx - radius, cy - radius, cx + radius, cy + radius)
        canvas.drawArc(arcRect, START_ANGLE, SWEEP_ANGLE, false, trackPaint)
        canvas.drawArc(arcRect, START_ANGLE, SWEEP_ANGLE * percent, false, progressPaint)
        // Canvas angles run clockwise from 3 o'clock. At percent 0.5 the needle points to 150 +
        // 120 = 270°, straight up.
        val angle = Math.toRadians((START_ANGLE + SWEEP_ANGLE * percent).toDouble())
        // The needle reaches three quarters of the radius.
        val length = radius * 0.75f
        canvas.drawLine(cx, cy, cx + (length * Math.cos(angle)).toFloat(), cy + (length * Math.sin(angle)).toFloat(), needlePaint)
    }

    companion object {
        /**
         * Starting at 150° and sweeping 240° ends at 30°, leaving a 120° gap centred on the
         * bottom.
         */
        private const val START_ANGLE = 150f
        private const val SWEEP_ANGLE = 240f
    }
}
