/*
 * Decides whether a local notification may be shown now, and rotates among four notification
 * modules. Each module keeps a DailyNotifyData record as JSON in CacheStore. nextNotifyData picks
 * the next module, loads its config and record, and runs the blocking checks; if they pass, it
 * bumps the count and last-shown time and writes the record back. The checks apply a grace period
 * after first install, a cap per 24-hour window and a minimum gap between notifications.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.Utils;
import com.lorvaria.base.utils.LogUtils;
import com.galbelix.notification.data.ConfigData;
import com.galbelix.notification.data.DailyNotifyData;

import org.jetbrains.annotations.NotNull;

public class NotifyScheduler {
    private static final String TAG = "applog-notification";
    /**
     * Position in the module rotation, from 1 to 4, shared by all calls.
     */
    private static int typeIndex = 1;

    /**
     * Returns true to block, and each rule that blocks also logs and sends a tracking event with
     * its reason. The rules run in order: install guard, daily cap, then interval. The first rule
     * that trips decides the result.
     */
    public static boolean shouldBlockAndReport(ConfigData.ConfigDTO model, DailyNotifyData itemData, long current) {
        LogUtils.log(TAG, itemData.getModule() + "，读取配置:" + JSON.toJSONString(itemData));
        //安装间隔
        if (current - getFirstInstallTime() < model.getNewEffect() * 60 * 1000) {
            LogUtils.log(TAG, itemData.getModule() + "，不通知，安装保护时间内");
            EventTracker3.trackEvent("OUT_NOTIFICATION", itemData.getModule() + "通知", "不通知安装保护时间内");
            return true;
        }
        // Once more than 86,400,000 ms have passed since dayFirst, the window restarts at current
        // with a count of 0. This changes itemData, so callers must store the record to keep the
        // reset.
        if (current - itemData.getDayFirst() > 24 * 60 * 60 * 1000L) {
            itemData.setCount(0);
            itemData.setDayFirst(current);
        }
        //弹出次数上限
        if (itemData.getCount() >= model.getDayMax()) {
            LogUtils.log(TAG, itemData.getModule() + "，不通知，已通知次数" + itemData.getCount() + "，当天可通知次数" + model.getDayMax());
            EventTracker3.trackEvent("OUT_NOTIFICATION", itemData.getModule() + "通知", "不通知次数上限了");
            return true;
        }
        //通知间隔分钟
        if (current - itemData.getLast() < model.getInterval() * 60 * 1000) {
            LogUtils.log(TAG, itemData.getModule() + "，不通知，间隔时间小于" + model.getInterval() + "分钟");
            EventTracker3.trackEvent("OUT_NOTIFICATION", itemData.getModule() + "通知", "不通知间隔时间不足");
            return true;
        }
        return false;
    }

    /**
     * Works like shouldBlockAndReport but sends no tracking events and has no interval rule.
     */
    public static boolean shouldBlockSilently(ConfigData.ConfigDTO model, DailyNotifyData itemData, long current) {
        LogUtils.log(TAG, itemData.getModule() + "，读取配置:" + JSON.toJSONString(itemData));
        //安装间隔
        if (current - getFirstInstallTime() < model.getNewEffect() * 60 * 1000) {
            LogUtils.log(TAG, itemData.getModule() + "，不通知，安装保护时间内");
            return true;
        }
        if (current - itemData.getDayFirst() > 24 * 60 * 60 * 1000L) {
            itemData.setCount(0);
            itemData.setDayFirst(current);
        }
        //弹出次数上限
        if (itemData.getCount() >= model.getDayMax()) {
            LogUtils.log(TAG, itemData.getModule() + "，不通知，已通知次数" + itemData.getCount() + "，当天可通知次数" + model.getDayMax());
            return true;
        }
        return false;
    }

    /**
     * Blocks outright when no ConfigData can be read from DATA_CACHE_CONFIG. Otherwise it takes
     * the minimum gap from the cached config's minTime instead of from model.
     */
    public static boolean shouldBlockByCachedConfig(ConfigData.ConfigDTO model, DailyNotifyData itemData, long current) {
        final String dataCache = CacheStore.getString("DATA_CACHE_CONFIG");
        ConfigData config = null;
        if (dataCache != null) {
            config = GsonUtils.fromJson(dataCache, ConfigData.class);
        }
        if (config == null) return true;

        LogUtils.log(TAG, itemData.getModule() + "，读取配置:" + JSON.toJSONString(itemData));
        //安装间隔
        if (current - getFirstInstallTime() < model.getNewEffect() * 60 * 1000) {
            LogUtils.log(TAG, itemData.getModule() + "，不通知，安装保护时间内");
            return true;
        }
        if (current - itemData.getDayFirst() > 24 * 60 * 60 * 1000L) {
            itemData.setCount(0);
            itemData.setDayFirst(current);
        }
        //弹出次数上限
        if (itemData.getCount() >= model.getDayMax()) {
            LogUtils.log(TAG, itemData.getModule() + "，不通知，已通知次数" + itemData.getCount() + "，当天可通知次数" + model.getDayMax());
            return true;
        }
        //通知间隔分钟
        if (current - itemData.getLast() < config.getMinTime() * 60 * 1000) {
            LogUtils.log(TAG, itemData.getModule() + "，不通知，间隔时间小于" + config.getMinTime() + "分钟");
            return true;
        }
        return false;
    }

    public static DailyNotifyData nextNotifyData() {
        String cacheKey = "";
        String module = "";
        // A call with typeIndex 4 picks BATTERY and leaves 5, so the next call starts again at
        // BOOST.
        if (typeIndex > 4) typeIndex = 1;
        switch (typeIndex) {
            case 1:
                module = "BOOST";
                cacheKey = "DATA_CACHE_BOOST_NOTIFY_AUTO";
                break;
            case 2:
                module = "CLEAN";
                cacheKey = "DATA_CACHE_CLEAN_NOTIFY_AUTO";
                break;
            case 3:
                module = "CPU";
                cacheKey = "DATA_CACHE_CPU_NOTIFY_AUTO";
                break;
            case 4:
                module = "BATTERY";
                cacheKey = "DATA_CACHE_BATTERY_NOTIFY_AUTO";
                break;
        }
        // The index advances before the config lookup, so a module with no config still uses up
        // its turn.
        typeIndex += 1;

        final ConfigData.ConfigDTO configData = PushConfigCache.getTypeOneConfig(module);
        if (configData == null) {
            LogUtils.log(TAG, "配置为空，跳过");
            return null;
        }

        final String s = CacheStore.getString(cacheKey);
        DailyNotifyData dataAuto = parseNotifyData(s);
        dataAuto.setModule(module);
        final long current = System.currentTimeMillis();

        boolean cannot = NotifyScheduler.shouldBlockAndReport(configData, dataAuto, current);

        // When blocked, nothing is written back, so a day-window reset made during the check is
        // not stored.
        if (cannot) return null;

        dataAuto.setCount(dataAuto.getCount() + 1);
        dataAuto.setLast(current);
        CacheStore.putString(cacheKey, JSON.toJSONString(dataAuto));

        return dataAuto;
    }

    @NotNull
    public static DailyNotifyData parseNotifyData(String s) {
        DailyNotifyData dataAuto;
        if (TextUtils.isEmpty(s)) {
            dataAuto = new DailyNotifyData();
        } else {
            dataAuto = JSON.parseObject(s, DailyNotifyData.class);
            if (dataAuto == null) {
                dataAuto = new DailyNotifyData();
            }
        }
        return dataAuto;
    }

    /**
     * Returns 0 if the package lookup fails, which makes the install guard pass at once.
     */
    private static long getFirstInstallTime() {
        try {
            final PackageManager pm = Utils.getApp().getApplicationContext().getPackageManager();
            final PackageInfo packageInfo = pm.getPackageInfo(Utils.getApp().getPackageName(), 0);
            return packageInfo.firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
