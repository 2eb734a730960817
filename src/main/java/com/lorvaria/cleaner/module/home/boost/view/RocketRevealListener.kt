/*
 * Runs the given callback when the animation ends, after the base adapter's own onAnimationEnd;
 * Android also calls onAnimationEnd after a cancel, so a cancelled animation runs it too.
 */
package com.lorvaria.cleaner.module.home.boost.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/** The rocket has flown off: hide it and go on. */
class RocketRevealListener(private val onEnd: Runnable, private val view: BoostNewRocketRocketView) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator?) {
        super.onAnimationEnd(animation)
        onEnd.run()
    }
}
