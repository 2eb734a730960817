/*
 * Reveals a StormVirusView's result: the result layout appears when the animation starts, and the
 * scan-finish screen opens when it ends.
 */
package com.lorvaria.cleaner.module.home.virus.view

import android.animation.Animator
import android.app.Activity
import android.view.View
import unnamed.ScanFinishHelper
import unnamed.StringDecoder

class StormVirusViewAnimListener(val view: StormVirusView) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
        val layout = view.resultLayout
        layout?.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animator) {
        // The view's context must be an Activity, or this cast throws.
        ScanFinishHelper.show(view.context as Activity, view, StormVirusViewAnimCallback(view), StringDecoder.decode(""))
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {

    }
}
