/*
 * Runs the boost screen's rocket launch as a chain of animators on views inflated from
 * activity_boost_new_rocket. startScan loops a scan bar; runBoost then stops the scan and slides
 * the bottom building down, and when that slide ends it starts the rise animator with a
 * RocketEndListener, which in turn starts the fly animator. Every rocket position is written as
 * rocketStartY minus the animated value, so growing values move the rocket up from where the
 * layout placed it. While rising, the exhaust view stretches with the rocket until it collapses
 * once. cancelAnimations, also run on detach, strips listeners and then cancels every animator.
 */
package com.lorvaria.cleaner.module.home.boost.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AnticipateOvershootInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import com.blankj.utilcode.util.ScreenUtils
import com.lorvaria.cleaner.R
import kotlinx.android.synthetic.main.activity_boost_new_rocket.view.*
import unnamed.StringDecoder
import kotlin.math.abs

class BoostNewRocketRocketView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var scanAnimator: ValueAnimator? = null
    private var riseAnimator: ValueAnimator? = null
    private var flyAnimator: ValueAnimator? = null

    private var buildBottomAnimator: ValueAnimator? = null
    /**
     * Stays null until the rise first reaches its resting lift; once set it both stops the exhaust
     * from tracking the rocket and keeps the collapse from being started a second time.
     */
    private var weiqiAnimatorSet: AnimatorSet? = null
    /**
     * Rocket translation from the layout, captured right after inflation; the rise and fly offsets
     * are applied relative to it.
     */
    private var rocketStartY = 0f

    private var weiqiStartY = 0f

    init {
        inflate(context, R.layout.activity_boost_new_rocket, this)

        rocketStartY = lav_rocket.translationY
        weiqiStartY = boots_rocket_weiqi.translationY
        initScanAnimator()
        initRiseAnimator()
        initFlyAnimator()


        // The rocket's own animation loops, but it is only started later, when playBoostSequence
        // begins the building slide.
        lav_rocket.repeatCount = ValueAnimator.INFINITE
        lav_rocket.setAnimation(StringDecoder.decode(""))
        cloud_bottom.setAnimation(StringDecoder.decode(""))
    }

    fun getFlyAnimator(): ValueAnimator? = flyAnimator

    private fun initScanAnimator() {
        // Moves the scan bar from 0 down to dp_120 once a second, jumping back to 0 on each repeat
        // until it is cancelled.
        scanAnimator = ValueAnimator.ofFloat(0f, resources.getDimension(R.dimen.dp_120)).apply {
            duration = 1000
            repeatCount = (ValueAnimator.INFINITE)
            addUpdateListener { animation: ValueAnimator ->
                val value = animation.animatedValue as Float
                boost_rocket_scan.translationY = value
            }
        }
    }

    private fun initRiseAnimator() {
        // Resting lift for the rocket: half the app screen height minus dp_120. With a 2000 px
        // screen and dp_120 at 360 px this is 1000 - 360 = 640 px; the halving is integer division
        // done before the float subtraction.
        val rocketStartTranslationY = ScreenUtils.getAppScreenHeight() / 2 -
                resources.getDimension(R.dimen.dp_120)

        // Three keyframes make the rocket overshoot: it climbs dp_43 past the resting lift, then
        // settles back down to it, decelerating over 800 ms.
        riseAnimator = ValueAnimator.ofFloat(
            0f,
            resources.getDimension(R.dimen.dp_43) + rocketStartTranslationY,
            rocketStartTranslationY
        ).apply {
            interpolator = DecelerateInterpolator()
            duration = 800
            addUpdateListener { animation: ValueAnimator ->
                val value = animation.animatedValue as Float
                // The first frame at or past the resting lift comes on the way up toward the peak,
                // so the exhaust collapse starts before the settle-back; the null check makes it
                // happen once.
                if (value >= rocketStartTranslationY && weiqiAnimatorSet == null) {
                    val weiqiAlphaAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
                        addUpdateListener { animation: ValueAnimator ->
                            val value = animation.animatedValue as Float
                            boots_rocket_weiqi.alpha = value
                        }
                        addListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationStart(animation: Animator?, isReverse: Boolean) {
                                super.onAnimationStart(animation, isReverse)
                                boots_rocket_weiqi.alpha = 1f
                            }
                        })
                    }
                    // Shrinks the exhaust from its current pixel height toward zero; the
                    // anticipate-overshoot curve first pulls back briefly and runs past the end
                    // value before settling.
                    val weiqiHeightAnimator = ValueAnimator.ofFloat(
                        boots_rocket_weiqi.height.toFloat(), 0f
                    )
                    weiqiHeightAnimator?.interpolator = AnticipateOvershootInterpolator()
                    weiqiHeightAnimator?.addUpdateListener { animation: ValueAnimator ->
                        val value = animation.animatedValue as Float
                        val layoutParams = boots_rocket_weiqi.layoutParams
                        layoutParams.height = value.toInt()
                        if (layoutParams.height == 0) {
                            layoutParams.height = 1
                        }
                        boots_rocket_weiqi.layoutParams = layoutParams
                    }
                    // The set's 200 ms duration is applied to both children, so the fade and the
                    // shrink finish together.
                    weiqiAnimatorSet = AnimatorSet().apply {
                        duration = 200
                        playTogether(weiqiAlphaAnimator, weiqiHeightAnimator)
                        start()
                    }
                }
                // Negated so rising values move the rocket upward from rocketStartY.
                lav_rocket.translationY = -value + rocketStartY

                // Until the collapse starts, the exhaust height follows the rocket: the absolute
                // rocket translation plus dp_54, e.g. 300 px plus a 162 px dp_54 gives 462 px.
                if (weiqiAnimatorSet == null) {
                    val layoutParams = boots_rocket_weiqi.layoutParams
                    layoutParams.height = (abs(lav_rocket.translationY).toInt() + resources.getDimensionPixelOffset(
                        R.dimen.dp_54
                    ))
                    boots_rocket_weiqi.layoutParams = layoutParams
                }
            }
        }
    }

    private fun initFlyAnimator() {
        val rocketStartTranslationY = ScreenUtils.getAppScreenHeight() / 2 -
                resources.getDimension(R.dimen.dp_120)
        // Continues from the resting lift to the screen height plus dp_116, carrying the rocket
        // past the top edge; the anticipate-overshoot curve first dips it back briefly before
        // launch.
        flyAnimator = ValueAnimator.ofFloat(
            rocketStartTranslationY, ScreenUtils.getAppScreenHeight() + resources.getDimension(R.dimen.dp_116)
        ).apply {
            interpolator = AnticipateOvershootInterpolator()
            duration = 800
            addUpdateListener { animation: ValueAnimator ->
                val value = animation.animatedValue as Float
                lav_rocket.translationY = -value + rocketStartY
            }
        }
    }

    /**
     * Called with this from runBoost; delay and runnable are only handed to RocketEndListener,
     * which uses them when the rise ends.
     */
    private fun playBoostSequence(view: BoostNewRocketRocketView, delay: Int, runnable: Runnable) {
        view.boost_rocket_scan.visibility = View.INVISIBLE
        view.scanAnimator?.cancel()
        // Slides build_bottom downward by its own measured height over 700 ms.
        view.buildBottomAnimator = ValueAnimator.ofFloat(0f, view.build_bottom.height.toFloat()).apply {
            interpolator = DecelerateInterpolator()
            duration = 700
            addUpdateListener {
                val value = it.animatedValue as Float
                view.build_bottom.translationY = value
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator?) {
                    super.onAnimationStart(animation)
                    view.lav_rocket.background = null
                    view.lav_rocket.playAnimation()
                }

                override fun onAnimationEnd(animation: Animator?) {
                    super.onAnimationEnd(animation)
                    // 开始火箭动画
                    view.riseAnimator?.addListener(
                        RocketEndListener(
                            view,
                            delay,
                            runnable
                        )
                    )
                    // The rise starts only after the building slide has finished, and the speed
                    // effect starts alongside it.
                    view.riseAnimator?.start()
                    view.boost_speed_effect_view.show()
                }
            })
        }
        // The bottom cloud appears and animates right away, in parallel with the building slide.
        view.cloud_bottom.visibility = View.VISIBLE
        view.cloud_bottom.playAnimation()
        view.buildBottomAnimator?.start()
    }


    /**
     * The scan loops until playBoostSequence or cancelAnimations cancels it.
     */
    fun startScan() {
        scanAnimator?.start()
    }

    /**
     * 开始加速动画
     *
     * @param delay     启动时间
     */
    fun runBoost(delay: Int, runnable: Runnable) {
        // Posting defers the sequence to the view's message queue; playBoostSequence reads
        // build_bottom.height, which stays zero until the view has been laid out.
        post { playBoostSequence(this, delay, runnable) }
    }

    private fun clearListeners() {
        scanAnimator?.removeAllListeners()
        riseAnimator?.removeAllListeners()
        flyAnimator?.removeAllListeners()
        buildBottomAnimator?.removeAllListeners()
        weiqiAnimatorSet?.removeAllListeners()
    }

    /**
     * Listeners are removed before cancelling because cancel() delivers onAnimationEnd, which
     * would otherwise start the rise from the building slide or the fly from RocketEndListener.
     */
    fun cancelAnimations() {
        removeCallbacks(null)
        clearListeners()
        scanAnimator?.cancel()
        riseAnimator?.cancel()
        flyAnimator?.cancel()
        buildBottomAnimator?.cancel()
        weiqiAnimatorSet?.cancel()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops every animator so none keeps updating this detached view.
        cancelAnimations()
    }


}
