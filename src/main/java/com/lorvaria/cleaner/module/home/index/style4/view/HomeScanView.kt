/*
 * Home header that inflates its own layout and animates a score number, a status background and
 * text, and a half-circle gauge together. animateScore runs a one-second animation between two
 * scores. Each update goes through onScoreAnimationUpdate to setScore, which formats the value,
 * records it and switches the status visuals at 6. In parallel, the gauge animates from zero to
 * the target score out of 10. The scanning flag is only stored and read back, and notifyScanEnd
 * fires scanningEndCallback with null.
 */
package com.lorvaria.cleaner.module.home.index.style4.view

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.lorvaria.cleaner.R
import unnamed.ScoreItem
import unnamed.StringDecoder

class HomeScanView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?=null, defStyleAttr : Int=0)
    :FrameLayout(context, attrs, defStyleAttr) {
    private var statusView: TextView? = null
    private var checkStatusView: TextView? = null
    private var floatStatusView: TextView? = null
    var statusBgView: ImageView? = null

    var scanView: ImageView? = null
    var scoreViewLayout : RelativeLayout? = null
    var progressView : HalfCircleProgressView? = null
    var scoreView : TextView? = null
    private var scanning = false
    var totalScore: Float = 0f

    /**
     * Receives null from notifyScanEnd, so it serves only as an end signal.
     */
    var scanningEndCallback: Observer<Any>?=null
    init {
        // The layout is inflated without a parent and then added as a child below. If inflation
        // yields null, every view reference stays null and the later ?. calls do nothing.
        val rootView: View? = View.inflate(context, R.layout.view_layout_home_scan_layout4, null)
        if (rootView != null) {
            scoreView = rootView.findViewById(R.id.tv_score)
            scanView = rootView.findViewById(R.id.iv_scan)
            statusView = rootView.findViewById(R.id.tv_status)
            checkStatusView = rootView.findViewById(R.id.tv_check_status)
            floatStatusView = rootView.findViewById(R.id.tv_float_status)
            statusBgView = rootView.findViewById(R.id.iv_bg)
            scoreViewLayout = rootView.findViewById(R.id.rl_score)
            progressView = rootView.findViewById(R.id.hpv)
        }
        addView(rootView)
    }

    private fun onScoreAnimationUpdate(valueAnimator: ValueAnimator?) {
        // The cast relies on the ofFloat animator built in animateScore.
        setScore(valueAnimator?.animatedValue as Float)
    }

    private fun setScore(score: Float) {
        // During an animation this holds the latest intermediate value, not the target.
        totalScore = score
        val scoreText = String.format(StringDecoder.decode(""),score)
        scoreView?.text = scoreText
        // 5.9 shows the bad background and status text, while 6.0 shows the health ones.
        if (score <6f) {
            statusBgView?.setImageResource(R.drawable.bg_home_list_head_bad)
            statusView?.text = StringDecoder.decode("")
        } else {
            statusBgView?.setImageResource(R.drawable.bg_home_list_head_health)
            statusView?.text = StringDecoder.decode("")
        }
    }

    fun reset(){

    }

    /**
     * 从当前分数动画到下一分数
     */
    fun bind(score: ScoreItem) {
        // The text runs from currentScore to nextScore, and the gauge targets nextScore on the
        // default scale of 10.
        animateScore(score.currentScore, score.nextScore)
        progressView?.startProgressAnim(score.nextScore)
    }

    /**
     * 通知扫描结束
     */
    fun notifyScanEnd(){
        scanningEndCallback?.onChanged(null)
    }

    fun isScanning() = scanning

    fun setScanning(scanning: Boolean) {
        this.scanning = scanning
    }

    fun animateScore(from:Float, to :Float){
        // Without a target this acts as a plain value animator, for example running 3 to 8 over
        // 1000 ms.
        val score = ObjectAnimator.ofFloat(from, to)
        score.duration = 1000
        score.addUpdateListener { this.onScoreAnimationUpdate(it) }
        score.start()
        // The gauge restarts from zero rather than from `from`: a target of 8 fills 0.8 of the
        // half circle, or 144 degrees.
        progressView?.startProgressAnim(to)
    }

}
