/*
 * Adapts a Kotlin callback to Animator.AnimatorListener, running it only when an animation ends
 * and ignoring start, repeat and cancel events.
 */
package com.lorvaria.cleaner.widget

import android.animation.Animator

class AnimationFinishListener(private val onFinish: () -> Unit) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
        onFinish.invoke()
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationStart(animator: Animator) {
    }

}
