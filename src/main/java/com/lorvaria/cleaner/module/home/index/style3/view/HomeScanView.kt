/*
 * Draws a phone health panel from an inflated layout holding a score, status label, Lottie status
 * animation, scan bar and floating message. showScanLayout hides the score and slides the scan
 * bar; when that ends, the score counts up from 0 to totalScore and scanningEndCallback fires.
 * bind instead shows the score directly, animating between two values while floating a message.
 * Every animated step goes through setScore, which picks one of three bands and updates the
 * background, status text and Lottie view, leaving the Lottie view alone while isScanning is set.
 */
package com.lorvaria.cleaner.module.home.index.style3.view

import android.annotation.SuppressLint
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.lorvaria.cleaner.R
import com.lorvaria.cleaner.module.home.index.style3.bean.AnimDataBean
import unnamed.AppSettings
import unnamed.StringDecoder

class HomeScanView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    var scoreView: TextView? = null
    private var statusView: TextView? = null;
    var phoneStatusView:LottieAnimationView? = null;
    private var checkStatusView:TextView? =null;
    private var floatStatusView: TextView? = null
    /**
     * True from the start of a scan until its bar animation ends; while set, setScore does not
     * touch the Lottie view's background or animation.
     */
    var isScanning: Boolean = false
    /**
     * Last value passed to setScore; a finished scan counts up from 0 to it.
     */
    var totalScore: Int = 0
    var scanView: ImageView? = null
    var statusBgView: ImageView? = null
    var scoreViewLayout: RelativeLayout? = null
    private var healthTipView: TextView? = null

    /**
     * Called with null once a scan finishes, right after the score count-up starts.
     */
    var scanningEndCallback: Observer<Any>? = null;

    init {
        // Inflated without a parent, so the root's XML layout attributes are dropped and addView
        // gives it this FrameLayout's default match-parent params.
        val view = View.inflate(context, R.layout.view_layout_home_scan_layout, null)
        view?.apply {
            scoreView = findViewById(R.id.tv_score)
            scanView = findViewById(R.id.iv_scan)
            statusView = findViewById(R.id.tv_status)
            checkStatusView = findViewById(R.id.tv_check_status)
            floatStatusView = findViewById(R.id.tv_float_status)
            statusBgView = findViewById(R.id.iv_bg)
            phoneStatusView= findViewById(R.id.iv_status_view)

            phoneStatusView?.setRepeatCount(LottieDrawable.INFINITE)

            scoreViewLayout = findViewById(R.id.rl_score)
            healthTipView = findViewById(R.id.tv_health_tip)
            // 拦截状态动画的点击事件
            phoneStatusView?.setOnClickListener {
            }
        }
        addView(view)
    }
    /**
     * For example, 40 to 80 passes from the lowest band through the middle one into the top band
     * as the count crosses 50 and 69.
     */
    fun bind(bean: AnimDataBean) {
        showScoreLayout();
        animateScore(bean.currentScore, bean.nextScore);
        showFloatStatus(bean.content)
    }

    fun showScoreLayout(){
        checkStatusView?.setVisibility(View.GONE);
        scanView?.setVisibility(View.GONE)
        scoreViewLayout?.setVisibility(View.VISIBLE)
        scanView?.clearAnimation()
    }

    fun showScanLayout(){
        checkStatusView?.setVisibility(View.VISIBLE)
        scanView?.setVisibility(View.VISIBLE)
        scoreViewLayout?.setVisibility(View.GONE)
        // Replaces the Lottie content with a static scan image until setScore loads a status
        // animation again.
        phoneStatusView?.setImageResource(R.drawable.ic_main_scan)
        startScanAnimation()
    }

    /**
     * Fades the message in while lifting it by dp_56 over 1500 ms, then hides it when the lift
     * ends; each call restarts from alpha 0 and offset 0.
     */
    fun showFloatStatus(content: String) {
        floatStatusView?.visibility = View.VISIBLE
        floatStatusView?.clearAnimation()
        floatStatusView?.text = content

        val animatorSet = AnimatorSet()
        val alphaAnimator = ValueAnimator.ofFloat(0F, 1.0F)
        alphaAnimator.addUpdateListener {
            val value = it.animatedValue as Float
            floatStatusView?.alpha = value
        }
        alphaAnimator.duration=1500;

        val translationAnimator = ValueAnimator.ofFloat(0F, -resources.getDimension(R.dimen.dp_56))
        translationAnimator.addUpdateListener {
            val value = it.animatedValue as Float
            floatStatusView?.translationY = value
        }
        translationAnimator.addListener(object:Animator.AnimatorListener{
            override fun onAnimationRepeat(animation: Animator?) {
            }

            override fun onAnimationEnd(animation: Animator?) {
                floatStatusView?.visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationStart(animation: Animator?) {
            }
        })
        translationAnimator.duration=1500;
        animatorSet.playTogether(alphaAnimator, translationAnimator)
        animatorSet.start()
    }

    fun animateScore(from: Int, to: Int) {
        //属性动画分值计算
        var scoreAnimator = ObjectAnimator.ofInt(*intArrayOf(from, to))
        // One second normally, or 1 ms when AppSettings disables animations, so the end value
        // appears almost at once.
        scoreAnimator.duration = if (AppSettings.isAnimationEnabled()) 1000 else 1
        // Every frame calls setScore, so bands and Lottie state are re-evaluated many times per
        // count.
        scoreAnimator.addUpdateListener { animation ->
            setScore(animation?.getAnimatedValue() as Int)
        }
        scoreAnimator.start()
    }

    @SuppressLint("SetTextI18n")
    fun setScore(score: Int) {
        totalScore = score
        scoreView?.text = "$score";


        // Bands are below 50, 50 to 68, and 69 or more, so 60 lands in the middle one; the branch
        // value becomes statusUrl, which is empty while scanning.
        val statusUrl = if (score < 50) {
            statusBgView?.setImageResource(R.drawable.bg_main_high_bad)
            if (!isScanning) {
                phoneStatusView?.setBackgroundResource(R.drawable.bg_main_head_bad)

                phoneStatusView?.setAnimation(StringDecoder.decode(""));
                phoneStatusView?.tag = StringDecoder.decode("");
            }
            statusView?.text = StringDecoder.decode("");
            if (!isScanning) StringDecoder.decode("") else ""
        } else if (score < 69) {
            statusBgView?.setImageResource(R.drawable.bg_main_high_soso);
            if (!isScanning) {
                phoneStatusView?.setBackgroundResource(R.drawable.bg_main_head_soso)

                phoneStatusView?.setAnimation(StringDecoder.decode(""));
                phoneStatusView?.tag = StringDecoder.decode("");
            }
            statusView?.text = StringDecoder.decode("");
            if (!isScanning) StringDecoder.decode("") else ""
        }else{
            statusBgView?.setImageResource(R.drawable.bg_main_high_good)
            if (!isScanning) {
                phoneStatusView?.setBackgroundResource(R.drawable.bg_main_head_good)

                phoneStatusView?.setAnimation(StringDecoder.decode(""));
                phoneStatusView?.tag = StringDecoder.decode("");
            }
            statusView?.text = StringDecoder.decode("");
            // Only this top band changes the health tip's visibility.
            healthTipView?.visibility = View.VISIBLE;
            if (!isScanning) StringDecoder.decode("") else ""
        }

        // Once a composition loads, the placeholder background set above is removed so only the
        // animation shows.
        phoneStatusView?.addLottieOnCompositionLoadedListener {
            phoneStatusView?.background = null;
        }

        // A running animation is restarted only when statusUrl differs from the tag set above,
        // which keeps per-frame calls from restarting it; an idle one is started every time.
        phoneStatusView?.apply {
            if(isAnimating){
                if(statusUrl!=tag){
                    playAnimation();
                }
            }else{
                playAnimation();
            }
        }
    }

    private fun startScanAnimation() {
        isScanning = true
        // repeatCount 2 with REVERSE gives three 500 px passes (down, up, down), 1500 ms in all or
        // 3 ms with animations off, and fillAfter holds the bar at the final offset.
        val translateAnimation: TranslateAnimation = TranslateAnimation(0F, 0F, 0F, 500F)
        translateAnimation.repeatMode = Animation.REVERSE
        translateAnimation.repeatCount = 2
        translateAnimation.duration = if (AppSettings.isAnimationEnabled()) 500 else 1
        translateAnimation.fillAfter = true
        // Attached with setAnimation rather than started, so it begins when the view next draws,
        // after the listener below is in place.
        scanView?.setAnimation(translateAnimation);
        translateAnimation.setAnimationListener(object :Animation.AnimationListener{
            override fun onAnimationRepeat(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                // Cleared first so the count-up's setScore calls update the Lottie view again.
                isScanning =false
                animateScore(0,totalScore)
                scanningEndCallback?.onChanged(null)
            }

            override fun onAnimationStart(animation: Animation?) {
            }
        })
    }

    fun release(){
    }
}
