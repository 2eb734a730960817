/*
 * Runs the result screen shown after a memory boost and chains its animations into ad display.
 * show() fills in the freed-memory text and scales the logo in; ShowAnimatorListener then moves
 * the logo up and fades in the result block, whose FlowResultAnimatorListener asks FlowAdPresenter
 * for a flow ad. FlowAdCallback either opens the activity's flow ad page or, when the flow ad
 * fails for a user who is not ad-free, falls back to animationEndAndShowVideoAd(), which picks a
 * delayed page or a video ad by video ad mode. The flags hasShowAd, animationStopped and
 * animationEnded are shared across these listeners to decide which step still runs.
 */
package com.lorvaria.cleaner.module.home.boost.view

import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.blankj.utilcode.util.ActivityUtils
import com.lorvaria.cleaner.R
import com.lorvaria.cleaner.ad.VideoAdWorker
import com.lorvaria.cleaner.base.CleanerApplication
import com.lorvaria.cleaner.module.home.boost.BoostActivity
import com.lorvaria.cleaner.utils.CommonSettingConfig
import com.lorvaria.base.view.CleanCompleteLogoView
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener
import org.json.JSONException
import org.json.JSONObject
import unnamed.AdStateCallbacks
import unnamed.AnalyticsTracker
import unnamed.AppConfig3
import unnamed.AppInfo
import unnamed.AppSettings
import unnamed.BitmapSaver
import unnamed.DebugUtils
import unnamed.FlowAdPresenter
import unnamed.LogHelper
import unnamed.StringDecoder
import unnamed.ThreadUtils2

class BoostNewResultView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    // 视频广告是否已展示
    var hasShowAd: Boolean = false

    /**
     * Read as a second guard by showFlowPageIfNoAd.
     */
    var hasShowFlowResult: Boolean = false
    /**
     * Set by the first logo onAnimationEnd so the move-up and fade-in run only once.
     */
    private var animationEnded: Boolean = false
    /**
     * Set by stopAnimations() or detach; animationEndAndShowVideoAd() then skips the video and
     * opens the flow ad page.
     */
    private var animationStopped: Boolean = false
    private val mAdWorker: VideoAdWorker by lazy {
        VideoAdWorker(ActivityUtils.getActivityByContext(context), StringDecoder.decode(""))
    }

    init {
        View.inflate(context, R.layout.view_result_new_boost, this)
        // Preloading at construction gives the video time to load while the result animations
        // play.
        mAdWorker.preload()
        // The tip is visible only for non-ad-free users in mode 3, or in mode 2 on the first
        // phone-boost progress; these are cases where animationEndAndShowVideoAd() takes the video
        // branch.
        val showTips = !AppSettings.isAdFree(context) && (CommonSettingConfig.getInstance().getVideoAdMode() == 2 && AppConfig3.getIsFstPhoneBoostProgress()
                || CommonSettingConfig.getInstance().getVideoAdMode() == 3)
        findViewById<TextView>(R.id.tv_tip_video).visibility = if (showTips) View.VISIBLE else View.INVISIBLE
    }

    override fun detachAllViewsFromParent() {
        super.detachAllViewsFromParent()
        mAdWorker?.destroy()
    }

    /**
     * Does the same as onDetachedFromWindow, for callers that end the screen while it is still
     * attached.
     */
    fun stopAnimations() {
        animationStopped = true
        findViewById<CleanCompleteLogoView>(R.id.iv_complete_logo).clearAnimation()
        findViewById<LinearLayout>(R.id.layout_result_complete).clearAnimation()
    }

    fun show(activity: BoostActivity, isNeedNetWork: Boolean, cleanMemorySize: Long) {
        val content = AppInfo.getString(context, StringDecoder.decode(""))
        AnalyticsTracker.track(StringDecoder.decode(""), "", content)
        if (AppConfig3.getIsFstProgress()) {
            AnalyticsTracker.trackEvent(StringDecoder.decode(""))
        }

        // Only the first two elements of the formatted array are used, appended to a prefix; a
        // zero or negative size gets a fixed text instead.
        val arr = BitmapSaver.formatSize(cleanMemorySize, 1)
        findViewById<TextView>(R.id.tv_result_memory_complete).text = if (cleanMemorySize <= 0) {
            StringDecoder.decode("")
        } else {
            StringDecoder.decode("") + arr[0] + arr[1]
        }
        // The logo starts fully transparent and scaled to zero, then grows in over 200 ms after a
        // 100 ms delay; ShowAnimatorListener takes over when this ends.
        findViewById<CleanCompleteLogoView>(R.id.iv_complete_logo).apply {
            alpha = 0f
            scaleX = 0f
            scaleY = 0f
            visibility = View.VISIBLE
            animate()
                    .scaleX(1f)
                    .scaleY(1f)
                    .alpha(1f)
                    .setStartDelay(100)
                    .setDuration(200)
                    .setListener(ShowAnimatorListener(this@BoostNewResultView, activity))
                    .start()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animationStopped = true
        findViewById<CleanCompleteLogoView>(R.id.iv_complete_logo).clearAnimation()
        findViewById<LinearLayout>(R.id.layout_result_complete).clearAnimation()
    }

    /**
     * Listens to the video ad started by animationEndAndShowVideoAd().
     */
    private class VideoAdListener(private val view: BoostNewResultView, private val boostActivity: BoostActivity) : SimpleAdListener() {

        override fun onAdShowed() {
            super.onAdShowed()
            // Hides the result views behind the video and sets hasShowAd so the 10 s fallback does
            // not open the page again.
            view.findViewById<LinearLayout>(R.id.layout_result_complete).visibility = View.INVISIBLE
            view.findViewById<CleanCompleteLogoView>(R.id.iv_complete_logo).visibility = View.INVISIBLE
            view.hasShowAd = true
        }

        override fun onAdFailed(errorMsg: String?) {
            super.onAdFailed(errorMsg)
            // A failed video goes straight to the flow ad page; in debug builds the error text is
            // also shown in a toast.
            boostActivity.showFlowAdPage()
            if (DebugUtils.isDebug()) {
                Toast.makeText(view.context, StringDecoder.decode("") + errorMsg, Toast.LENGTH_SHORT).show()
            }
        }

        override fun onAdClosed() {
            super.onAdClosed()
            // After the video closes, the flow ad page opens only for users who are not ad-free.
            if (!AppSettings.isAdFree(CleanerApplication.getInstance())) {
                boostActivity.showFlowAdPage()
            }
        }
    }

    /**
     * 动画结束后，调用自己的缓存页
     */
    private class FlowResultAnimatorListener(
        private val view: BoostNewResultView,
        private val boostActivity: BoostActivity,
        private val showListener: ShowAnimatorListener,
    ) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            // The layout was set to alpha 0 before this animation, so making it visible here
            // starts the fade-in from transparent.
            view.findViewById<LinearLayout>(R.id.layout_result_complete).visibility = View.VISIBLE
        }

        override fun onAnimationRepeat(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
            // Records the flow ad time before the request is made.
            AppSettings.setLastFlowAdTime(System.currentTimeMillis())
            FlowAdPresenter.showAd(
                    view.context as Activity, view, FlowAdCallback(boostActivity, view, showListener), StringDecoder.decode(""))
        }

        override fun onAnimationCancel(animation: Animator) {
        }
    }

    /**
     * 自己封装的缓存页回调(带视频的)
     */
    private class FlowAdCallback internal constructor(private val activity: BoostActivity, private val view: BoostNewResultView, private val showListener: ShowAnimatorListener) : AdStateCallbacks.Listener {

        override fun onAdClosed() {
            activity.showFlowAdPage()
        }

        override fun onAdFailed() {
            // A failed flow ad falls back to the video path only when a context exists and the
            // user is not ad-free; otherwise the page opens directly.
            if (view.context != null && !AppSettings.isAdFree(view.context)) {
                showListener.animationEndAndShowVideoAd()
            } else {
                activity.showFlowAdPage()
            }
        }

        override fun onAdShown() {

        }
    }

    private class ShowAnimatorListener(private val view: BoostNewResultView, private val activity: BoostActivity) : Animator.AnimatorListener {

        /**
         * The listener is attached before the ad-free and stopped checks, so it is set even when
         * no video is shown.
         */
        fun animationEndAndShowVideoAd() {
            view.mAdWorker.setAdListener(VideoAdListener(view, activity))
            val isVip = AppSettings.isAdFree(view.context)
            if (isVip || view.animationStopped) {
                activity.showFlowAdPage()
                return
            }

            //埋点上报
            try {
                val obj = JSONObject()
                obj.put(StringDecoder.decode(""), StringDecoder.decode(""))
                obj.put(StringDecoder.decode(""), StringDecoder.decode(""))
                AnalyticsTracker.track(StringDecoder.decode(""), obj)
                LogHelper.logWithTag(StringDecoder.decode(""), StringDecoder.decode(""))
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            // 模式 1，或模式 2 且不满足条件时，只延迟弹出缓存页；其余情况播放视频
            val isNeedShowLongAd = (CommonSettingConfig.getInstance().getVideoAdMode() == 2
                    && !AppConfig3.getIsFstPhoneBoostProgress())
            // Mode 1, or mode 2 after the first phone-boost progress, waits 1 s and opens the page
            // without a video; mode 3, mode 2 on the first progress, and any other mode value play
            // the video.
            if (isNeedShowLongAd || CommonSettingConfig.getInstance().getVideoAdMode() == 1) {
                //此时显示缓存页
                ThreadUtils2.runDelayed({ showFlowPageDelayed(activity) }, 1000)
            } else {
                val adWorker = view.mAdWorker
                adWorker.show(view.context as Activity)
                //避免广告过长，用户等待太久，10s弹出缓存页
                ThreadUtils2.runDelayed({ showFlowPageIfNoAd(view, activity) }, 10000)
            }
        }

        override fun onAnimationStart(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
            // Guards against a repeated end callback restarting the move and fade.
            if (view.animationEnded) {
                return
            }
            view.animationEnded = true
            view.findViewById<CleanCompleteLogoView>(R.id.iv_complete_logo).startCompleteAnimation()
            val locals = IntArray(2)
            view.findViewById<CleanCompleteLogoView>(R.id.iv_complete_logo).getLocationInWindow(locals)
            val top = locals[1]
            // Moves the logo so its top lands dp_116 below the window top; for example, a top at
            // 400 px with dp_116 = 348 px gives -52, lifting it 52 px.
            val diffHeight = -(top - view.resources.getDimensionPixelSize(R.dimen.dp_116))
            view.findViewById<CleanCompleteLogoView>(R.id.iv_complete_logo).animate().translationY(diffHeight.toFloat()).setDuration(200).start()
            view.findViewById<LinearLayout>(R.id.layout_result_complete).apply {
                alpha = 0f
                // The result block moves by the same amount plus dp_30, so it settles that far
                // below the logo.
                animate().translationY(diffHeight + view.resources.getDimensionPixelSize(R.dimen.dp_30).toFloat()).alpha(1f)
                        .setDuration(200)
                        .setStartDelay(0)
                        .setListener(FlowResultAnimatorListener(view, activity, this@ShowAnimatorListener))
                        .start()
            }
        }

        override fun onAnimationCancel(animation: Animator) {

        }

        override fun onAnimationRepeat(animation: Animator) {
        }

        companion object {
            fun showFlowPageIfNoAd(view: BoostNewResultView, activity: BoostActivity) {
                // Both delayed paths may fire after a long wait, and the two flags let only one
                // open the page.
                if (!view.hasShowAd && !view.hasShowFlowResult) {// 两个可能都会因为等待时间过长运行，但只需要运行一个
                    activity.showFlowAdPage()
                }
            }

            fun showFlowPageDelayed(activity: BoostActivity) {
                activity.showFlowAdPage()
            }
        }
    }
}
