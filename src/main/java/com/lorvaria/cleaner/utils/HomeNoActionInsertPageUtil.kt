/*
 * Shows an interstitial ad on the home activity after a stretch with no user input, within a daily
 * limit and a minimum gap between shows. Touch-down and pause cancel the pending tasks, while
 * touch-up, the back key, resume and a failed or closed ad restart the countdown through
 * recalculateTimeTask. When the countdown ends, runnable starts a new 24-hour window if one is
 * due, checks the gap since the last show and the daily limit, then builds an AdWorker bound to
 * homeActivity and loads it. onAdLoaded either shows the ad at once or posts showRunnable ten
 * seconds later. State lives in this singleton's fields and in the counters kept by AppConfig3,
 * and initData must fill the cached flags before isShield reads them.
 */
package com.lorvaria.cleaner.utils

import android.view.KeyEvent
import android.view.MotionEvent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.lorvaria.base.bean.home.config.HomeInsertPageConfigBean
import com.lorvaria.base.utils.date.DateStyle
import com.lorvaria.cleaner.base.CleanerApplication
import com.lorvaria.cleaner.module.HomeActivity
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener
import com.obraren.sceneadsdk.adcore.core.AdWorker
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest
import unnamed.AppConfig3
import unnamed.AppSettings
import unnamed.ChannelManager
import unnamed.ChannelUtil
import unnamed.DateFormatter
import unnamed.DebugUtils
import unnamed.Logger
import unnamed.MainThreadRunner
import unnamed.StringDecoder

object HomeNoActionInsertPageUtil : LifecycleObserver {
    @JvmField
    val TAG = StringDecoder.decode("")
    /**
     * The host for the ad; when it is null, onAdLoaded does nothing and no new AdWorker is built.
     */
    var homeActivity: HomeActivity? = null

    /**没有任何操作显示插屏的秒数*/
    var noActionSeconds = 60

    /**是否展示了广告*/
    var isShowAd: Boolean = false

    /**是否显示轮询*/
    var isResume: Boolean = false

    /**广告*/
    private var mAdWorker: AdWorker? = null
    /**插屏配置*/
    private var configData: HomeInsertPageConfigBean? = null

    /**打开次数*/
    private var appOpenNumber: Int = 0
    /**是否正在审核中*/
    private var isReview: Boolean = true
    /**是否自然量用户*/
    private var isNatureUser: Boolean = true


    /**
     * The idle task, posted with a delay of noActionSeconds and removed again whenever the user
     * acts or the page pauses.
     */
    var runnable: Runnable = Runnable {
        //轮询时去重置次数和时间
        resetTimeAndCount()

        if (AppConfig3.showInsertPageTime != 0L) {
            Logger.debug(StringDecoder.decode("") + DateFormatter.format(AppConfig3.showInsertPageTime, DateStyle.MM_DD_HH_MM_SS_EN.value))
        }
        // The default gap is 10 minutes (600000 ms); the config's showInterval is in seconds, so
        // 300 becomes 300000 ms.
        var interval: Long = 10 * 60 * 1000
        if (configData != null)
            interval = configData!!.showInterval * 1000L
        if (AppConfig3.showInsertPageTime != 0L) {
            // If the last show falls inside the gap, the countdown is restarted instead of loading
            // an ad.
            if (System.currentTimeMillis() - AppConfig3.showInsertPageTime < interval) {
                Logger.debug(StringDecoder.decode("") + interval / 1000 + StringDecoder.decode("") + DateFormatter.format(System.currentTimeMillis(), DateStyle.MM_DD_HH_MM_SS_EN.value))
                recalculateTimeTask()
                return@Runnable
            }
        }

        // With no host while resumed, the task restarts; with no host and not resumed, execution
        // goes on below, where no new worker can be built.
        if (homeActivity == null) {
            if (isResume) {
                recalculateTimeTask()
                return@Runnable
            } else {
                //等待页面onResume
            }
        }
        val sceneAdRequest = SceneAdRequest(StringDecoder.decode(""))
        // The Elvis operator binds tighter than >=, so this compares the count with (showLimit ?:
        // 10); with no config, a tenth show blocks further loads.
        if (AppConfig3.showInsertPageNumber >= configData?.showLimit ?: 10) {
            Logger.debug(StringDecoder.decode("") + (configData?.showLimit ?: 10) + StringDecoder.decode(""))
            recalculateTimeTask()
            return@Runnable
        }

        // The worker is built once and reused by later runs; only onActivityDestory clears it.
        if (mAdWorker == null && homeActivity != null) {
            Logger.debug(StringDecoder.decode("") + DateFormatter.format(System.currentTimeMillis(), DateStyle.MM_DD_HH_MM_SS_EN.value)
                    + StringDecoder.decode("") + (AppConfig3.showInsertPageNumber + 1))
            val adWorkerParams = AdWorkerParams()
            mAdWorker = AdWorker(homeActivity, sceneAdRequest, adWorkerParams, object : SimpleAdListener() {
                override fun onAdLoaded() {
                    if (homeActivity == null) {//若没有依附直接都没有意义了
                        return
                    }
                    Logger.debug(StringDecoder.decode("") + (AppConfig3.showInsertPageNumber + 1) + "")
                    // While the countdown is still above 20 s, the show waits ten more seconds and
                    // is posted only if the page is resumed; at 20 s it shows at once.
                    if (noActionSeconds > 20) {
                        if (homeActivity != null && isResume) {
                            MainThreadRunner.postDelayed(showRunnable, 10 * 1000)//延迟10秒再展示
                        }
                    } else {
                        adShow()
                    }
                }

                override fun onAdFailed(errorResult: String?) {
                    super.onAdFailed(errorResult)
                    Logger.debug(StringDecoder.decode("") + errorResult)
                    recalculateTimeTask()
                }

                override fun onAdShowFailed() {
                    super.onAdShowFailed()
                }

                // Clearing isShowAd lets a later onResume restart the countdown; onAdShowed sets
                // it so that resuming after the ad's own screen does not.
                override fun onAdClosed() {
                    super.onAdClosed()
                    isShowAd = false
                    Logger.debug(StringDecoder.decode(""))
                    recalculateTimeTask()
                }

                override fun onAdShowed() {
                    super.onAdShowed()

                    isShowAd = true
                }

                override fun onAdShowFailed(info: ErrorInfo?) {
                    super.onAdShowFailed(info)
                    Logger.debug(StringDecoder.decode("") + info?.message)
                    recalculateTimeTask()
                }
            })
        }

        mAdWorker?.load()
    }


    /**延迟展示插屏，有操作或离开页面时取消*/
    private val showRunnable = Runnable { adShow() }

    /**
     * A new window starts when none is recorded or when more than 86400000 ms have passed; it
     * zeroes both the count and the last-show time, so the gap and limit checks pass again.
     */
    private fun resetTimeAndCount() {

        //24小时循环里的第一次为0时 重置为当前时间
        if (AppConfig3.showInsertPageLoop24StarTime == 0L || System.currentTimeMillis() - AppConfig3.showInsertPageLoop24StarTime > 24 * 60 * 60 * 1000) {
            val oldStartTime = AppConfig3.showInsertPageLoop24StarTime
            //24小时循环里的第一次为0时 重置为当前时间
            AppConfig3.showInsertPageLoop24StarTime = System.currentTimeMillis()
            //展示次数和展示时间都重置为0
            AppConfig3.showInsertPageNumber = 0
            AppConfig3.showInsertPageTime = 0
            if (oldStartTime == 0L) {
                Logger.debug(StringDecoder.decode("") + DateFormatter.format(AppConfig3.showInsertPageLoop24StarTime, DateStyle.MM_DD_HH_MM_SS_EN.value))
            } else {
                Logger.debug(StringDecoder.decode("") + DateFormatter.format(AppConfig3.showInsertPageLoop24StarTime, DateStyle.MM_DD_HH_MM_SS_EN.value))
            }
        }
    }


    /**
     * Returns true to suppress all idle handling, and loads the config lazily first because the
     * input handlers may call this before any resume.
     */
    private fun isShield(): Boolean {
        if (configData == null)
            initData()

        if (ChannelManager.getInstance().channel != StringDecoder.decode("")) {
            Logger.debug(StringDecoder.decode(""))
            return true
        }
        // appOpenNumber is raised on every resume before initData copies it, so the first two
        // resumes are shielded and the third is the first that can count down.
        if (appOpenNumber <= 2) {//打开次数不超过2次
            Logger.debug(StringDecoder.decode("") + appOpenNumber)
            return true
        }
        if (isReview) {
            Logger.debug(StringDecoder.decode(""))
            return true
        }
        if (isNatureUser) {
            Logger.debug(StringDecoder.decode(""))
            return true
        }
        if (configData == null) {
            Logger.debug(StringDecoder.decode(""))
            return true
        }
        if (configData?.type == 0) {
            Logger.debug(StringDecoder.decode(""))
            return true
        }

        //每天统计展示次数和展示时间
        if (AppConfig3.showInsertPageNumber == configData?.showLimit ?: 10) {
            Logger.debug(StringDecoder.decode("") + (configData?.showLimit ?: 10) + StringDecoder.decode(""))
            return true
        }
        return false
    }

    /**
     * Only the back key restarts the countdown; the other listed keys are only logged.
     */
    fun dispatchKeyEvent(event: KeyEvent) {
        if (isShield())
            return
        when (event.getKeyCode()) {
            KeyEvent.KEYCODE_BACK -> {
                Logger.debug(StringDecoder.decode(""))
                recalculateTimeTask()
            }
            KeyEvent.KEYCODE_ALT_LEFT -> {
                Logger.debug(StringDecoder.decode(""))
            }
            KeyEvent.KEYCODE_ALT_RIGHT -> {
                Logger.debug(StringDecoder.decode(""))
            }
            KeyEvent.KEYCODE_HOME -> {
                Logger.debug(StringDecoder.decode(""))
            }
            KeyEvent.KEYCODE_MENU -> {
                Logger.debug(StringDecoder.decode(""))
            }
        }
    }

    /**
     * A finger going down means the user is active, so pending tasks are dropped; lifting it or
     * cancelling restarts the full countdown from that moment.
     */
    fun dispatchTouchEvent(ev: MotionEvent) {
        when (ev.getAction()) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (isShield())
                    return
                Logger.debug(StringDecoder.decode(""))
                recalculateTimeTask()
            }
            MotionEvent.ACTION_DOWN -> {
                if (isShield())
                    return
                Logger.debug(StringDecoder.decode(""))
                cancelTask()
            }
        }

    }

    /**
     * Both tasks are removed, so a delayed show queued by onAdLoaded is also dropped.
     */
    private fun cancelTask() {
        Logger.debug(StringDecoder.decode(""))
        MainThreadRunner.remove(runnable)
        MainThreadRunner.remove(showRunnable)
    }

    /**
     * Removing the task first keeps only one idle task queued.
     */
    private fun recalculateTimeTask() {
        MainThreadRunner.remove(runnable)
        if (DebugUtils.isDebugMode()) {
            // In debug mode the value is set to 30 and then reduced to 20, so every debug
            // countdown lasts 20 s.
            noActionSeconds = 30
        }
        //大于20秒则每次递减10秒
        if (noActionSeconds > 20) {
            // In normal mode successive restarts go 60→50, 40, 30, 20 s and then stay at 20.
            noActionSeconds -= 10
        }
        MainThreadRunner.postDelayed(runnable, (noActionSeconds * 1000).toLong())
    }


    /**
     * Refreshes the inputs that isShield reads; it runs on every resume and lazily when the config
     * is missing.
     */
    fun initData() {
        configData = CommonSettingConfig.getInstance().getHomeInsertPageConfig()
        appOpenNumber = AppConfig3.appOpenNumber
        isNatureUser = ChannelUtil.isOrganic()
        isReview = AppSettings.isReviewMode(CleanerApplication.getAppContext())
    }


    //    移除
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onActivityDestory() {
        // Dropping both references keeps the singleton from holding the destroyed activity; the
        // next run builds a fresh worker for the next host.
        homeActivity = null
        mAdWorker = null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onActivityOnPause() {
        // Set before the shield check, so onAdLoaded stops posting delayed shows even when
        // shielded.
        isResume = false
        if (isShield())
            return
        Logger.debug(StringDecoder.decode(""))
        cancelTask()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onActivityOnResume() {
        // The stored open count is raised before initData reads it into appOpenNumber.
        AppConfig3.appOpenNumber++
        //开始计时，计算时间间隔
        initData()
        isResume = true
        if (isShield())
            return
        Logger.debug(StringDecoder.decode(""))
        if (isShowAd) {
            Logger.debug(StringDecoder.decode(""))
            return
        }
        recalculateTimeTask()
    }

    /**
     * The count and the last-show time are updated around the show call; runnable uses the time
     * for its gap check and the count for the daily limit.
     */
    private fun adShow() {
        Logger.debug(StringDecoder.decode("") + (AppConfig3.showInsertPageNumber + 1) + "")
        AppConfig3.showInsertPageNumber += 1
        mAdWorker?.show(homeActivity)
        AppConfig3.showInsertPageTime = System.currentTimeMillis()
    }
}
