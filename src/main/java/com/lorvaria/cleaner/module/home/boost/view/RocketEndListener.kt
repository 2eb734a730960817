/*
 * Listens to the rocket's rise animator, showing the exhaust when the rise starts and, when it
 * ends, starting the fly animator after a delay taken from runBoost's delay, with a
 * RocketRevealListener carrying the completion runnable.
 */
package com.lorvaria.cleaner.module.home.boost.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import kotlinx.android.synthetic.main.activity_boost_new_rocket.view.*
import unnamed.AnalyticsTracker
import unnamed.AppConfig3
import unnamed.StringDecoder

class RocketEndListener(val view: BoostNewRocketRocketView, val delay: Int, val onEnd: Runnable): AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator?) {
        super.onAnimationEnd(animation)

        if (AppConfig3.getIsFstProgress()) {
            AnalyticsTracker.trackEvent(StringDecoder.decode(""))
        }
        view.getFlyAnimator()?.addListener(RocketRevealListener(onEnd, view))
        // leave room for the rise and fly animations (800 ms each)
        view.getFlyAnimator()?.startDelay = (delay - 800 - 800).toLong()
        view.getFlyAnimator()?.start()
    }

    override fun onAnimationStart(animation: Animator?) {
        super.onAnimationStart(animation)
        view.boots_rocket_weiqi.visibility = View.VISIBLE
    }
}
