/*
 * Inflates a finish screen into this LinearLayout and, on request, reveals its animation view and
 * description block together. It then plays the animation and runs a supplied callback once that
 * animation ends.
 */
package com.lorvaria.cleaner.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.lorvaria.cleaner.R
import com.lorvaria.cleaner.module.home.boost.data.BoostAppInfo
import com.lorvaria.cleaner.module.home.boost.model.QuickenModel
import kotlinx.android.synthetic.main.animation_finish_view_layout.view.*

class AnimationFinishView @JvmOverloads constructor(
        context: Context,
        attr: AttributeSet
) : LinearLayout(context, attr) {

    var appDatasIndex = 0
    var appDatas: ArrayList<BoostAppInfo>? = null

    var mQuickModel: QuickenModel? = null

    init {
        // attachToRoot is true, so the layout's children become children of this view, and the
        // synthetic accessors below find them here.
        LayoutInflater.from(context).inflate(R.layout.animation_finish_view_layout, this, true)
    }


    fun playFinishAnimation(onFinish: () -> Unit) {
        lottieview_finish.visibility = View.VISIBLE
        lottieview_finish.playAnimation()
        // The listener is added after playback starts, but it only acts on the end event, so the
        // callback still fires when this playback finishes.
        lottieview_finish.addAnimatorListener(AnimationFinishListener(onFinish))
        ll_boost_finish_desc.visibility = View.VISIBLE
    }


}
