/*
 * Runs the virus scan screen. It starts the storm animation and ties the scan view's start and end
 * callbacks to timing and AnalyticsTracker events. When the scan ends, it hands the scanned app
 * count to the storm view. mStartTime is set when the scan starts and is the base for every
 * reported duration. Back presses go through shieldAdBack with the shared VIRUS_SCAN_BACK flag.
 */
package com.lorvaria.cleaner.module.home.virus

import android.content.Context
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.lorvaria.base.base.activity.BaseActivity
import com.lorvaria.cleaner.R
import com.lorvaria.cleaner.module.home.virus.view.VirusScanView
import kotlinx.android.synthetic.main.activity_virus_scan.*
import kotlin.jvm.JvmField
import unnamed.AnalyticsTracker
import unnamed.AppContext
import unnamed.AppInfo
import unnamed.CleanPrefs
import unnamed.RouterManager
import unnamed.StringDecoder

class VirusScanActivity : BaseActivity() {

    /**
     * Filled from the route extra of the same name when autowiring runs and stays 0 otherwise, so
     * finish calls backToApp only for the value 1 passed through launch.
     */
    @JvmField
    @Autowired(name = "operationAfterCompletion")
    var operationAfterCompletion = 0

    private var mFromPage: String = ""
    private var mStartTime: Long = 0
    private var mIsCleanAnimFinish = false//清理动画是否播放结束
    private var mIsScanningEnd = false//病毒扫描是否结束

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_virus_scan)
        initViewAndData()
        // The flag lives in the companion object, so every create resets it, since an earlier
        // instance may have left it false.
        VIRUS_SCAN_BACK = true

        toggleNavigationKey(true)
        // This origin tag is the second argument of every tracking call below.
        mFromPage = AppInfo.getString(applicationContext, StringDecoder.decode(""))
    }

    private fun initViewAndData() {
        sv_storm.startStormAnimation()
        vs_view.mListener = object : VirusScanView.ScanListener {
            override fun onStart() {
                virusScanStart()
            }

            override fun onEnd() {
                virusScanComplete()
            }
        }
        sv_storm.mListener = VirusScanActivityStormListener()
        // Stored when the screen opens, not when the scan finishes, so leaving early still updates
        // the last scan time.
        CleanPrefs.getInstance().setLastVirusScanTime(System.currentTimeMillis())
    }

    private fun onBackPress() {
        // Captures whether the storm clean animation had finished before stopAnimation runs, and
        // that choice picks the tag reported for this exit.
        mIsCleanAnimFinish = sv_storm.mIsCleanFinish
        sv_storm.stopAnimation()
        val fromPage = if (mIsCleanAnimFinish) StringDecoder.decode("") else StringDecoder.decode("")
        val duration = System.currentTimeMillis() - mStartTime
        AnalyticsTracker.track(StringDecoder.decode(""), mFromPage, fromPage, duration)
    }

    /** 病毒扫描结束  */
    private fun virusScanComplete() {
        mIsScanningEnd = true
        val duration = System.currentTimeMillis() - mStartTime
        // Passes the app count from the scan view so the storm view can show it as the result.
        sv_storm.showScanResult(vs_view.appSize)
        AnalyticsTracker.track(StringDecoder.decode(""), mFromPage, StringDecoder.decode(""), duration)
    }

    private fun virusScanStart() {
        mStartTime = System.currentTimeMillis()
        AnalyticsTracker.track(StringDecoder.decode(""), mFromPage, StringDecoder.decode(""), 0)
    }

    override fun finish() {
        super.finish()
        if (operationAfterCompletion == OPERATION_AFTER_COMPLETION_ON_BACK_APP) {
            AppContext.backToApp()
        }
    }

    override fun onBackPressed() {
        // All back handling, including the exit event, runs only when shieldAdBack accepts the
        // current VIRUS_SCAN_BACK value.
        if (shieldAdBack(VIRUS_SCAN_BACK)) {
            super.onBackPressed()
            onBackPress()
        }
    }

    fun getMIsCleanAnimFinish(): Boolean {
        return mIsCleanAnimFinish
    }

    fun setMIsCleanAnimFinish(isCleanAnimFinish: Boolean) {
        this.mIsCleanAnimFinish = isCleanAnimFinish
    }

    fun getMIsScanningEnd(): Boolean {
        return mIsScanningEnd
    }

    fun setMIsScanningEnd(isScanningEnd: Boolean) {
        this.mIsScanningEnd = isScanningEnd
    }

    companion object {

        const val OPERATION_AFTER_COMPLETION_ON_BACK_APP = 1
        //是否可以直接返回
        private var VIRUS_SCAN_BACK = true

        fun isVirusScanBack(): Boolean {
            return VIRUS_SCAN_BACK
        }

        fun setVirusScanBack(VIRUS_SCAN_BACK: Boolean) {
            this.VIRUS_SCAN_BACK = VIRUS_SCAN_BACK
        }

        /**
         * Opens this screen through the router and carries the post-completion mode as an int
         * extra. Pass OPERATION_AFTER_COMPLETION_ON_BACK_APP to return to the app on finish.
         */
        fun launch(context: Context, operationAfterCompletion: Int) {
            RouterManager.getInstance().build(StringDecoder.decode(""))
                .withInt(StringDecoder.decode(""), operationAfterCompletion)
                .navigation(context)
        }
    }
}
