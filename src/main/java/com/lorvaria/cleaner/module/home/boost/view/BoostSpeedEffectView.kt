/*
 * Draws a falling stream of thin drop views as a speed effect. show starts a self-continuing
 * chain: each drop is placed at a random inset near the left or right edge, falls the app screen
 * height while fading out, and once it has fallen its own length it starts the next drop if the
 * dropping flag is still set. hide clears the flag so no further drops follow and removes the
 * drops currently shown.
 */
package com.lorvaria.cleaner.module.home.boost.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.blankj.utilcode.util.ScreenUtils
import com.lorvaria.cleaner.R
import kotlin.random.Random

class BoostSpeedEffectView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr) {

    private fun createDropView(): View {
        val drop = View(context)
        // Each drop is dp_3 wide and dp_144 tall; 144 dp is also the fall distance after which the
        // next drop is triggered.
        val layoutParams = FrameLayout.LayoutParams(
            resources.getDimensionPixelOffset(R.dimen.dp_3),
            resources.getDimensionPixelOffset(R.dimen.dp_144),
        )
        // The inset is picked from dp_53 inclusive to dp_107 exclusive; the coin flip either pins
        // the drop to the left edge and pushes it right, or to the right edge and pushes it left,
        // so both sides use the same inset band.
        val rangeX = Random.nextInt(
            resources.getDimensionPixelOffset(R.dimen.dp_53),
            resources.getDimensionPixelOffset(R.dimen.dp_107)
        )
        when (Random.nextBoolean()) {
            true ->  {
                drop.translationX = rangeX.toFloat()
                layoutParams.gravity = Gravity.LEFT
            }
            false -> {
                drop.translationX = -rangeX.toFloat()
                layoutParams.gravity = Gravity.RIGHT
            }
        }
        drop.layoutParams = layoutParams
        drop.setBackgroundResource(R.mipmap.boots_water_drop)
        return drop
    }

    private fun animateDrop(drop: View, onReached: () -> Unit) {
        // Makes onReached fire once per drop even though updates keep arriving after the
        // threshold.
        var notify = false
        val translationYAnimator = ValueAnimator.ofFloat(0f, ScreenUtils.getAppScreenHeight().toFloat()).apply {
            addUpdateListener { animator: ValueAnimator ->
                val value: Float = animator.animatedValue as Float
                drop.translationY = value
                if (!notify && value >= resources.getDimensionPixelOffset(R.dimen.dp_144)) {
                    notify = true
                    onReached()
                }
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator?, isReverse: Boolean) {
                    super.onAnimationStart(animation, isReverse)
                    // The drop joins the layout only when its animation starts and leaves it when
                    // the animation ends, so finished drops do not pile up.
                    addView(drop)
                }

                override fun onAnimationEnd(animation: Animator?) {
                    super.onAnimationEnd(animation)
                    removeView(drop)
                }
            })
        }
        val alphaAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
            addUpdateListener { animator: ValueAnimator ->
                val value: Float = animator.animatedValue as Float
                drop.alpha = value
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    super.onAnimationEnd(animation)
                }
            })
        }
        // The set's 1000 ms is applied to both children, so the drop has fully faded by the time
        // it reaches the screen height.
        AnimatorSet().run {
            duration = 1000
            playTogether(translationYAnimator, alphaAnimator)
            start()
        }
    }

    /**
     * True between show and hide; each drop reads it at its threshold to decide whether the chain
     * continues.
     */
    private var dropping = false

    private fun startDrops() {
        val drop = createDropView()
        // the next drop starts once this one has travelled its own height, till hide()
        animateDrop(drop) {
            if (dropping) startDrops()
        }
    }

    fun show() {
        setVisibility(View.VISIBLE)
        // Repeated show calls while dropping do not start a second parallel chain.
        if (!dropping) {
            dropping = true
            startDrops()
        }
    }

    fun hide() {
        setVisibility(View.INVISIBLE)
        dropping = false
        // Removes drops still falling; with the flag cleared, no new drop is started at the next
        // threshold.
        removeAllViews()
    }
}
