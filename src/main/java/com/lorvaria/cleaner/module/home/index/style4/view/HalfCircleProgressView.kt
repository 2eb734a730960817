/*
 * Draws a half-circle gauge: a background arc over the top half of the view and a foreground arc
 * whose sweep is a fraction of that half. onLayout sizes the shared arc rectangle.
 * startProgressAnim picks the foreground colour from the score and then animates the fraction from
 * 0 over one second. Each animation update stores the fraction and invalidates the view, so onDraw
 * redraws both arcs.
 */
package com.lorvaria.cleaner.module.home.index.style4.view

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.lorvaria.cleaner.R
import unnamed.StringDecoder

class HalfCircleProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?=null, defStyleAttr : Int=0)
    :AppCompatImageView(context, attrs, defStyleAttr){

    private var mBgPaint : Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    var mProgressPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Arc bounds, inset by mPadding on every side and filled in onLayout; until then the rectangle
     * is empty.
     */
    var mRectF = RectF()
    var mPadding = resources.getDimension(R.dimen.dp_16)
    /**
     * Fraction of the half circle to fill, from 0 to 1, written only by the animator.
     */
    var mProgress = 0f
    var targetAngle = 0f
    var mProgressAnimator : ValueAnimator?=null
    var badColor = StringDecoder.decode("")
    var healthColor = StringDecoder.decode("")
    init {
        mBgPaint.color = Color.parseColor(StringDecoder.decode(""))
        mBgPaint.style = Paint.Style.STROKE
        mBgPaint.strokeCap = Paint.Cap.ROUND
        mBgPaint.strokeWidth = resources.getDimension(R.dimen.dp_8)

        mProgressPaint.color = Color.parseColor(badColor)
        mProgressPaint.style = Paint.Style.STROKE
        mProgressPaint.strokeCap = Paint.Cap.ROUND
        mProgressPaint.strokeWidth = resources.getDimension(R.dimen.dp_8)
    }

    private fun changeProgressColor(score: Float) {
        // Scores of 6 or more use healthColor and lower scores use badColor, the same split
        // HomeScanView.setScore uses for its background.
        if (score >= 6) {
            mProgressPaint.color = Color.parseColor(healthColor)
        } else {
            mProgressPaint.color = Color.parseColor(badColor)
        }

    }

    private fun drawBgProgress(canvas : Canvas){
        // A start of 180 degrees is the left end, and a 180-degree clockwise sweep passes over the
        // top to the right end, so only the upper half of the oval is drawn.
        canvas.drawArc(mRectF,
            180f,
            180f,
            false,
            mBgPaint
        )
    }

    private fun drawProgress(canvas: Canvas) {
        // The sweep scales with mProgress: 0.75 gives 135 degrees from the left end.
        canvas.drawArc(mRectF, 180f, mProgress*180, false, mProgressPaint)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // With mPadding at 40 px, a 400x240 view gets the rectangle (40, 40, 360, 200).
        mRectF.set(mPadding, mPadding, width - mPadding, height - mPadding)
    }

    fun destroy(){
        // Without the listeners, the animator no longer writes mProgress or invalidates this view.
        mProgressAnimator?.removeAllUpdateListeners()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        destroy()

    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.let {
            // The background is drawn first so the progress arc paints over it.
            drawBgProgress(it)
        }
        canvas?.let {
            drawProgress(it)
        }
    }

    /**
     * 根据实际得分，启动动画
     */
    fun startProgressAnim(targetValue: Float, total: Float = 10f) {
        changeProgressColor(targetValue)
        // The fraction always starts at 0: targetValue 7 with the default total of 10 animates 0
        // to 0.7, which is a 126-degree sweep.
        mProgressAnimator = ObjectAnimator.ofFloat(0f, targetValue/total)
        mProgressAnimator?.apply {
            duration = 1000
            addUpdateListener { animation ->
                mProgress = animation.animatedValue as Float
                invalidate()
            }
            start()
        }
    }
}
