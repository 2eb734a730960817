/*
 * Static helpers that persist launch bookkeeping in PrefsStore: launch count, launch,
 * first-launch, active and update timestamps, an interval, and a boolean flag. Every method opens
 * a new PrefsStore and reads or writes one key, so no state is held in memory between calls.
 * resetDailyIfNewDay compares the stored first-launch time with today by formatted date. When the
 * date differs, it resets the flag and stamps the current time through saveFlagAndStamp. Readers
 * treat 0 or a negative stored value as "not recorded".
 */
package unnamed;

import android.content.Context;

import java.text.SimpleDateFormat;

/**
 * 启动日志存储
 *
 * <p>存储启动时间、启动次数以及每天启动时期
 */
public class DailyLaunchStats {

    /**
     * 减掉启动次数
     */
    public static void decrementLaunchCount(Context context) {
        // A read followed by a write, not atomic. It can drive the count below zero, which
        // isFirstLaunch still treats as a first launch.
        setLaunchCount(context, getLaunchCount(context) - 1);
    }

    public static long getFirstLaunchTime(Context context) {
        PrefsStore store = new PrefsStore(context, StringDecoder.decode(""));
        long lastFirstLaunchTime = store.getLong(StringDecoder.decode(""));
        return lastFirstLaunchTime;
    }

    /**
     * 获取上次启动时间
     *
     * @return 上次启动时间
     */
    public static long getLastLaunchTime(Context context) {
        PrefsStore store = new PrefsStore(context, StringDecoder.decode(""));
        long lastLaunchTime = store.getLong(StringDecoder.decode(""));
        return lastLaunchTime;
    }

    /**
     * 获取最近一次活跃时间
     */
    public static long getLastActiveTime(Context context) {
        PrefsStore store = new PrefsStore(context, StringDecoder.decode(""));
        long lastActiveTime = store.getLong(StringDecoder.decode(""));
        return lastActiveTime;
    }

    /**
     * 获取安全时间，不小于0
     *
     * @param context 上下文
     */
    public static long getSafeLastTime(Context context) {
        PrefsStore store = new PrefsStore(context, StringDecoder.decode(""));
        long differ = store.getLong(StringDecoder.decode(""));
        // Negative stored values are clamped so callers only see 0 or a positive timestamp.
        differ = Math.max(differ, 0);

        return differ;
    }

    /**
     * 获取最近一次启动距离现在的小时数
     *
     * @return 0：未记录时间，否则为相差的小时数
     */
    public static int getHoursSinceLastLaunch(Context context) {
        long lastLaunchTime = getSafeLastTime(context);
        // 0 doubles as "never recorded", so a launch less than an hour ago is indistinguishable
        // from no record.
        if (lastLaunchTime <= 0) {
            return 0;
        }

        // Integer division truncates. For example, 5,400,000 ms ago gives 5400 s and then 1 hour.
        // A stored time in the future yields a negative result.
        long hours = (System.currentTimeMillis() - lastLaunchTime) / 1000 / 3600;
        return (int) hours;
    }

    /**
     * 获取启动次数
     *
     * @return 启动次数
     */
    public static int getLaunchCount(Context context) {
        PrefsStore store = new PrefsStore(context, StringDecoder.decode(""));
        int count = store.getInt(StringDecoder.decode(""));
        return count;
    }

    /**
     * 获取时间间隔(秒数)，未设置时为一天
     */
    public static int getIntervalSeconds(Context context) {
        PrefsStore store = new PrefsStore(context, StringDecoder.decode(""));
        int count = store.getInt(StringDecoder.decode(""));
        if (count <= 0) {
            // Falls back to 86400 seconds (one day) when the stored value is missing or not
            // positive.
            count = 1 * 24 * 60 * 60;
        }
        return count;
    }

    /**
     * 读取布尔标记，默认false
     */
    public static boolean getBooleanFlag(Context context) {
        PrefsStore store = new PrefsStore(context, StringDecoder.decode(""));
        return store.getBoolean(StringDecoder.decode(""), false);
    }

    /**
     * 是否为第一次启动，如果第一次返回true其他返回false
     */
    public static boolean isFirstLaunch(Context context) {
        return getLaunchCount(context) <= 0;
    }

    /**
     * 重置每天记录，如果是新的一天则重置标记并更新时间
     */
    public static void resetDailyIfNewDay(Context context) {
        long firstTime = getFirstLaunchTime(context);
        // No first-launch time recorded yet, so the flag is reset and a time stamped without any
        // date comparison.
        if (firstTime <= 0) { // normal, first launch
            saveFlagAndStamp(context, false);
            return;
        }

        // 判断是否为新的一天
        try {
            // Two timestamps fall on the same day exactly when their formatted strings match under
            // this pattern. Any formatting exception is swallowed, leaving stored values
            // untouched.
            SimpleDateFormat fy = new SimpleDateFormat(StringDecoder.decode(""));  //格式化当前系统日期
            String dd = fy.format(firstTime);
            String strSysDate = fy.format(System.currentTimeMillis());
            if (!dd.equals(strSysDate)) {
                saveFlagAndStamp(context, false);
            }
        } catch (Exception e) { }
    }

    /**
     * Writes the flag first, then records the current time via saveLaunchTime.
     */
    public static void saveFlagAndStamp(Context context, boolean flag) {
        PrefsStore store = new PrefsStore(context, StringDecoder.decode(""));
        store.putBoolean(StringDecoder.decode(""), flag);
        DailyLaunchStats.saveLaunchTime(context);
    }

    public static void saveLaunchTime(Context context) {
        PrefsStore store = new PrefsStore(context, StringDecoder.decode(""));
        store.putLong(StringDecoder.decode(""), System.currentTimeMillis());
    }

    /**
     * 保存最近一次活跃时间
     */
    public static void saveLastActiveTime(Context context) {
        PrefsStore store = new PrefsStore(context, StringDecoder.decode(""));
        store.putLong(StringDecoder.decode(""), System.currentTimeMillis());
    }

    /**
     * 保存当前时间
     *
     * @param context 上下文
     */
    public static void saveLastUpdateTime(Context context) {
        PrefsStore store = new PrefsStore(context, StringDecoder.decode(""));
        store.putLong(StringDecoder.decode(""), System.currentTimeMillis());
    }

    /**
     * 记录第一次启动的时间，已有记录时不覆盖
     *
     * @param context 上下文
     */
    public static void recordFirstLaunchTime(Context context) {
        PrefsStore store = new PrefsStore(context, StringDecoder.decode(""));
        long time = store.getLong(StringDecoder.decode(""));
        // Only a missing or non-positive value is replaced, so the first recorded time survives
        // later calls.
        if (time <= 0) {
            store.putLong(StringDecoder.decode(""), System.currentTimeMillis());
        }
    }

    public static void setLaunchCount(Context context, int count) {
        PrefsStore store = new PrefsStore(context, StringDecoder.decode(""));
        store.putInt(StringDecoder.decode(""), count);
    }

    public static void setActiveCount(Context context, int count) {
        PrefsStore store = new PrefsStore(context, StringDecoder.decode(""));
        store.putInt(StringDecoder.decode(""), count);
    }
}
