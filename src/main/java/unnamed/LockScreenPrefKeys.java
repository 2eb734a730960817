package unnamed;

/**
 * 锁屏相关的存储 key
 */
public interface LockScreenPrefKeys {
    /**
     * 切换壁纸的时间周期
     */
    String wallpaperIntervalKey = "lock_Screen_Wallpaper_Change_Interval";

    /**
     * 壁纸计数
     */
    String wallpaperCountKey = "lock_screen_wallpaper_count";

    /**
     * 上次切换壁纸的时间
     */
    String wallpaperLastChangeTimeKey = "lock_screen_wallpaper_change_last_time_wallpaper";

    /**
     * 锁屏样式
     */
    String viewStyleKey = "lock_screen_view_style";

    /**
     * 锁屏新闻流上次显示时间
     */
    String newsFullOutsideLastShowTimesKey = "KEY_NEWS_FULL_OUTSIDE_LAST_SHOW_TIMES";

    /**
     * 锁屏上次显示时间
     */
    String lockScreenLastShowTimesKey = "KEY_LOCK_SCREEN_LAST_SHOW_TIMES";

    /**
     * 新闻流新用户保护期
     */
    String newsNewUserSafeTimeKey = "KEY_NEWS_NEW_USER_SAFE_TIME";

    /**
     * 新闻流新用户保护期 - 时间间隔
     */
    String newsNewUserSafeTimeIntervalKey = "KEY_NEWS_NEW_USER_SAFE_TIME_INTERVAL";

    /**
     * 锁屏条目点击记录
     */
    String lockScreenItemClickKey = "KEY_LOCK_SCREEN_ITEM_CLICK";

    /**
     * 锁屏条目点击标记
     */
    String lockScreenItemClickMarkKey = "KEY_LOCK_SCREEN_ITEM_CLICK_MARK";


}
