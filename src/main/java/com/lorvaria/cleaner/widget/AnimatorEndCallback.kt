/*
 * Adapts a no-argument callback to Animator.AnimatorListener: the callback is invoked from
 * onAnimationEnd, and the start, repeat and cancel handlers are left empty.
 */
package com.lorvaria.cleaner.widget

import android.animation.Animator
import unnamed.ClickBackResult
import unnamed.NoArgFunction

class AnimatorEndCallback(val callback: NoArgFunction<ClickBackResult>) :
    Animator.AnimatorListener {

    override fun onAnimationEnd(animation: Animator?) {


       callback.invoke()
    }

    override fun onAnimationCancel(animation: Animator?) {

    }

    override fun onAnimationRepeat(animation: Animator?) {
    }

    override fun onAnimationStart(animation: Animator?) {
    }


}
