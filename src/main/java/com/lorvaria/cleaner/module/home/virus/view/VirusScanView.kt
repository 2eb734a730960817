/*
 * Runs a timed scan animation. Once inflated, it looks up its child views and starts at once: a
 * counter runs up to 99 over 4 to 6 seconds and stops briefly at two random values. When the
 * counter ends, the container shrinks to nothing, the view hides itself, and the listener gets
 * onEnd. The radar's center and the listener's onStart wait for a posted runnable, because they
 * need the finished layout.
 */
package com.lorvaria.cleaner.module.home.virus.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.lorvaria.cleaner.R

class VirusScanView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    var mProgressTextView: TextView? = null
    var mShieldView: ImageView? = null
    var mLightScanView: RadarView? = null
    var mProgressView: ScanAppProgressView? = null
    var mAnimContainerView: FrameLayout? = null
    /**
     * Bound to the looper of the thread that builds the view; it only resumes the paused counter.
     */
    var mHandler: Handler = Handler()
    /**
     * onStart comes from a posted runnable, so a listener assigned right after inflation still
     * receives it.
     */
    var mListener: ScanListener? = null

    /**
     * Falls back to 0 while the progress view is missing.
     */
    val appSize: Int
        get() = mProgressView?.appSize ?: 0


    override fun onFinishInflate() {
        super.onFinishInflate()
        mShieldView = findViewById(R.id.iv_shield)
        mLightScanView = findViewById(R.id.iv_light)
        mProgressTextView = findViewById(R.id.tv_progress)
        mAnimContainerView = findViewById(R.id.fl_container)
        mProgressView = findViewById(R.id.rl_bottom_container)
        startScan()
    }

    /**
     * Only the vertical center is passed. A shield whose top is at window y 400 and whose height
     * is 200 gives 500f.
     */
    private fun updateRadarCenter() {
        val array = IntArray(2)
        mShieldView?.getLocationInWindow(array)
        mLightScanView?.setCenterPosition(
            array[1] * 1f + (mShieldView?.height
                ?: 0) / 2f
        )
    }

    private fun startScan() {
        // Posted so that layout has run and the shield's position and height are measured, not
        // still 0.
        post {
            mListener?.onStart()
            updateRadarCenter()
        }
        startProgressAnimator()
        mProgressView?.scheduleNext()
    }


    private fun startProgressAnimator() {
        val animator = ObjectAnimator.ofInt(99)
        animator.setInterpolator(AccelerateInterpolator())
        // Both ends are inclusive, so the duration is 4000 to 6000 ms.
        val duration: Int = (4000..6000).random()
        animator.duration = duration.toLong()

        // The progress briefly stops at two random values
        var pausePoint: Int = (0..99).random()
        // Both points may be equal. The first hit then clears pausePoint, and the next frame with
        // the same value pauses again for the second point. A value skipped between frames never
        // pauses.
        var pausePointSecond: Int = (0..99).random()
        animator.addUpdateListener { animation ->
            run {
                val value = (animation.animatedValue as Int)
                if (value == pausePoint || value == pausePointSecond) {
                    // each point stops the progress once, though its value lasts several frames
                    if (value == pausePoint) pausePoint = -1 else pausePointSecond = -1
                    // The text is not updated on a pausing frame. The handler resumes the counter
                    // after 300 ms.
                    animator.pause()
                    mHandler.postDelayed({ animator.resume() }, 300)
                } else mProgressTextView?.text = value.toString()
            }
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                playExitAnimation()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }

        })
        animator?.start()
    }


    private fun playExitAnimation() {
        // Scales from 1.1 down to 0 around the container's own center. fillAfter keeps it shrunk,
        // so nothing reappears before hideView runs.
        val scaleAnimation = ScaleAnimation(
            1.1f,
            0f,
            1.1f,
            0f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        scaleAnimation?.interpolator = AccelerateInterpolator()
        scaleAnimation?.duration = 300
        scaleAnimation?.fillAfter = true

        mAnimContainerView?.startAnimation(scaleAnimation)
        // Registered after startAnimation, but still before the first animated frame is drawn.
        scaleAnimation?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            // Hides the view first, then tells the listener.
            override fun onAnimationEnd(animation: Animation?) {
                hideView()
                mListener?.onEnd()
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
    }

    fun hideView() {
        this@VirusScanView.visibility = View.GONE
        mLightScanView?.visibility = View.GONE
    }

    fun reset() {
    }

    interface ScanListener {
        fun onEnd()
        fun onStart()
    }
}
