/*
 * Central table of route strings used to open pages and fragments. Most have the form /group/Name,
 * where the first segment groups pages by module, such as boost, locker or virus. Callers
 * reference these constants instead of literal paths, so a rename only has to be made once. Two
 * entries break the pattern. SCENE_AD_LAUNCH_WHEEL is SCENE_AD_LAUNCH with the query ?type=wheel
 * appended, so both open the same route and differ only in the type parameter. CLEANER_SCHEME is a
 * full scheme-style string rather than a path.
 */
package unnamed;

/**
 * <p>
 * 页面路径
 */
public interface RouterPaths {

    /**
     * Boost-module routes recur through the table; every one shares the /boost prefix.
     */
    String OPTIMIZATION_ENGINE_ACTIVITY = "/boost/OptimizationEngineActivity";

    /**
     * The virus scan page and its result page share the virus group.
     */
    String VIRUS_RESULT_ACTIVITY = "/virus/VirusResultActivity";

    String VIRUS_SCAN_ACTIVITY = "/virus/VirusScanActivity";

    /**
     * Both result pages end in ResultPageActivity, so only the group segment (resultpage or
     * newResultPage) tells this one apart from NEW_RESULT_PAGE_ACTIVITY.
     */
    String RESULT_PAGE_ACTIVITY = "/resultpage/ResultPageActivity";

    String NEW_RESULT_PAGE_ACTIVITY = "/newResultPage/ResultPageActivity";


    /**
     * The route sits under the resultpage group and a fragment sub-path even though its name ends
     * in Activity.
     */
    String SCREEN_AD_FLOW_ACTIVITY = "/resultpage/fragment/ScreenAdFlowActivity";

    String APP_LOCKER_GUIDE_ACTIVITY = "/locker/AppLockerGuideActivity";
    /**
     * Setting a password and entering one are separate routes within the locker group.
     */
    String APP_LOCKER_SETTING_PASSWORD_ACTIVITY = "/locker/AppLockerSettingPassWordActivity";

    String APP_LOCKER_PASSWORD_ACTIVITY = "/locker/AppLockerPassWordActivity";

    /**
     * The locker home, settings and security pages follow, all under /locker.
     */
    String APP_LOCKER_HOME_ACTIVITY = "/locker/AppLockerHomeActivity";

    String APP_LOCKER_SETTING_ACTIVITY = "/locker/AppLockerSettingActivity";

    String APP_LOCKER_SECURITY_ACTIVITY = "/locker/AppLockerSecurityActivity";

    /**
     * The download scheme page has its own download group.
     */
    String DOWNLOAD_SCHEME_ACTIVITY = "/download/DownloadSchemeActivity";


    /**
     * 设置
     */
    String SETTING_ACTIVITY = "/main/SettingActivity";

    /**
     * Both bubble scheme pages live in the main group; the video variant is a separate route.
     */
    String BUBBLE_SCHEME_PAGE = "/main/BubbleSchemePage";
    String BUBBLE_VIDEO_SCHEME_PAGE = "/main/BubbleVideoSchemePage";

    /**
     * 轮盘广告
     */
    String SCENE_AD_LAUNCH_WHEEL = "/scenead/SceneADLaunch?type=wheel";

    /**
     * 锁屏推送页面
     */
    String LOCK_SCREEN_PUSH_ACTIVITY = "/push/activity/LockScreenPushActivity";

    /**
     * 解锁广告页面
     */
    String UNLOCK_AD_ACTIVITY = "/main/UnlockAdActivity";

    /**
     * 开屏广告页面
     */
    String LAUNCH_AD_ACTIVITY = "/launch/LaunchAdActivity";


    /**
     * 视频清理模块
     */
    String VIDEO_CLEAN = "/video/clean";

    /**
     * 场景 sdk web 页面
     */
    String SCENE_SDK_WEB_ACTIVITY = "/web/SceneSdkWebActivity";

    /**
     * 登陆页面
     */
    String ACCOUNT_LOGIN = "/account/login";


    /** -------------------------------- clean home 首页 fragment -------------------------------- */
    /**
     * 清理home fragment
     */
    String CLEAN_HOME_FRAGMENT_EX = "/clean/HomeFragmentEx";

    /**
     * 电池续航页面
     */
    String BATTERY_LIFE_ACTIVITY = "/battery/BatteryLifeActivity";

    /**
     * 清理activity
     */
    String MODULAR_UI_ACTIVITY = "/boost/ModularUiActivity";

    /**
     * 清理scheme
     */
    String CLEANER_SCHEME = "clean://app.example";

    /**
     * 清理fragment
     */
    String MODULAR_FRAGMENT = "/boost/ModularFragment";


    /**
     * 场景ad页面
     */
    String SCENE_AD_LAUNCH = "/scenead/SceneADLaunch";

    /**
     * clean home tool fragment
     */
    String CLEAN_HOME_TOOL_FRAGMENT = "/clean/HomeToolFragment";

    /**
     * 垃圾清理结果页
     */
    String JUNK_CLEAN_RESULT_ACTIVITY = "/junkclean/CleanResultActivity";

    /**
     * 加速结果广告fragment
     */
    String BOOST_RESULT_FLOW_AD_FRAGMENT = "/boost/BoostResultFlowAdFragment";

    /**
     * 通用WebView Activity
     */
    String COMMON_WEB_VIEW_ACTIVITY = "/web/CommonWebViewActivity";

    /**
     * 通用WebView Fragment
     */
    String COMMON_WEB_VIEW_FRAGMENT = "/web/CommonWebViewFragment";

    /**
     * 分享
     */
    String SHARE_ACTIVITY = "/business/share/ShareActivity";


    /**
     * 快速加速
     */
    String QUICKEN_ACTIVITY = "/boost/QuickenActivity";

    /**
     * Fragment counterpart of QUICKEN_ACTIVITY, also in the boost group.
     */
    String QUICKEN_FRAGMENT = "/boost/QuickenFragment";

    /**
     * 风暴加速页面
     */
    String STORM_BOOST_ACTIVITY = "/boost/StormBoostActivity";

    /**
     * Battery home fragment route, in the same battery group as BATTERY_LIFE_ACTIVITY.
     */
    String HOME_BATTER_FRAGMENT = "/battery/HomeBatterFragment";

    /**
     * 设备加速页面
     */
    String BOOST_ACTIVITY = "/boost/BoostActivity";

    /**
     * 新版设备加速页面
     */
    String NEW_BOOST_ACTIVITY = "/boost/NewBoostActivity";

    /**
     * 垃圾清理页面
     */
    String BOOST_JUNK_CLEAN_ACTIVITY = "/boost/JunkCleanActivity";

    /**
     * 新版垃圾清理页面
     */
    String NEW_JUNK_CLEAN_ACTIVITY = "/boost/NewJunkCleanActivity";

    /**
     * CPU降温页面
     */
    String CPU_COOLER_ACTIVITY = "/boost/CPUCoolerActivity";

    /**
     * home 页
     */
    String HOME_ACTIVITY = "/main/HomeActivity";

    /**
     * 启动页
     */
    String CLEANER_AD_START_ACTIVITY = "/main/CleanerADStartActivity";

    /**
     * 游戏加速页
     */
    String GAME_BOOST_ACTIVITY = "/boost/GameBoostActivity";

    /**
     * 权限页
     */
    String PERMISSION_ACTIVITY = "/permission/PermissionActivity";

    /**
     * 权限引导页
     */
    String PERMISSION_GUIDE_ACTIVITY = "/permission/PermissionGuideActivity";

    /**
     * 桌面工具页
     */
    String DESKTOP_TOOLS_ACTIVITY = "/boost/DesktopToolsActivity";

    /**
     * 省电页
     */
    String POWER_SAVE_ACTIVITY = "/boost/PowerSaveActivity";

    /**
     * 微信清理
     */
    String WECHAT_CLEAN_ACTIVITY = "/boost/WechatCleanActivity";

    /**
     * 重复照片分析
     */
    String DUPLICATE_PHOTO_ACTIVITY = "/boost/DuplicatePhotoActivity";

    /**
     * 应用管理页
     */
    String APP_MANAGER_ACTIVITY = "/boost/AppManagerActivity";

}
