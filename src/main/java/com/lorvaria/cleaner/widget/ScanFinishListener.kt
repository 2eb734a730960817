/*
 * Wraps a callback as an Animator.AnimatorListener that runs it when an animation ends and ignores
 * start, repeat and cancel events.
 */
package com.lorvaria.cleaner.widget

import android.animation.Animator

class ScanFinishListener(private val onFinish: () -> Unit) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator?) {
    }

    override fun onAnimationEnd(animation: Animator?) {
        onFinish.invoke()
    }

    override fun onAnimationCancel(animation: Animator?) {
    }

    override fun onAnimationStart(animation: Animator?) {
    }

}
