/*
 * Drives a timed scan display in which a looping animation and two spinning icons start together.
 * When the second spinner's repeats finish, the view fills in a random memory percentage and the
 * app count, hides both spinners and calls back. The app count comes from the QuickenModel scoped
 * to the hosting NewQuickenActivity and is refreshed on every loop of the scan animation.
 * Animators are built lazily from the inflated child views, so they exist only after init has run.
 * A separate private sequence slides the two acceleration rows to the left and reports when the
 * later slide ends.
 */
package com.lorvaria.cleaner.widget

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.lorvaria.cleaner.R
import com.lorvaria.cleaner.module.home.boost.model.QuickenModel
import com.lorvaria.cleaner.module.home.newfunction.funcion.newquicken.NewQuickenActivity
import kotlin.random.Random
import kotlinx.android.synthetic.main.view_boost_scan_layout.view.*
import unnamed.StringDecoder

class BoostScanView @JvmOverloads constructor(
        context: Context,
        attr: AttributeSet
) : LinearLayout(context, attr) {
    private var callBack: ScanCallback? = null
    /**
     * Receives the TextView that shows the app count at the end of the scan, just before onFinish
     * runs.
     */
    interface ScanCallback {
        fun onCountReady(displayRubbishSize: TextView)
    }

    fun setCallBack(callBack: ScanCallback?) {
        this.callBack = callBack
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_boost_scan_layout, this, true)
    }


    /**
     * Built on first access, it animates a float property of iv_rotation from 0 to 360, and
     * StringDecoder supplies the property name.
     */
    val rotationAnimator: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(iv_rotation, StringDecoder.decode(""), 0f, 360f)
    }

    val rotationAnimator2: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(iv_rotation2, StringDecoder.decode(""), 0f, 360f)
    }


    /**
     * Start and end values are captured on first access, so the row must already be laid out. With
     * a width of 0 and no translation, both values are 0 and nothing moves.
     */
    val translationAnimator: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(ll_memory_acceleration, StringDecoder.decode(""),
                ll_memory_acceleration.translationX,
                -ll_memory_acceleration.width.toFloat())

    }

    val translationAnimator2: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(ll_software_acceleration, StringDecoder.decode(""),
                ll_memory_acceleration.translationX,
                -ll_memory_acceleration.width.toFloat())

    }

    /**
     * Does nothing unless the context is a NewQuickenActivity. A null or empty list leaves the
     * previous text in place.
     */
    private fun updateAppCount() {
        if (context != null && context is NewQuickenActivity) {
            (context as NewQuickenActivity).apply {
                // This ViewModel is scoped to the activity, so it returns the same QuickenModel
                // instance that the activity itself uses.
                ViewModelProvider(this).get(QuickenModel::class.java).apply {
                    if(appList.value != null && (appList.value?.size ?: 0) > 0) {
                        tv_software.text = "${appList.value?.size}\u6b3e"
                    }
                }
            }
        }
    }

    fun startScanAnimation(onFinish: () -> Unit) {
        lottie_view_scan.playAnimation()
        lottie_view_scan.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {
                updateAppCount()
            }

            override fun onAnimationEnd(animation: Animator?) {
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationStart(animation: Animator?) {
            }
        })

        rotationAnimator.apply {
            repeatMode = ValueAnimator.RESTART
            // A repeatCount of 4 gives five passes of 1000 ms each, about five seconds in total.
            repeatCount = 4
            duration = 1000
            interpolator = LinearInterpolator()
            start()
        }

        rotationAnimator2.apply {
            repeatMode = ValueAnimator.RESTART
            repeatCount = 4
            duration = 1000
            start()
            interpolator = LinearInterpolator()

            // This fires after the fifth pass of rotationAnimator2, so the results appear only
            // once the spinning is over.
            addListener(object : Animator.AnimatorListener {
                @SuppressLint("")
                override fun onAnimationEnd(animation: Animator?) {
                    callBack?.onCountReady(tv_software)

                    tv_memory_acceleration.text =
                            "${(10..18).random(Random)}%"

                    iv_rotation.visibility = View.GONE

                    updateAppCount()

                    tv_software.visibility = View.VISIBLE
                    iv_rotation2.visibility = View.GONE
                    onFinish.invoke()
                }

                override fun onAnimationRepeat(animation: Animator?) {

                }

                override fun onAnimationCancel(animation: Animator?) {

                }

                override fun onAnimationStart(animation: Animator?) {

                }

            })
        }

    }

    /**
     * Both rows slide for 500 ms. The first starts at 250 ms and ends at 750 ms, and the second
     * starts at 500 ms and ends at 1000 ms. The listener therefore goes on the second slide, so
     * its end means both have finished.
     */
    private fun startTranslationAnimations(onFinish: () -> Unit) {
        translationAnimator.apply {
            duration = 500
        }

        translationAnimator2.apply {
            duration = 500
        }

        translationAnimator.startDelay = 250
        translationAnimator.start()

        translationAnimator2.apply {
            startDelay = 500
            start()
        }

        translationAnimator2.addListener(ScanFinishListener(onFinish))
    }
}
