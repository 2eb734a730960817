/*
 * Keeps the app's counters, timestamps and on/off flags in one private SharedPreferences file,
 * with each property or get/set pair mapped to one key and its own default for when the key is
 * missing. Every accessor goes through getTable, which opens a PrefsTable by name on the
 * application Context from CommonApp, and every write is sent with apply. checkDailyReset records
 * the first run time once and, when the stored reset time falls on another day, moves that time to
 * now and clears the home guide mask flag. hasChecked is the one value held only in memory.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.lorvaria.base.CommonApp

/**
 * 用户行为计数规范
 */
object AppConfig3 {
    /**
     * Read with a default of true, so isFirstIntoHomePage reports true on a fresh install until
     * something stores false.
     */
    private const val KEY_FIRST_INTO_HOME_PAGE = "first_into_home_page"

    private const val KEY_IS_GO_HOME = "is_go_home"

    private const val KEY_SETTING_WIDGET_NUMBER = "SETTING_WIDGET_NUMBER"

    private const val KEY_SETTING_WIDGET_SUCCESS = "SETTING_WIDGET_SUCCESS"

    private const val KEY_WIDGET_UPDATE_NUMBER = "WIDGET_UPDATE_NUMBER"

    /**
     * Public, unlike most keys here, so other code can address the Long stored by xmossShowTimes
     * directly; reading it with any getter other than getLong would throw ClassCastException.
     */
    const val KEY_XMOSS_SHOW_TIMES = "XMOSS_SHOW_TIMES"

    private const val KEY_REQUEST_WRITE_STORAGE_PERMISSION = "REQUEST_WRITE_STORAGE_PERMISSION"

    /**
     * Each call builds a new PrefsTable, but Android returns the same SharedPreferences instance
     * for a given name within a process, so all accessors share one in-memory map and see each
     * other's writes at once.
     */
    private fun getTable(): PrefsTable {
        return PrefsTable.Factory.open("sp_table_config")
    }

    //请求写入权限的次数
    @JvmStatic
    var requestWriteStoragePermission: Int
        get() = getTable().getInt(KEY_REQUEST_WRITE_STORAGE_PERMISSION, 0)!!
        set(number) = getTable().putInt(KEY_REQUEST_WRITE_STORAGE_PERMISSION, number)

    //xmoss展示次数
    @JvmStatic
    var xmossShowTimes: Long
        get() = getTable().getLong(KEY_XMOSS_SHOW_TIMES, 0)!!
        set(number) = getTable().putLong(KEY_XMOSS_SHOW_TIMES, number)

    //获取我们的插件出现次数的时间
    const val KEY_SHOW_INSERT_PAGE_LOOP_24_STAR_TIME = "SHOW_INSERT_PAGE_LOOP_24_STAR_TIME"
    /**
     * Timestamp stored as a Long under a public key; it reads 0 until first written.
     */
    @JvmStatic
    var showInsertPageLoop24StarTime: Long
        get() = getTable().getLong(KEY_SHOW_INSERT_PAGE_LOOP_24_STAR_TIME, 0)!!
        set(number) = getTable().putLong(KEY_SHOW_INSERT_PAGE_LOOP_24_STAR_TIME, number)

    //我们的插件24小时内展示的次数
    private const val KEY_SHOW_INSERT_PAGE_NUMBER = "SHOW_INSERT_PAGE_NUMBER"
    /**
     * Counter stored as an Int, reading 0 when never written.
     */
    @JvmStatic
    var showInsertPageNumber: Int
        get() = getTable().getInt(KEY_SHOW_INSERT_PAGE_NUMBER, 0)!!
        set(number) = getTable().putInt(KEY_SHOW_INSERT_PAGE_NUMBER, number)

    //我们的插件出现时间
    const val KEY_SHOW_INSERT_PAGE_TIME = "SHOW_INSERT_PAGE_TIME"
    /**
     * Stored as a Long with 0 meaning nothing has been recorded yet.
     */
    @JvmStatic
    var showInsertPageTime: Long
        get() = getTable().getLong(KEY_SHOW_INSERT_PAGE_TIME, 0)!!
        set(time) = getTable().putLong(KEY_SHOW_INSERT_PAGE_TIME, time)

    //桌面插件更新的次数
    @JvmStatic
    var widgetUpdateNumber: Int
        get() = getTable().getInt(KEY_WIDGET_UPDATE_NUMBER, 0)!!
        set(number) = getTable().putInt(KEY_WIDGET_UPDATE_NUMBER, number)

    //设置桌面插件按钮点击的次数
    @JvmStatic
    var settingWidgetNumber: Int
        get() = getTable().getInt(KEY_SETTING_WIDGET_NUMBER, 0)!!
        set(number) = getTable().putInt(KEY_SETTING_WIDGET_NUMBER, number)


    //设置桌面插件是否成功
    @JvmStatic
    var isSettingWidgetSuccess: Boolean
        get() = getTable().getBoolean(KEY_SETTING_WIDGET_SUCCESS, false)!!
        set(number) = getTable().putBoolean(KEY_SETTING_WIDGET_SUCCESS, number)

    /**
     * Private key behind loop24StarTime.
     */
    private const val KEY_LOOP_24_STAR_TIME = "LOOP_24_STAR_TIME"
    private const val KEY_APP_OPEN_NUMBER = "APP_OPEN_NUMBER"
    /**
     * An unset count reads 0, so a caller that adds one on each open stores 1 the first time and 2
     * the next.
     */
    @JvmStatic
    var appOpenNumber: Int
        get() = getTable().getInt(KEY_APP_OPEN_NUMBER, 0)!!
        set(openNumber) = if (openNumber > Int.MAX_VALUE) {
            getTable().putInt(KEY_APP_OPEN_NUMBER, Int.MAX_VALUE)
        } else {
            getTable().putInt(KEY_APP_OPEN_NUMBER, openNumber)
        }
    /**
     * With nothing stored this is 0L, so the current time minus it is the whole epoch time in
     * milliseconds.
     */
    @JvmStatic
    var loop24StarTime: Long
        get() = getTable().getLong(KEY_LOOP_24_STAR_TIME, 0L)!!
        set(number) = getTable().putLong(KEY_LOOP_24_STAR_TIME, number)

    /**
     * Unlike the other flags, a missing key reads as true.
     */
    @JvmStatic
    var isFirstIntoHomePage: Boolean
        get() = getTable().getBoolean(KEY_FIRST_INTO_HOME_PAGE, true)
        set(value) = getTable().putBoolean(KEY_FIRST_INTO_HOME_PAGE, value)

    private const val KEY_BATTERY_LAUNCH = "BATTERY_LAUNCH"
    private const val KEY_LAST_CLEAN_TIME = "LAST_CLEAN_TIME"

    //从通知栏电池入口启动
    @JvmStatic
    var batteryLaunch: Boolean
        get() = getTable().getBoolean(KEY_BATTERY_LAUNCH, false)
        set(value) = getTable().putBoolean(KEY_BATTERY_LAUNCH, value)

    //上次清理时间，0 表示从未清理
    @JvmStatic
    var lastCleanTime: Long
        get() = getTable().getLong(KEY_LAST_CLEAN_TIME, 0L)
        set(value) = getTable().putLong(KEY_LAST_CLEAN_TIME, value)

    /**
     * Defaults to false until a caller stores true.
     */
    @JvmStatic
    var isGoHome: Boolean
        get() = getTable().getBoolean(KEY_IS_GO_HOME, false)
        set(value) = getTable().putBoolean(KEY_IS_GO_HOME, value)


    //sp
    //SharedPreferences capsulation, friendly api with default value
    internal class PrefsTable(name: String) {

        // MODE_PRIVATE limits the file to this app; the application Context keeps the object from
        // tying itself to any Activity.
        private val prefs: SharedPreferences = CommonApp.get().getApplication().getSharedPreferences(name, Context.MODE_PRIVATE)

        // apply changes the in-memory map at once and writes to disk in the background, so an
        // immediate read sees the value but a process killed right afterwards can lose it. A null
        // value removes the key.
        fun putString(key: String?, value: String?) {
            prefs.edit().putString(key, value).apply()
        }

        // defValue comes back only when the key is missing, and a key removed by storing null
        // counts as missing.
        fun getString(key: String?, defValue: String?): String? {
            return prefs.getString(key, defValue)
        }

        // Like every getter here, it throws ClassCastException if the key was stored with another
        // type.
        fun getBoolean(key: String?, defValue: Boolean): Boolean {
            return prefs.getBoolean(key, defValue)
        }

        fun putBoolean(key: String?, value: Boolean) {
            prefs.edit().putBoolean(key, value).apply()
        }

        fun putFloat(key: String?, value: Float) {
            prefs.edit().putFloat(key, value).apply()
        }

        fun getFloat(key: String?, defValue: Float): Float {
            return prefs.getFloat(key, defValue)
        }

        fun putInt(key: String?, value: Int) {
            prefs.edit().putInt(key, value).apply()
        }

        fun getInt(key: String?, defValue: Int): Int {
            return prefs.getInt(key, defValue)
        }

        fun putLong(key: String?, value: Long) {
            prefs.edit().putLong(key, value).apply()
        }

        fun getLong(key: String?, defValue: Long): Long {
            return prefs.getLong(key, defValue)
        }

        // Named companion so callers write PrefsTable.Factory.open(name); it adds no caching of
        // its own.
        companion object Factory {
            fun open(name: String) = PrefsTable(name)
        }
    }

    // region 简单配置项
    private const val DEFAULT_TABLE_NAME = "sp_table_default"
    /**
     * Same string that getTable passes directly, so both refer to the one file.
     */
    private const val CONFIG_TABLE_NAME = "sp_table_config"

    private const val KEY_LAST_RESET_TIME = "kfoatid_dkcvdffalsldf"
    private const val KEY_FIRST_RUN_TIME = "kfoat_dkqweqfkdkdf"
    private const val KEY_ACTIVITY_CHANNEL = "KEY_CONFIG_ACTIVITY_CHANNEL"
    private const val KEY_IS_NATURE_CHANNEL = "KEY_CONFIG_IS_NATURE_CHANNEL"
    private const val KEY_FST_PROGRESS = "KEY_CONFIG_FST_PROGRESS"
    private const val KEY_SET_WALLPAPER = "KEY_SET_WALLPAPER"
    /**
     * Held only in memory, so it is false again after every process start.
     */
    private var hasChecked = false
    private const val KEY_SHOW_HOME_GUIDE_MASK = "KEY_SHOW_HOME_GUIDE_MASKasdasd"
    private const val KEY_CHECK_OLD_USER_INFO = "KEY_CONFIG_CHECK_OLD_USER_INFO"
    private const val KEY_FST_PHONE_BOOST_PROGRESS = "KEY_CONFIG_FST_PHONE_BOOST_PROGRESS"
    private const val KEY_FST_JUNK_CLEAN_PROGRESS = "KEY_CONFIG_FST_JUNK_CLEAN_PROGRESS"
    private const val KEY_NOTIFY_FIRST_CLICK_INTERVAL_TIME = "KEY_CONFIG_NOTIFY_FIRST_CLICK_INTERVAL_TIME"
    private const val KEY_NOTIFY_NEXT_REFRESH_INTERVAL_TIME = "KEY_CONFIG_NOTIFY_NEXT_REFRESH_INTERVAL_TIME"
    private const val KEY_LOCKSCREEN_INTERVAL_TIME = "KEY_CONFIG_LOCKSCREEN_INTERVAL_TIME"
    private const val KEY_LOCKSCREEN_NEWINFO_INTERVAL_TIME = "KEY_CONFIG_LOCKSCREEN_NEWINFO_INTERVAL_TIME"
    private const val KEY_LOCKSCREEN_NEWINFO_SAFE_INTERVAL = "KEY_CONFIG_LOCKSCREEN_NEWINFO_SAFE_INTERVAL"
    private const val KEY_LOCKSCREEN_NEWINFO_ISOPEN = "KEY_CONFIG_LOCKSCREEN_NEWINFO_ISOPEN"
    private const val KEY_LOCKSCREEN_OPEN_OR_NOT = "KEY_LOCKSCREEN_OPEN_OR_NOT"
    private const val KEY_LOCKSCREEN_NEWS_OPEN_OR_NOT = "KEY_LOCKSCREEN_NEWS_OPEN_OR_NOT"


    /**
     * Off by default.
     */
    @JvmStatic
    fun getIsLockscreenNewinfoOpen(): Boolean = getTable().getBoolean(KEY_LOCKSCREEN_NEWINFO_ISOPEN, false)!!
    @JvmStatic
    fun setIsLockscreenNewinfoOpen(isLockscreenNewinfoOpen: Boolean) {
        getTable().putBoolean(KEY_LOCKSCREEN_NEWINFO_ISOPEN, isLockscreenNewinfoOpen)
    }

    /**
     * Returns an empty string when unset, including after a null was stored, since that removes
     * the key.
     */
    @JvmStatic
    fun getActivityChannel(): String? = getTable().getString(KEY_ACTIVITY_CHANNEL, "")
    @JvmStatic
    fun setActivityChannel(activityChannel: String?) {
        getTable().putString(KEY_ACTIVITY_CHANNEL, activityChannel)
    }

    /**
     * 0L means no first run has been recorded yet; checkDailyReset fills it in.
     */
    fun getFirstRunTime(): Long = getTable().getLong(KEY_FIRST_RUN_TIME, 0L)!!
    private fun saveFirstRunTime(time: Long) {
        getTable().putLong(KEY_FIRST_RUN_TIME, time)
    }

    /**
     * Reads 0 until set.
     */
    @JvmStatic
    fun getNotifyFirstClickIntervalTime(): Long = getTable().getLong(KEY_NOTIFY_FIRST_CLICK_INTERVAL_TIME, 0L)!!
    @JvmStatic
    fun setNotifyFirstClickIntervalTime(firstClickTime: Long) {
        getTable().putLong(KEY_NOTIFY_FIRST_CLICK_INTERVAL_TIME, firstClickTime)
    }

    /**
     * On by default, so it stays on until explicitly switched off.
     */
    @JvmStatic
    fun getIsLockscreenNewsOpenOrNot(): Boolean = getTable().getBoolean(KEY_LOCKSCREEN_NEWS_OPEN_OR_NOT, true)!!
    @JvmStatic
    fun setIsLockscreenNewsOpenOrNot(isLockscreenNewsOpen: Boolean) {
        getTable().putBoolean(KEY_LOCKSCREEN_NEWS_OPEN_OR_NOT, isLockscreenNewsOpen)
    }

    /**
     * Also on by default.
     */
    @JvmStatic
    fun getIsLockscreenOpenOrNot(): Boolean = getTable().getBoolean(KEY_LOCKSCREEN_OPEN_OR_NOT, true)!!
    @JvmStatic
    fun setIsLockscreenOpenOrNot(isLockscreenOpen: Boolean) {
        getTable().putBoolean(KEY_LOCKSCREEN_OPEN_OR_NOT, isLockscreenOpen)
    }

    @JvmStatic
    fun setNotifyNextRefreshIntervalTime(nextRefreshTime: Long) {
        getTable().putLong(KEY_NOTIFY_NEXT_REFRESH_INTERVAL_TIME, nextRefreshTime)
    }

    /**
     * With nothing saved, the getter returns the current time, so each call yields a different
     * value until setNotifyNextRefreshIntervalTime runs.
     */
    @JvmStatic
    fun getNotifyNextRefreshIntervalTime(): Long = getTable().getLong(KEY_NOTIFY_NEXT_REFRESH_INTERVAL_TIME, System.currentTimeMillis())!!
    /**
     * False when nothing is stored.
     */
    @JvmStatic
    fun isNatureChannel(): Boolean = getTable().getBoolean(KEY_IS_NATURE_CHANNEL, false)!!
    @JvmStatic
    fun setIsNatureChannel(isNatureChannel: Boolean) {
        getTable().putBoolean(KEY_IS_NATURE_CHANNEL, isNatureChannel)
    }

    /**
     * Reads 0L until checkDailyReset stores its first reset time.
     */
    fun getLastResetTime(): Long = getTable().getLong(KEY_LAST_RESET_TIME, 0L)!!
    private fun saveLastResetTime(time: Long) {
        getTable().putLong(KEY_LAST_RESET_TIME, time)
    }

    /**
     * The first run time is written only while it still reads 0L, so later calls keep the earliest
     * time. For a first call at time T both times become T, provided DateUtils puts 0 and T on
     * different days; a second call later that day finds the same day and changes nothing.
     */
    @JvmStatic
    fun checkDailyReset() {
        val curTime = System.currentTimeMillis()
        if (AppConfig3.getFirstRunTime() == 0L) {
            AppConfig3.saveFirstRunTime(curTime)
        }
        // With no stored reset time this compares against 0. On a new day, as DateUtils
        // decides, the reset time moves to now and the home guide mask flag is cleared, so the
        // reset runs once per day however often this is called.
        if (!DateUtils.isSameDay(AppConfig3.getLastResetTime(), curTime)) {
            AppConfig3.saveLastResetTime(curTime)
            AppConfig3.resetHomeGuideMask()
        }
    }

    /**
     * Defaults to true, so the first-progress state holds until saved as false.
     */
    @JvmStatic
    fun getIsFstProgress(): Boolean = getTable().getBoolean(KEY_FST_PROGRESS, true)!!
    @JvmStatic
    fun saveIsFstProgress(isFstProgress: Boolean) {
        getTable().putBoolean(KEY_FST_PROGRESS, isFstProgress)
    }

    /**
     * False until a wallpaper flag is saved.
     */
    @JvmStatic
    fun getIsSetWallpaper(): Boolean = getTable().getBoolean(KEY_SET_WALLPAPER, false)!!
    @JvmStatic
    fun saveIsSetWallpaper(isFstProgress: Boolean) {
        getTable().putBoolean(KEY_SET_WALLPAPER, isFstProgress)
    }

    /**
     * Reflects only what setHasChecked stored during this process.
     */
    @JvmStatic
    fun isHasChecked() = hasChecked
    @JvmStatic
    fun setHasChecked(isChecked: Boolean) {
        hasChecked = isChecked
    }

    /**
     * Stores false instead of removing the key; the getter's default is also false, so both read
     * the same.
     */
    private fun resetHomeGuideMask() {
        saveIsShowHomeGuideMask(false)
    }

    @JvmStatic
    fun saveIsShowHomeGuideMask(isShow: Boolean) {
        getTable().putBoolean(KEY_SHOW_HOME_GUIDE_MASK, isShow)
    }

    /**
     * The mask flag is true only after saveIsShowHomeGuideMask(true) and until the next daily
     * reset clears it.
     */
    @JvmStatic
    fun getIsShowHomeGuideMask() = getTable().getBoolean(KEY_SHOW_HOME_GUIDE_MASK, false)!!

    @JvmStatic
    fun setIsCheckOldUserInfo(isCheck: Boolean) {
        getTable().putBoolean(KEY_CHECK_OLD_USER_INFO, isCheck)
    }

    /**
     * False by default.
     */
    @JvmStatic
    fun getIsCheckOldUserInfo() = getTable().getBoolean(KEY_CHECK_OLD_USER_INFO, false)!!

    @JvmStatic
    fun setIsFstJunkCleanProgress(isFstJunkCleanProgress: Boolean) {
        getTable().putBoolean(KEY_FST_JUNK_CLEAN_PROGRESS, isFstJunkCleanProgress)
    }

    /**
     * True by default, like the phone boost flag below.
     */
    @JvmStatic
    fun getIsFstJunkCleanProgress() = getTable().getBoolean(KEY_FST_JUNK_CLEAN_PROGRESS, true)!!

    @JvmStatic
    fun setIsFstPhoneBoostProgress(isFstPhoneBoostProgress: Boolean) {
        getTable().putBoolean(KEY_FST_PHONE_BOOST_PROGRESS, isFstPhoneBoostProgress)
    }

    /**
     * True by default.
     */
    @JvmStatic
    fun getIsFstPhoneBoostProgress() = getTable().getBoolean(KEY_FST_PHONE_BOOST_PROGRESS, true)!!

    /**
     * 保存锁屏新闻检测时间内任务间隔时长
     */
    @JvmStatic
    fun getLockscreenNewinfoSafeInterval(): Long = getTable().getLong(KEY_LOCKSCREEN_NEWINFO_SAFE_INTERVAL, 60000L)!!
    /**
     * When unset, the getter above returns 60000 ms, which is one minute.
     */
    @JvmStatic
    fun setLockscreenNewinfoSafeInterval(time: Long) {
        getTable().putLong(KEY_LOCKSCREEN_NEWINFO_SAFE_INTERVAL, time)
    }

    /**
     * 保存新闻锁屏新闻间隔时长
     */
    @JvmStatic
    fun getLockscreenIntervalTime(): Long = getTable().getLong(KEY_LOCKSCREEN_INTERVAL_TIME, 60000L)!!
    /**
     * Unset, the interval is 60000 ms, which is 60 seconds.
     */
    @JvmStatic
    fun setLockscreenIntervalTime(time: Long) {
        getTable().putLong(KEY_LOCKSCREEN_INTERVAL_TIME, time)
    }

    /**
     * 保存新闻检测间隔时长
     */

    @JvmStatic
    fun getLockscreenNewinfoIntervalTime(): Long = getTable().getLong(KEY_LOCKSCREEN_NEWINFO_INTERVAL_TIME, (60 * 15 * 1000).toLong())!!
    /**
     * When unset, the getter returns 60 * 15 * 1000 = 900000 ms, which is 15 minutes; the product
     * is worked out as an Int and then widened, and it stays well below Int.MAX_VALUE.
     */
    @JvmStatic
    fun setLockscreenNewinfoIntervalTime(time: Long) {
        getTable().putLong(KEY_LOCKSCREEN_NEWINFO_INTERVAL_TIME, time)
    }

    // endregion

}
