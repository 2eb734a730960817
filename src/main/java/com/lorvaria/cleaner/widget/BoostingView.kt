/*
 * Custom LinearLayout that plays the boost screen: a Lottie rocket whose end triggers the caller's
 * callback, two icons that pulse in turn while showing icons of apps from a list, and a number
 * that counts down to zero. startBoost drives everything: it reads the app list from the
 * QuickenModel of the hosting NewQuickenActivity and stores it in appDatas, and both icon
 * animations then share appDatasIndex to step through that list. Without a NewQuickenActivity host
 * or an app list, only the rocket plays.
 */
package com.lorvaria.cleaner.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.airbnb.lottie.LottieAnimationView
import com.lorvaria.cleaner.R
import com.lorvaria.cleaner.module.home.boost.data.BoostAppInfo
import com.lorvaria.cleaner.module.home.boost.model.QuickenModel
import com.lorvaria.cleaner.module.home.newfunction.funcion.newquicken.NewQuickenActivity
import unnamed.PackageUtils
import unnamed.ClickBackResult
import unnamed.NoArgFunction
import unnamed.StringDecoder

class BoostingView(context: Context, attr: AttributeSet) : LinearLayout(context, attr) {


    /**
     * Both icons start fully transparent, so neither shows until animateIcon runs it.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.view_boosting_layout, this, true)
        findViewById<ImageView>(R.id.iv_boost_app_icon).alpha = 0f
        findViewById<ImageView>(R.id.iv_boost_app_icon2).alpha = 0f
    }


    var mQuickModel: QuickenModel? = null
    var appDatas: List<BoostAppInfo>? = null
    /**
     * Next position in appDatas to show. Both icons share it and advance it on each repeat, so
     * they take alternate entries.
     */
    var appDatasIndex: Int = 0


    /**
     * Runs one icon's fade, scale and rise animators together. Each has repeatCount set to count,
     * so it plays count + 1 passes of duration ms and swaps in the next app icon on every repeat.
     */
    private fun animateIcon(icon: ImageView?, duration: Long, delay: Long, count: Int) {

        if (count <= 0) {
            return
        }
        val alpha = ObjectAnimator.ofFloat(icon, StringDecoder.decode(""), 1f, 0f).apply {
            repeatCount = count
            repeatMode = ValueAnimator.RESTART

            addListener(object : Animator.AnimatorListener {

                override fun onAnimationStart(animation: Animator?) {
                    // Whichever icon animation starts first reveals the software row and its
                    // description, and later starts find them already visible.
                    if (findViewById<LinearLayout>(R.id.ll_boost_software).visibility == View.GONE) {

                        findViewById<LinearLayout>(R.id.ll_boost_software).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tv_boost_desc).visibility = View.VISIBLE
                    }
                }

                override fun onAnimationRepeat(animation: Animator?) {

                    if (appDatas == null || appDatas!!.isEmpty()){
                        return
                    }

                    // Once the index reaches the list size, the icon stops changing and keeps its
                    // last image.
                    if (appDatas != null && appDatas!!.size > appDatasIndex){

                        icon?.setImageDrawable(
                            PackageUtils.getAppIcon(
                                icon.getContext(),
                                appDatas!![appDatasIndex++].getPackageName()
                            )
                        )
                    }
                }

                override fun onAnimationEnd(animation: Animator?) {

                }

                override fun onAnimationCancel(animation: Animator?) {
                }
            })

        }
        val scaleX = ObjectAnimator.ofFloat(icon, StringDecoder.decode(""), 1.0f, 1.1f, 0.8f).apply {
            repeatCount = count
        }

        val scaleY = ObjectAnimator.ofFloat(icon, StringDecoder.decode(""), 1.0f, 1.1f, 0.8f).apply {
            repeatCount = count
        }

        val translationY = ObjectAnimator.ofFloat(icon, StringDecoder.decode(""), 0f, (-100).toFloat()).apply {
            repeatCount = count
        }

        AnimatorSet().apply {
            play(alpha).with(scaleX).with(scaleY).with(translationY)
            this.duration = duration
            startDelay = delay
            start()
            addListener(BoostAnimatorListener())
        }


    }



    fun reset() {
    }



    fun startBoost(tr: NoArgFunction<ClickBackResult>) {

        //显示火箭
        findViewById<LottieAnimationView>(R.id.lottie_view_rocket).visibility = View.VISIBLE
        findViewById<LottieAnimationView>(R.id.lottie_view_rocket).playAnimation()
        // The end callback is attached before any early return below, so tr still fires when the
        // rocket finishes even if no icons animate.
        findViewById<LottieAnimationView>(R.id.lottie_view_rocket).addAnimatorListener(AnimatorEndCallback(tr))


        if (getContext() != null && getContext() is NewQuickenActivity) {
            val figActivity = getContext() as NewQuickenActivity
            mQuickModel = ViewModelProvider(figActivity).get(QuickenModel::class.java)
            // This text with its unit suffix is replaced by the bare count below once appDatas is
            // non-null.
            findViewById<TextView>(R.id.tv_software).text = "${mQuickModel?.appList?.value?.size ?: 0}款"
        }

        appDatas = mQuickModel?.appList?.value
        if (appDatas == null) {
            return
        }

        findViewById<TextView>(R.id.tv_software).text = "${appDatas?.size ?: 0}"

        //计算ICON动画执行的最大循环次数
        val repeatCount = (appDatas?.size ?: 0).div(2)
        // Fewer than two apps gives 0, so neither the icons nor the count animate.
        if (repeatCount == 0) {
            return
        }
        //计算ICON执行动画一次预估的时长，最多执行4000ms
        val boostTime = 4000
        // Example: 9 apps give repeatCount 4 and iconOnceTime 4000 / 4 = 1000 ms, so each icon
        // makes five 1000 ms passes and the two together swap in eight app icons.
        val iconOnceTime = (boostTime / repeatCount).toLong()

        //2个ICON交替执行动画
        animateIcon(findViewById<ImageView>(R.id.iv_boost_app_icon), iconOnceTime, 100, repeatCount)
        // The second icon starts 400 ms after the first, so their pulses are offset.
        animateIcon(findViewById<ImageView>(R.id.iv_boost_app_icon2), iconOnceTime, 500, repeatCount)

        //数量刷新动画
        animateCount(boostTime.toLong(), appDatas?.size ?: 0)
    }

    /**
     * Counts the shown number down from count to 0 over duration ms after a 400 ms delay, writing
     * each animated value to tv_software through updateCountText.
     */
    private fun animateCount(duration: Long, count: Int) {
        if (count == 0) {
            return
        }
        ValueAnimator.ofInt(count, 0).apply {
            this.duration = duration
            startDelay = 400
            start()
        }.addUpdateListener {
            updateCountText(this, it as ValueAnimator)
        }
    }

    private fun updateCountText(view: BoostingView, it : ValueAnimator) {
        view.findViewById<TextView>(R.id.tv_software).text = "${it.animatedValue}"
    }

}
