/*
 * Builds a custom notification layout as RemoteViews and keeps it updated. The constructor sets
 * click PendingIntents on the whole layout, on four feature buttons and on two configurable
 * function slots, and fills the weather area from cached JSON. It also starts a background
 * HandlerThread and replaces the single receiver that the companion holds for all instances. Every
 * ten seconds the worker's handler runs this object, which hops to the main looper to re-check
 * setting, junk and power state and then reschedules itself; stopHandlers and destroy end that
 * loop. A click code either opens a transition activity or comes back as a broadcast limited to
 * this package, and dispatchAction maps the feature codes to screens.
 */
package com.lorvaria.cleaner.view.notification

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.view.View
import android.widget.RemoteViews
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.FlashlightUtils
import com.blankj.utilcode.util.RomUtils
import com.lorvaria.base.CommonApp
import com.lorvaria.base.bean.weather.bean.GeneralWeatherBean
import com.lorvaria.base.bean.weather.bean.RealTimeBean
import com.lorvaria.cleaner.R
import com.lorvaria.cleaner.module.home.newfunction.funcion.newquicken.NewQuickenActivity
import com.lorvaria.cleaner.utils.CommonSettingConfig
import com.lorvaria.cleaner.view.CircleProgressBar
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import unnamed.AnalyticsTracker
import unnamed.AppConfig3
import unnamed.AppContext
import unnamed.AppInfo
import unnamed.AppRouter
import unnamed.AppSettings
import unnamed.CleanPrefs
import unnamed.EventTracker3
import unnamed.FuncItemRepository
import unnamed.ScanRecordPrefs
import unnamed.StringDecoder
import unnamed.WeatherCache
import unnamed.WeatherIconProvider

class NotificationViewNew(layoutId: Int) : RemoteViews(AppContext.getApplication().getPackageName(), layoutId), Runnable {

    /**
     * Handler on workerThread's looper, set by startWorkerThread; periodicRefresh posts the next
     * ten-second tick through it.
     */
    private var delayHandler: Handler? = null
    /**
     * run() posts periodicRefresh here, so the state checks run on the main thread and not on the
     * worker.
     */
    private val mainHandler: Handler? = Handler(Looper.getMainLooper())
    private var pendingFlag = false
    private var progressBar: CircleProgressBar? = null
    private var weatherLoaded = false
    private val workerThread = HandlerThread(StringDecoder.a(""))
    /**
     * Last due state for junk cleaning: true once the last scan is more than two hours old.
     * Unforced updates only act when this has to flip.
     */
    private var junkScanDue = false
    private var powerScanDue = false
    /**
     * Xiaomi ROMs get their own slot backgrounds. bgYellowRes marks slot 1 once updateWeather
     * finds that an hour has passed since the stored first-click time.
     */
    private val bgNormalRes = if (RomUtils.isXiaomi()) R.drawable.notify_mi_normal else R.drawable.notify_func_item_bg_normal
    private val bgYellowRes = if (RomUtils.isXiaomi()) R.drawable.notify_mi_yellow else R.drawable.notify_func_item_bg_yellow
    private val startTimestamp: Long
    /**
     * Starts at -1, so the first updateSettingState call stores whatever value it reads, unless
     * that value is itself -1.
     */
    private var lastSettingValue = -1

    /**
     * startTimestamp is a val with no initializer, so it must be assigned in this block.
     * updateWeather runs before bindFunctionItems, and only updateWeather sets slot 1's background
     * and warning here.
     */
    init {
        initViews()
        bindLayoutClick()
        bindPhoneBoost()
        bindCpuCooler()
        bindJunkClean()
        bindPowerSaving()
        startWorkerThread()
        updateWeather()
        bindFunctionItems()
        startTimestamp = AppSettings.getLaunchTime()
        // The receiver is a companion field shared by every instance. A new instance unregisters
        // the previous one before registering its own, which keeps at most one registration at a
        // time.
        if (actionReceiver != null) {
            AppContext.getApplication().unregisterReceiver(actionReceiver)
            actionReceiver = null
        }
        val filter = IntentFilter(StringDecoder.a(""))
        actionReceiver = NotificationActionReceiver()
        AppContext.getApplication().registerReceiver(actionReceiver, filter)
        EventTracker3.trackEvent(StringDecoder.a(""), "", "")
    }

    // actionCode 1 opens an activity, any other code is delivered as a broadcast
    @JvmOverloads
    private fun setClickIntent(viewId: Int, actionCode: Int, extraValue: Int = 1) {
        if (actionCode == 1) {
            val intent = Intent()
            intent.setClass(AppContext.getApplication(), NotificationTaskAffinityTransitionActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra(StringDecoder.a(""), actionCode)
            intent.putExtra(StringDecoder.a(""), extraValue)
            // The PushAutoTrackHelper hooks wrap the getActivity and getBroadcast calls with
            // identical arguments, so the push analytics SDK sees each PendingIntent it creates.
            PushAutoTrackHelper.hookIntentGetActivity(AppContext.getApplication(), actionCode, intent, PendingIntent.FLAG_UPDATE_CURRENT)
            // actionCode is also the request code; with FLAG_UPDATE_CURRENT, an existing matching
            // PendingIntent keeps its identity but takes the new extras.
            val activity = PendingIntent.getActivity(AppContext.getApplication(), actionCode, intent, PendingIntent.FLAG_UPDATE_CURRENT)
            PushAutoTrackHelper.hookPendingIntentGetActivity(activity, AppContext.getApplication(), actionCode, intent, PendingIntent.FLAG_UPDATE_CURRENT)
            setOnClickPendingIntent(viewId, activity)
        } else {
            // Broadcast path: setPackage limits delivery to this app's receivers. Each distinct
            // actionCode gets its own PendingIntent, marked immutable.
            val intent = Intent(StringDecoder.a(""))
            intent.setPackage(AppContext.getApplication().packageName)
            intent.putExtra(StringDecoder.a(""), actionCode)
            intent.putExtra(StringDecoder.a(""), extraValue)
            PushAutoTrackHelper.hookIntentGetBroadcast(AppContext.getApplication(), actionCode, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            val broadcast = PendingIntent.getBroadcast(AppContext.getApplication(), actionCode, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(broadcast, AppContext.getApplication(), actionCode, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            setOnClickPendingIntent(viewId, broadcast)
        }
    }

    private fun startWorkerThread() {
        if (workerThread.isAlive) {
            workerThread.quit()
        }
        // start() must come before workerThread.looper, which waits until the thread has prepared
        // its looper. The first tick fires REFRESH_DELAY_MS (10 s) later.
        workerThread.start()
        val handler = Handler(workerThread.looper)
        handler.postDelayed(this, REFRESH_DELAY_MS.toLong())
        delayHandler = handler
    }

    private fun bindCpuCooler() {
        setClickIntent(R.id.cpu_cooler, NotificationConstants.ACTION_CPU_COOLER)
    }

    private fun bindFlashlight() {
        // Any exception while querying the flash is printed and treated as off.
        var flashOn = try {
            FlashlightUtils.isFlashlightOn()
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        updateFlashlight(flashOn)
        setClickIntent(R.id.flashlight, NotificationConstants.TYPE_ACTIVITY)
    }

    private fun bindFunctionItems() {
        // The slot's jumpRootKey becomes the click action code, and the slot number travels as
        // extraValue. A key of 1 opens the transition activity; any other key is sent as a
        // broadcast.
        val item1 = FuncItemRepository.getItem(NotificationConstants.FUNC_ITEM_1)
        setClickIntent(R.id.notify_bg_fun1, item1.jumpRootKey, NotificationConstants.FUNC_ITEM_1)
        setImageViewResource(R.id.notify_fun_icon1, item1.icon)
        setTextViewText(R.id.notify_fun_name1, item1.name)
        val item2 = FuncItemRepository.getItem(NotificationConstants.FUNC_ITEM_2)
        setClickIntent(R.id.notify_bg_fun2, item2.jumpRootKey, NotificationConstants.FUNC_ITEM_2)
        // Slot 2 always gets the normal background; slot 1's background is left to updateWeather.
        setImageViewResource(R.id.notify_fun_bg2, bgNormalRes)
        setImageViewResource(R.id.notify_fun_icon2, item2.icon)
        setTextViewText(R.id.notify_fun_name2, item2.name)
    }

    private fun bindLayoutClick() {
        // Tapping the whole layout sends a broadcast with code TYPE_BROADCAST and extra 0 instead
        // of the default 1.
        setClickIntent(R.id.notify_layout, NotificationConstants.TYPE_BROADCAST, 0)
    }

    private fun bindJunkClean() {
        setClickIntent(R.id.junk_clean, NotificationConstants.ACTION_JUNK_CLEAN)
        // A forced update sets junkScanDue from the current scan age, whatever the flag held
        // before.
        updateJunkState(true)
    }

    private fun bindPhoneBoost() {
        updateSettingState(true)
        setClickIntent(R.id.phone_boost, NotificationConstants.ACTION_PHONE_BOOST)
    }

    private fun bindPowerSaving() {
        setClickIntent(R.id.power_saving, NotificationConstants.ACTION_POWER_SAVING)
        updatePowerState(true)
    }

    fun updateFlashlight(isOn: Boolean) {}

    /**
     * Unlike bindFunctionItems, this also resets slot 1 to the normal background and hides its
     * warning. Item types other than the two slot constants are ignored.
     */
    fun updateFunctionItem(itemType: Int) {
        when (itemType) {
            NotificationConstants.FUNC_ITEM_1 -> {
                val item1 = FuncItemRepository.getItem(itemType)
                setClickIntent(R.id.notify_bg_fun1, item1.jumpRootKey, itemType)
                setImageViewResource(R.id.notify_fun_bg1, bgNormalRes)
                setImageViewResource(R.id.notify_fun_icon1, item1.icon)
                setViewVisibility(R.id.notify_fun_warning1, View.GONE)
                setTextViewText(R.id.notify_fun_name1, item1.name)
            }
            NotificationConstants.FUNC_ITEM_2 -> {
                val item2 = FuncItemRepository.getItem(itemType)
                setClickIntent(R.id.notify_bg_fun2, item2.jumpRootKey, itemType)
                setImageViewResource(R.id.notify_fun_bg2, bgNormalRes)
                setImageViewResource(R.id.notify_fun_icon2, item2.icon)
                setTextViewText(R.id.notify_fun_name2, item2.name)
            }
        }
    }

    fun isPending(): Boolean = pendingFlag

    /**
     * Called on the worker thread by delayHandler. It only forwards to the main looper, where
     * periodicRefresh does the checks and posts this runnable back to the worker for the next
     * tick.
     */
    override fun run() {
        val h = mainHandler
        if (h != null) {
            val self = this
            h.post { periodicRefresh(self) }
        }
    }

    companion object {
        private const val REFRESH_DELAY_MS = 10000
        private var actionReceiver: NotificationActionReceiver? = null
        /**
         * Two hours in milliseconds: 2 × 60 × 60 × 1000 = 7,200,000. Past this age a junk or power
         * scan counts as due.
         */
        private const val REFRESH_THRESHOLD_MS = 2 * 60 * 60 * 1000L

        @JvmStatic
        fun dispatchAction(context: Context, value: Int) {
            AnalyticsTracker.track(StringDecoder.a(""))
            when (value) {
                NotificationConstants.ACTION_CPU_COOLER -> {
                    AppRouter.launchCpuCooler(context)
                    AppInfo.trackEvent(context, StringDecoder.a(""), StringDecoder.a(""))
                }
                NotificationConstants.ACTION_JUNK_CLEAN -> {
                    AppRouter.launchNewJunkClean(context, StringDecoder.a(""))
                    AppInfo.trackEvent(context, StringDecoder.a(""), StringDecoder.a(""))
                }
                NotificationConstants.ACTION_POWER_SAVING -> {
                    AppRouter.launchNewCpuCooler(context)
                    AppInfo.trackEvent(context, StringDecoder.a(""), StringDecoder.a(""))
                }
                NotificationConstants.ACTION_PHONE_BOOST -> {
                    val intent = Intent()
                    intent.setClass(context, NewQuickenActivity::class.java)
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    AppRouter.startActivitySafely(context, intent)
                    AppInfo.trackEvent(context, StringDecoder.a(""), StringDecoder.a(""))
                }
                else -> {}
            }
        }

        private fun periodicRefresh(self: NotificationViewNew) {
            self.updateSettingState(false)
            self.updateJunkState(false)
            self.updatePowerState(false)
            // The next tick is posted only after all three checks have returned, so an exception
            // in a check ends the loop.
            self.delayHandler?.postDelayed(self, REFRESH_DELAY_MS.toLong())
        }
    }

    fun destroy() {
        // Pending ticks are removed before the worker looper quits.
        stopHandlers()
        workerThread.quit()
    }

    /**
     * Runs the same three unforced checks as a tick, without scheduling another one.
     */
    fun updateState() {
        updateSettingState(false)
        updateJunkState(false)
        updatePowerState(false)
    }

    fun refresh() {
        updateWeather()
        refreshFunctionsIfDue()
    }

    fun setCleanState(isVisible: Boolean) {
        setViewVisibility(R.id.junk_clean, if (isVisible) View.VISIBLE else View.GONE)
    }

    fun setBoostState(isVisible: Boolean) {
        setViewVisibility(R.id.phone_boost, if (isVisible) View.VISIBLE else View.GONE)
    }

    fun setPowerSavingState(isVisible: Boolean) {
        setViewVisibility(R.id.power_saving, if (isVisible) View.VISIBLE else View.GONE)
    }

    fun stopHandlers() {
        // removeCallbacksAndMessages(null) clears everything queued through mainHandler, including
        // a periodicRefresh hop not yet run.
        delayHandler?.removeCallbacks(this)
        mainHandler?.removeCallbacksAndMessages(null)
    }

    fun refreshFunctionsIfDue() {
        // Function items are refreshed at most every six hours
        if (System.currentTimeMillis() - AppConfig3.getNotifyNextRefreshIntervalTime() < 21600000L) return
        // The current time is stored before rebinding, so a call five hours later returns early
        // and one six hours later rebinds again.
        AppConfig3.setNotifyNextRefreshIntervalTime(System.currentTimeMillis())
        val item1 = FuncItemRepository.getItem(NotificationConstants.FUNC_ITEM_1)
        setClickIntent(R.id.notify_bg_fun1, item1.jumpRootKey, NotificationConstants.FUNC_ITEM_1)
        setImageViewResource(R.id.notify_fun_icon1, item1.icon)
        setTextViewText(R.id.notify_fun_name1, item1.name)

        val item2 = FuncItemRepository.getItem(NotificationConstants.FUNC_ITEM_2)
        setClickIntent(R.id.notify_bg_fun2, item2.jumpRootKey, NotificationConstants.FUNC_ITEM_2)
        setImageViewResource(R.id.notify_fun_bg2, bgNormalRes)
        setImageViewResource(R.id.notify_fun_icon2, item2.icon)
        setTextViewText(R.id.notify_fun_name2, item2.name)
    }

    /**
     * Keeps junkScanDue in step with whether the last junk scan is over two hours old. Unforced
     * calls return early when the flag already matches; forced calls always reassign it. Example:
     * last scan 3 h ago and flag false, so the flag becomes true; the next unforced call then
     * returns at once.
     */
    fun updateJunkState(forceUpdate: Boolean) {
        val lastScanTime = ScanRecordPrefs.getLastScanTime()
        val shouldUpdate = System.currentTimeMillis() - lastScanTime > REFRESH_THRESHOLD_MS
        if (shouldUpdate) {
            if (!forceUpdate && junkScanDue) return
            junkScanDue = true
        } else {
            if (!forceUpdate && !junkScanDue) return
            junkScanDue = false
        }
    }

    fun updateSettingState(forceUpdate: Boolean) {
        // The config is refreshed before each read. The new value is recorded only when it differs
        // from the last one.
        CommonSettingConfig.getInstance().refresh()
        val settingValue = CommonSettingConfig.getInstance().getSettingValue()
        if (settingValue == lastSettingValue) return
        lastSettingValue = settingValue
    }

    fun updatePowerState(forceUpdate: Boolean) {
        // Same two-hour due tracking as updateJunkState, driven by the last power scan time from
        // CleanPrefs.
        val lastPowerScanTime = CleanPrefs.get().getLastPowerScanTime()
        val shouldUpdate = System.currentTimeMillis() - lastPowerScanTime > REFRESH_THRESHOLD_MS
        if (shouldUpdate) {
            if (!forceUpdate && powerScanDue) return
            powerScanDue = true
        } else {
            if (!forceUpdate && !powerScanDue) return
            powerScanDue = false
        }
    }

    fun updateWeather() {
        var raw = WeatherCache.loadWeatherJson()
        // An empty cached string returns at once. A parse exception or a missing realtime section
        // leaves realTimeWeather null, which also returns before any view changes.
        if (raw?.isEmpty() == true) {
            return
        }
        val realTimeWeather: RealTimeBean? = try {
            val weatherObj = JSON.parseObject(raw, GeneralWeatherBean::class.java)
            weatherObj?.realTimeWeather
        } catch (e: Exception) {
            null
        }
        if (realTimeWeather == null) return
        val locationName = WeatherCache.getLocationName(CommonApp.getInstance().getCurrentLocation())
        setTextViewText(R.id.notify_location_title, locationName)
        setImageViewResource(R.id.notify_weather_icon, WeatherIconProvider.getWeatherIconRes(realTimeWeather.skyconType))

        // On Xiaomi, the temperature view shows the range and the state view shows the sky text
        // alone. Elsewhere the temperature view shows the current value and the state line shows
        // the sky text followed by the range. Example: a temperature of 20 gives a range built
        // from 17 and 21.
        if (RomUtils.isXiaomi()) {
            setTextViewText(R.id.notify_temp_du, (realTimeWeather.temperature - 3).toString() + "" + (realTimeWeather.temperature + 1) + "")
            setTextViewText(R.id.notify_weather_state, realTimeWeather.skycon)
        } else {
            setTextViewText(R.id.notify_temp_du, realTimeWeather.temperature.toString())
            setTextViewText(R.id.notify_weather_state, realTimeWeather.skycon + " " + (realTimeWeather.temperature - 3) + StringDecoder.a("") + (realTimeWeather.temperature + 1) + "")
        }

        // Slot 1 gets the yellow background and its warning once at least 3,600,000 ms (one hour)
        // has passed since the stored first-click time; otherwise it is reset to normal.
        if (System.currentTimeMillis() - AppConfig3.getNotifyFirstClickIntervalTime() >= 3600000L) {
            setImageViewResource(R.id.notify_fun_bg1, bgYellowRes)
            setViewVisibility(R.id.notify_fun_warning1, View.VISIBLE)
        } else {
            setImageViewResource(R.id.notify_fun_bg1, bgNormalRes)
            setViewVisibility(R.id.notify_fun_warning1, View.GONE)
        }
    }

    private fun initViews() {}

    /**
     * The four action codes are 4, 8, 16 and 32, distinct from TYPE_ACTIVITY (1) and
     * TYPE_BROADCAST (2), so each gets its own broadcast PendingIntent. Only code 1 takes the
     * activity path in setClickIntent.
     */
    object NotificationConstants {
        const val ACTION_POWER_SAVING = 0x10
        const val ACTION_JUNK_CLEAN = 0x8
        const val ACTION_PHONE_BOOST = 0x20
        const val ACTION_CPU_COOLER = 0x4
        const val TYPE_ACTIVITY = 1
        const val TYPE_BROADCAST = 0x2
        const val FUNC_ITEM_1 = 1
        const val FUNC_ITEM_2 = 0x2
        val WORKER_THREAD_NAME = StringDecoder.a("")
        val EXTRA_ACTION_TYPE = StringDecoder.a("")
        val EXTRA_ACTION_VALUE = StringDecoder.a("")
    }
}
