/*
 * Runs the scan page in three stages. startStormAnimation spins the storm image without end.
 * showScanResult stops the spin, fills the result texts and fades and scales in the result layout.
 * continueFlow then loads a banner into the ad container. handleClose ends the page: it posts the
 * end message, which sets mIsCleanFinish on the main thread, and it calls mListener.onEnd. Every
 * ad outcome reaches handleClose, and so do a missing container and a finishing activity. The
 * child views are looked up once in onFinishInflate, so the view must be inflated from its layout
 * before these methods are called.
 */
package com.lorvaria.cleaner.module.home.virus.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.lorvaria.cleaner.R
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener
import com.obraren.sceneadsdk.adcore.core.AdWorker
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest
import unnamed.StringDecoder

/**
 * The virus scan's storm: turns while the apps are scanned, then gives way to the result
 * (how many apps were scanned, none of them a threat), the finish ad and the ad under it.
 */
class StormVirusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** Hears when the scan's last page has ended. */
    interface StormListener {
        fun onEnd()
    }

    var mListener: StormListener? = null
    /** Whether the result has been shown to its end. */
    var mIsCleanFinish = false
    val endMessageWhat = 1
    /**
     * Messages run on the main looper. Only the end message changes state, and returning true
     * marks every message as handled.
     */
    val mHandler: Handler = Handler(Looper.getMainLooper()) { msg ->
        if (msg.what == endMessageWhat) {
            // This is set only when the posted message is handled. If handleClose runs on the main
            // thread, onEnd is called first and still sees false here.
            mIsCleanFinish = true
        }
        true
    }
    var resultLayout: View? = null

    private var mStormView: ImageView? = null
    private var mAdContainer: ViewGroup? = null
    private var mTipVideoView: TextView? = null
    private var mStormAnimator: ValueAnimator? = null
    private var mResultAnimator: AnimatorSet? = null
    private var mAdWorker: AdWorker? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        mStormView = findViewById(R.id.iv_storm)
        resultLayout = findViewById(R.id.layout_result_complete)
        mAdContainer = findViewById(R.id.fl_ad_container)
        mTipVideoView = findViewById(R.id.tv_tip_video)
    }

    fun startStormAnimation() {
        mStormView?.visibility = View.VISIBLE
        // Rotation from 0 to 360 over 1500 ms, linear and repeated without end, gives an even
        // spin. The animator is kept so that showScanResult and stopAnimation can cancel it.
        mStormAnimator = ObjectAnimator.ofFloat(mStormView, View.ROTATION, 0f, 360f).apply {
            duration = 1500
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            start()
        }
    }

    /** The scan is over: the storm stops and the result of appSize scanned apps comes in. */
    fun showScanResult(appSize: Int) {
        // The spin is cancelled before the image is hidden, so no endless animator stays running
        // behind the result.
        mStormAnimator?.cancel()
        mStormView?.visibility = View.GONE
        findViewById<TextView>(R.id.tv_result_progress_complete)?.text = appSize.toString()
        findViewById<TextView>(R.id.tv_result_memory_complete)?.text = context.getString(R.string.virus_scan_result_apps)
        findViewById<TextView>(R.id.tv_result_tip_complete)?.text = context.getString(R.string.virus_scan_result_safe)
        // Without a result layout the texts are still set, but nothing animates in and no listener
        // is attached.
        val layout = resultLayout ?: return
        // Alpha is set to 0 first, so the layout does not show at full opacity before the
        // animator's first frame.
        layout.alpha = 0f
        mResultAnimator = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(layout, View.ALPHA, 0f, 1f),
                ObjectAnimator.ofFloat(layout, View.SCALE_X, 0.6f, 1f),
                ObjectAnimator.ofFloat(layout, View.SCALE_Y, 0.6f, 1f)
            )
            duration = 500
            // stopAnimation removes this listener before it cancels the set, so a cancel from
            // there never reaches it.
            addListener(StormVirusViewAnimListener(this@StormVirusView))
            start()
        }
    }

    /** The finish ad was closed: the page ends. */
    fun handleClose() {
        mHandler.sendEmptyMessage(endMessageWhat)
        mListener?.onEnd()
    }

    /** After the finish ad, the ad under the result; the page ends when it is shown or there is none. */
    fun continueFlow() {
        val container = mAdContainer
        // The `!= false` test is true when the activity is finishing and also when the context is
        // not an Activity, because the `as?` cast then gives null. In either case the page ends at
        // once and no ad is loaded.
        if (container == null || (context as? Activity)?.isFinishing != false) {
            handleClose()
            return
        }
        val params = AdWorkerParams()
        params.bannerContainer = container
        mAdWorker = AdWorker(context, SceneAdRequest(StringDecoder.decode("")), params, object : SimpleAdListener() {
            override fun onAdLoaded() {
                container.visibility = View.VISIBLE
                mTipVideoView?.visibility = View.VISIBLE
                // The cast cannot fail here, because the check above already ended the flow for
                // any non-Activity context.
                mAdWorker?.show(context as Activity)
            }

            override fun onAdShowed() {
                // Showing the banner ends the page. A failed load or a failed show hides the
                // container first and then ends the page too.
                handleClose()
            }

            override fun onAdFailed(msg: String?) {
                container.visibility = View.GONE
                handleClose()
            }

            override fun onAdShowFailed() {
                container.visibility = View.GONE
                handleClose()
            }
        })
        mAdWorker?.load()
    }

    fun stopAnimation() {
        mStormAnimator?.cancel()
        // Listeners are removed before the cancel, so cancelling does not fire the result set's
        // end callbacks.
        mResultAnimator?.removeAllListeners()
        mResultAnimator?.cancel()
        // A null token drops every pending message, so an end message that has not run yet is lost
        // and mIsCleanFinish stays false.
        mHandler.removeCallbacksAndMessages(null)
    }

    override fun onDetachedFromWindow() {
        stopAnimation()
        // The ad worker is destroyed only after the animators and messages are stopped, and before
        // the view is detached.
        mAdWorker?.destroy()
        super.onDetachedFromWindow()
    }
}
