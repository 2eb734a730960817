/*
 * Draws one expanding, fading ring over its image. A 1500 ms animator repeats forever, and on each
 * frame it sets mProgress from 0 to 1 and redraws. The ring is centred at mCirclePointArray when
 * set, otherwise at the view center, and its radius grows from mStartRadius by up to mRadiusRange.
 * Callers set the center and the start radius before startAnim.
 */
package com.lorvaria.cleaner.module.home.junkclean.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet

import androidx.annotation.Keep
import androidx.appcompat.widget.AppCompatImageView

import com.lorvaria.cleaner.R

import kotlin.jvm.JvmOverloads

import unnamed.StringDecoder

@Keep
class RippleView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {

    var mPaint: Paint
    /**
     * Distance in pixels that the ring grows over one cycle.
     */
    var mRadiusRange = 200F

    var mCirclePointArray: IntArray? = null
    var mStartRadius: Float = 100F

    var mProgress: Float = 0.0F
    var mAnim: ValueAnimator = ValueAnimator.ofFloat(0f ,1f)

    init {
        mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        mPaint.color = Color.parseColor(StringDecoder.decode(""))
        mPaint.style = Paint.Style.STROKE
        mPaint.strokeWidth = this.resources.getDimension(R.dimen.dp_0_5)
        mAnim.duration = 1500
        mAnim.repeatCount = ValueAnimator.INFINITE
        mAnim.addUpdateListener {
            mProgress = it.animatedValue as Float
            invalidate()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling here stops the repeating animator from redrawing a view that is no longer
        // attached.
        stopAnim()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // Opacity falls as the ring grows: at progress 0.5, alpha is 127 and the radius is
        // mStartRadius + 100 with the default range of 200.
        mPaint.alpha = (255 * (1 - mProgress)).toInt()
        canvas?.drawCircle(
                mCirclePointArray?.get(0)?.toFloat() ?: width / 2F,
                mCirclePointArray?.get(1)?.toFloat() ?: height / 2F,
                mStartRadius + mProgress * mRadiusRange,
                mPaint
        )
    }

    fun startAnim() {
        mAnim.start()
    }

    fun stopAnim() {
        mAnim.cancel()
    }

}
