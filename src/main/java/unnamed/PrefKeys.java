/*
 * Collects the string keys used for stored preferences. As interface fields they are implicitly
 * public static final compile-time constants, so callers inline the strings. The nested interfaces
 * only group splash-ad and data-cache keys under a longer name. A stored value is found by the
 * string, not the field name, so renaming a field keeps the old data, while editing a string
 * orphans whatever was saved under the old text.
 */
package unnamed;

public interface PrefKeys {
    /**
     * The field name and the stored text differ here, so search for the literal string when
     * tracing where this value is read or written.
     */
    String wallpaperShownOnLaunch = "LAUNCH_HAD_SHOW_WALLPAPER";

    interface AdSplashKeys {
        String adSplashRequestTime = "AD_LAUNCH_SPLASH_REQUEST_TIME";
    }

    String userInstallTime = "USER_INSTALL_TIME";

    String sdkConfigWithdrawStatus = "CACHE_SDK_CONFIG_WITHDRAW_STATUS";

    String batteryTemperature = "BATTERY_TEMPERATURE";

    String zeusCleanCacheData = "ZEUS_CLEAN_CACHE_DATA";

    String zeusCleanAppTime = "ZEUS_CLEAN_APP_TIME";

    String appUsageRecordTime = "APP_USAGE_RECORD_TIME";

    String hadNewUserFlow = "HAD_NEW_USER_FLOW";

    String lastResultPageTime = "LAST_SHOW_RESULT_PAGE_TIME";

    String zeusCleanRunningAppList = "CACHE_ZEUS_CLEAN_RUNNING_APP_LIST";

    /**
     * Several keys in this group do not share the DATA_CACHE_ prefix, so that prefix cannot be
     * used to find them all.
     */
    interface DataCacheKeys {
        String dataCacheConfig = "DATA_CACHE_CONFIG";
        //通知栏加速
        String boostNotifyCheck ="DATA_CACHE_BOOST_NOTIFY_CHECK";
        //通知栏省电
        String batteryNotifyCheck = "DATA_CACHE_BATTERY_NOTIFY_CHECK";
        //通知栏清理
        String cleanNotifyCheck = "DATA_CACHE_CLEAN_NOTIFY_CHECK";
        //低电量通知
        String lowPowerNotifyCheck = "DATA_CACHE_LOW_POWER_NOTIFY_CHECK";
        //cpu高温保护
        String hotCpuNotifyCheck = "DATA_CACHE_HOT_CPU_NOTIFY_CHECK";

        //自动加速自动通知时间
        String boostNotifyAuto = "DATA_CACHE_BOOST_NOTIFY_AUTO";
        //自动降温自动通知时间
        String cpuNotifyAuto = "DATA_CACHE_CPU_NOTIFY_AUTO";
        //自动省电自动通知时间
        String batteryNotifyAuto = "DATA_CACHE_BATTERY_NOTIFY_AUTO";
        //自动清理自动通知时间
        String cleanNotifyAuto = "DATA_CACHE_CLEAN_NOTIFY_AUTO";
        //锁屏保护
        String lockscreenProtect = "LOCKSCREEN_PROTECT";
        //自动通知时间
        String autoNotifyTime = "AUTO_NOTIFY_TIME";
        //低电量保护
        String lowPowerProtect = "LOW_POWER_PROTECT";

        //cpu高温保护
        String hotCpuProtect = "HOT_CPU_PROTECT";
        //充电保护
        String chargeProtect = "CHARGE_PROTECT";
    }


    //心跳时间
    String lastHeartBeatTime = "last_heart_beat_time";

    //扫描上报次数
    String scanReportNum = "scan_report_num";

    //清理上报次数
    String cleanReportNum = "clean_report_num";

    /**
     * Holds the widget's A/B group under its own key.
     */
    String widgetAbGroup ="widget_ab_group";

    //是否上报过设备信息
    String firstReportDeviceInfo="is_first_report_device_info";

    //上次扫描完成时间
    String lastJunkScanFinishTime = "last_junk_scan_finish_time";
    //点击悬浮窗时间
    String lastClickFloatTime = "last_click_float_time";
    //设置壁纸来源
    String sensorWallpaperSource="SENSOR_KEY_SET_WALLPAPER_SOURCE";
}
