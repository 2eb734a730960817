/*
 * Shows a quit-confirmation dialog whose icon, texts and button action come from setContent, and
 * drives two ad workers from the scene ad SDK. setContent stores an action type used for click
 * analytics, loads a banner-style flow ad into the fl_ad container and preloads an interstitial
 * quit ad. The back key is consumed: a first press shows a toast, and a second press within five
 * seconds shows the loaded quit ad or starts loading it. The adLoading and adReady flags are
 * shared by the key listener, both load methods and the ad callbacks, and closing the quit ad
 * dismisses the dialog and starts an intent.
 */
package com.lorvaria.cleaner.module.home.dialog

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ToastUtils
import com.lorvaria.cleaner.R
import com.lorvaria.cleaner.view.RippleButtonView
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener
import com.obraren.sceneadsdk.adcore.core.AdWorker
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest
import unnamed.AnalyticsTracker
import unnamed.AppSettings
import unnamed.BaseDialog
import unnamed.ClickBackResult
import unnamed.Logger5
import unnamed.NoArgFunction
import unnamed.StringDecoder

class QuitShowDialog(activity: FragmentActivity?) : BaseDialog(activity) {
    /**
     * Nullable; when it is null, no quit ad is loaded or shown, no flow ad is loaded and no intent
     * is started.
     */
    val activity: FragmentActivity?

    private var adWorker: AdWorker? = null
    /**
     * True only from the quit ad's onAdLoaded until it is closed or fails; the key listener shows
     * the ad only while this is true.
     */
    private var adReady = false
    /**
     * Stays -1 until setContent runs, and reportClickAction ignores -1, so closing before
     * setContent reports nothing.
     */
    private var actionType = -1

    init {
        this.activity = activity

        setContentView(R.layout.dialog_quit_show_layout)
        // The close icon reports the current action type and dismisses without running the onClick
        // passed to setContent.
        findViewById<ImageView?>(R.id.iv_close)?.setOnClickListener {
            reportClickAction(actionType)

            dismiss()
        }

        // The ad container starts hidden and is made visible only by FlowAdListener.onAdLoaded.
        findViewById<FrameLayout>(R.id.fl_ad).visibility = View.GONE
    }

    override fun configureWindow() {
        window?.let {
            val layoutParams = it.attributes
            layoutParams.gravity = Gravity.CENTER
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.attributes = layoutParams
        }


        // Touches outside the dialog do not cancel it, and the key listener below consumes back,
        // so neither of these dismisses the dialog.
        setCanceledOnTouchOutside(false)
        // Example: a first press at t=10000 ms finds 10000 - 0 ≥ 5000, so it toasts and records
        // 10000. A press at 13000 gives 3000 < 5000 and takes the ad path, which does not update
        // the time, so a press at 16000 gives 6000 and toasts again.
        setOnKeyListener { dialog, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                // A second back press within the interval shows the quit ad (or loads it first)
                if (System.currentTimeMillis() - lastBackPressTime < 5 * 1000) {

                    if (adReady) {
                        activity?.let { adWorker?.show(it) }
                    } else
                        loadQuitAd()

                } else {
                    ToastUtils.showShort(StringDecoder.decode(""))
                    lastBackPressTime = System.currentTimeMillis()
                }

                // Consuming the event keeps the dialog's default back handling from cancelling it.
                return@setOnKeyListener true
            }

            // Key-up events and other keys fall through to default handling.
            false
        }
    }


    /**
     * Null or empty arguments leave the layout's own icon, texts and button untouched.
     */
    fun setContent(actionType: Int, @DrawableRes drawableId: Int?, title: String?, content: String?, btText: String?, onClick: NoArgFunction<ClickBackResult>) {
        this.actionType = actionType

        drawableId?.let { if (findViewById<ImageView?>(R.id.iv_ic) != null) findViewById<ImageView?>(R.id.iv_ic)?.setImageResource(it) }
        if (!TextUtils.isEmpty(title)) {
            if (findViewById<TextView?>(R.id.tv_title) != null) findViewById<TextView?>(R.id.tv_title)?.text = title
        }

        if (!TextUtils.isEmpty(content)) {
            if (findViewById<TextView?>(R.id.tv_content) != null) findViewById<TextView?>(R.id.tv_content)?.text = content
        }

        if (!TextUtils.isEmpty(btText)) {
            if (findViewById<RippleButtonView?>(R.id.tv_bt) != null) {
                findViewById<RippleButtonView?>(R.id.tv_bt)?.tvBtn?.text = btText

                // This handler is attached only when btText is non-empty; it runs the caller's
                // callback, reports the click, then dismisses.
                findViewById<RippleButtonView?>(R.id.tv_bt)?.setOnClickListener {
                    onClick.invoke()

                    reportClickAction(actionType)

                    dismiss()
                }
            }
        }
        // The button animation is reset and restarted on every call, whether or not a button text
        // was given.
        findViewById<RippleButtonView>(R.id.tv_bt).resetAnimation()
        findViewById<RippleButtonView>(R.id.tv_bt).startAnimation()

        activity?.let {
            loadDeepCleanResultFlowAd(it)
        }

        // Preloading lets the first double back press show the quit ad at once; it is skipped when
        // an ad is already loaded.
        if (!adReady)
            loadQuitAd()
    }

    /**
     * The dialog is dismissed only while the activity is still alive, but the intent is started
     * either way through the activity.
     */
    private fun startHomeActivity() {
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            dismiss()
        }

        val intent = Intent(StringDecoder.decode(""))
        intent.addCategory(StringDecoder.decode(""))
        activity?.startActivity(intent)
    }

    private fun reportClickAction(actionType: Int) {
        // Each of the values 1 to 5 sends one analytics event; any other value, including the
        // default -1, sends nothing.
        when (actionType) {
            1 -> {
                AnalyticsTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""))
            }
            2 -> {
                AnalyticsTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""))
            }
            3 -> {
                AnalyticsTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""))
            }
            4 -> {
                AnalyticsTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""))

            }
            5 -> {
                AnalyticsTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""))
            }
        }

    }

    private fun loadQuitAd() {
        // adLoading stays true after onAdLoaded, so no reload happens while a loaded ad waits to
        // be shown; only the close and failure callbacks clear it.
        if (adLoading) return

        adLoading = true
        adReady = false

        val sceneAdRequest = SceneAdRequest(StringDecoder.decode(""))
        val adWorkerParams = AdWorkerParams()
        // With a null activity the elvis return exits before load is called.
        adWorker = activity?.let {
            AdWorker(
                it, sceneAdRequest,
                adWorkerParams, object : SimpleAdListener() {

                    /**
                     * 当插屏广告加载成功的时候回调该方法
                     */
                    override fun onAdLoaded() {
                        Logger5.debug(logTag + StringDecoder.decode(""))
                        // adLoading is left set here, blocking further loads until this ad is
                        // closed or fails.
                        adReady = true
                    }

                    // 插屏广告加载失败
                    override fun onAdFailed(msg: String?) {
                        super.onAdFailed(msg)
                        Logger5.debug(logTag + StringDecoder.decode("") + msg)

                        // Clearing both flags lets the next setContent call or double back press
                        // start a new load.
                        adLoading = false
                        adReady = false
                    }


                    override fun onAdShowed() {
                        Logger5.debug(logTag + StringDecoder.decode(""))
                        super.onAdShowed()
                    }

                    // 插屏广告点击关闭时回调该方法
                    override fun onAdClosed() {
                        super.onAdClosed()
                        Logger5.debug(logTag + StringDecoder.decode(""))

                        adLoading = false
                        adReady = false

                        // Closing the ad is what goes on to dismiss the dialog and launch the
                        // intent.
                        startHomeActivity()
                    }


                    override fun onAdShowFailed(error: ErrorInfo?) {
                        Logger5.debug(logTag + StringDecoder.decode(""))

                        super.onAdShowFailed(error)

                        Logger5.debug(logTag + StringDecoder.decode("") + error?.message)


                        adLoading = false
                        adReady = false
                    }

                    override fun onAdShowFailed() {
                        super.onAdShowFailed()

                        Logger5.debug(logTag + StringDecoder.decode(""))

                        adLoading = false
                        adReady = false
                    }
                })
        } ?: return

        adWorker?.load()
    }


    /**
     * Starting at zero makes the first back press always take the toast branch.
     */
    private var lastBackPressTime: Long = 0

    /**
     * Created once and reused, so every setContent call loads again on the same worker and
     * listener.
     */
    private var flowAdWorker: AdWorker? = null
    /**
     * Prefix for every debug log line, also read by FlowAdListener.
     */
    private val logTag = StringDecoder.decode("")


    /**
     * Returns without loading when the container is missing or AppSettings.shouldHideAd says ads
     * are hidden; the container then stays hidden.
     */
    private fun loadDeepCleanResultFlowAd(activity: Activity) {
        if (findViewById<FrameLayout>(R.id.fl_ad) == null) return

        val adContainer = findViewById<FrameLayout>(R.id.fl_ad)

        if (AppSettings.shouldHideAd(activity) || adContainer == null) {
            return
        }

        if (flowAdWorker == null) {
            val sceneAdRequest = SceneAdRequest(StringDecoder.decode(""))
            val adWorkerParams = AdWorkerParams()
            // Setting bannerContainer tells the worker which view the flow ad is placed in.
            adWorkerParams.bannerContainer = adContainer

            flowAdWorker = AdWorker(activity, sceneAdRequest, adWorkerParams, FlowAdListener(adContainer,this, activity))
        }

        flowAdWorker?.load()
    }

    private var adLoading = false


    /**
     * Holds the dialog and the activity given at creation explicitly, so onAdLoaded can compare
     * that activity with the dialog's current one.
     */
    private class FlowAdListener(private val adContainer: FrameLayout?, val dialog: QuitShowDialog, val activity: Activity) : SimpleAdListener() {

        override fun onAdShowFailed() {
            super.onAdShowFailed()
            Logger5.debug("${dialog.logTag}onAdShowFailed")
        }

        override fun onAdLoaded() {
            Logger5.debug("${dialog.logTag}onAdLoaded")

            // The dialog may have been re-bound to another activity since the load started
            if (activity.hashCode() != dialog.activity?.hashCode()) {
                dialog.flowAdWorker?.destroy()
                return
            }

            dialog.adLoading = false
            // The container is revealed only after this activity check passes.
            dialog.findViewById<FrameLayout>(R.id.fl_ad).visibility = View.VISIBLE
        }


        override fun onAdFailed(msg: String?) {
            super.onAdFailed(msg)

            Logger5.debug("${dialog.logTag}AdFailed $msg")

            dialog.adLoading = false
            // A failed flow ad leaves the container hidden, and clearing adLoading lets loadQuitAd
            // start again.
            adContainer?.visibility = View.GONE
        }
    }
}
