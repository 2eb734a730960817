/*
 * Reads app settings from the "common_setting_config" shared preferences through one shared
 * instance. Most getters read the file again on each call, so they always see the latest stored
 * values. Only settingValue is cached: it is loaded by refresh() or apply(), and getSettingValue
 * returns 0 until one of them has run. JSON values go through parse() with fastjson, and a missing
 * key gives each getter's default.
 */
package com.lorvaria.cleaner.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/**
 * The app's common settings as last stored; refresh() reads them again.
 */
public class CommonSettingConfig {

    private static final CommonSettingConfig INSTANCE = new CommonSettingConfig();
    private static final String FILE = "common_setting_config";

    /**
     * This is a cached copy, filled only by refresh().
     */
    private int settingValue;

    public static CommonSettingConfig getInstance() {
        return INSTANCE;
    }

    /** Seconds the splash waits for its ad (the progress bar's run). */
    public long getLaunchAdSeconds() {
        // The stored int is widened to long; with no key stored the value is 3.
        return prefs().getInt("launch_ad_seconds", 3);
    }

    /** Takes the stored settings into use (as refresh()). */
    public void apply() {
        refresh();
    }

    private SharedPreferences prefs() {
        // The preferences come from the application context, so any caller can use this without
        // its own Context.
        return Utils.getApp().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public void refresh() {
        // With no stored key the value is 0.
        settingValue = prefs().getInt("setting_value", 0);
    }

    public int getSettingValue() {
        return settingValue;
    }

    /** The home interstitial's settings (JSON under "home_insert_page_config"), or null when none were handed down. */
    public com.lorvaria.base.bean.home.config.HomeInsertPageConfigBean getHomeInsertPageConfig() {
        return parse("home_insert_page_config", com.lorvaria.base.bean.home.config.HomeInsertPageConfigBean.class);
    }

    /** The back-press ad's settings (JSON under "type10_config"), or null. */
    public com.lorvaria.cleaner.module.home.index.bean.Type10ConfigBean getType10Config() {
        return parse("type10_config", com.lorvaria.cleaner.module.home.index.bean.Type10ConfigBean.class);
    }

    /** Home's interstitial: {position id, seconds between two, seconds after the first start}, or null. */
    public int[] getHomeAdConfig() {
        // The value is expected as comma-separated ints. For example, "5, 60, 120" gives {5, 60,
        // 120}, since trim removes the spaces. Fewer than three parts give null and extra parts
        // are ignored. A part that is not an int makes Integer.parseInt throw
        // NumberFormatException.
        String value = prefs().getString("home_ad_config", null);
        if (value == null) {
            return null;
        }
        String[] parts = value.split(",");
        if (parts.length < 3) {
            return null;
        }
        int[] config = new int[3];
        for (int i = 0; i < 3; i++) {
            config[i] = Integer.parseInt(parts[i].trim());
        }
        return config;
    }

    public boolean isBackAdEnabled() {
        return prefs().getBoolean("back_ad_enabled", false);
    }

    /** The phone-speed task home's data last handed down (JSON under "phone_speed_task"); an empty task before any. */
    public com.lorvaria.cleaner.module.home.index.bean.HomeDataBean.PhoneSpeedTask getPhoneSpeedTask() {
        com.lorvaria.cleaner.module.home.index.bean.HomeDataBean.PhoneSpeedTask task =
                parse("phone_speed_task", com.lorvaria.cleaner.module.home.index.bean.HomeDataBean.PhoneSpeedTask.class);
        // Callers never get null: a missing key yields a newly built, empty task.
        return task != null ? task : new com.lorvaria.cleaner.module.home.index.bean.HomeDataBean.PhoneSpeedTask();
    }

    /** How many apps slow the phone down, as home style 4's boost card tells. */
    public int getSpeedValue() {
        return prefs().getInt("speed_value", 0);
    }

    public void setPhoneSpeedTask(com.lorvaria.cleaner.module.home.index.bean.HomeDataBean.PhoneSpeedTask task) {
        // Null removes the key, so getPhoneSpeedTask falls back to an empty task.
        if (task == null) {
            prefs().edit().remove("phone_speed_task").apply();
        } else {
            // The task is stored as fastjson text, so parse() can read it back into the same
            // class.
            prefs().edit().putString("phone_speed_task", com.alibaba.fastjson.JSON.toJSONString(task)).apply();
        }
    }

    public void savePhoneSpeedTask(com.lorvaria.cleaner.module.home.index.bean.HomeDataBean.PhoneSpeedTask task) {
        setPhoneSpeedTask(task);
    }

    public boolean isUnlockSafe() {
        return prefs().getBoolean("unlock_safe", false);
    }

    public void setUnlockSafe(boolean safe) {
        prefs().edit().putBoolean("unlock_safe", safe).apply();
    }

    private <T> T parse(String key, Class<T> type) {
        String json = prefs().getString(key, null);
        // A missing key gives null. Otherwise fastjson builds an instance of the given class from
        // the stored text.
        return json == null ? null : com.alibaba.fastjson.JSON.parseObject(json, type);
    }

    /** Memory in use, in percent of the device's memory. */
    public int getMemoryPercent() {
        android.app.ActivityManager manager = (android.app.ActivityManager)
                Utils.getApp().getSystemService(Context.ACTIVITY_SERVICE);
        android.app.ActivityManager.MemoryInfo info = new android.app.ActivityManager.MemoryInfo();
        manager.getMemoryInfo(info);
        // Example: a total of 4,000 MB with 1,000 MB available gives (3,000 × 100) / 4,000 = 75.
        // The multiplication runs on longs before the division, so the result is not cut to 0
        // first. A total that is not positive gives 0 instead of a division by zero.
        return info.totalMem <= 0 ? 0 : (int) ((info.totalMem - info.availMem) * 100 / info.totalMem);
    }

    /** The server's switch for refreshing home when it opens. */
    public boolean isEnabled() {
        return prefs().getBoolean("config_switch", false);
    }

    /** How a boost result goes on: 1 straight to the result page, 2 a video on the first boost only, 3 a video every time. */
    public int getVideoAdMode() {
        return prefs().getInt("video_ad_mode", 1);
    }

    /** The result page of this job type offers the deep-clean card. */
    public boolean isDeepCleanEnabled(int resultType) {
        // The key carries the type, so type 3 reads "deep_clean_3", and each type is off unless it
        // is stored as true.
        return prefs().getBoolean("deep_clean_" + resultType, false);
    }

    public boolean isTipStyle3Enabled() {
        return prefs().getBoolean("ad_tip_style3", false);
    }

    /** The result page's news heading hides once the page scrolls. */
    public boolean isNewsTypeEnabled() {
        return prefs().getBoolean("news_type_enabled", false);
    }

    /** Whether the settings hide every ad (boolean under "all_ad_hidden"). */
    public boolean isAllAdHidden() {
        return prefs().getBoolean("all_ad_hidden", false);
    }

    /** The version of the settings the server last handed down. */
    public int getConfigValue() {
        return prefs().getInt("config_value", 0);
    }

    /** The Baidu content key handed down in the settings (string under "baidu_key"). */
    public String getBaiduKey() {
        return prefs().getString("baidu_key", "");
    }

    /** The junk the one-key clean removed last, as {number, unit}. */
    public void setOneKeyCleanSize(String[] size) {
        // Number and unit are joined without a separator, so {"12.5", "MB"} is stored as "12.5MB".
        // The array needs at least two entries.
        prefs().edit().putString("one_key_clean_size", size[0] + size[1]).apply();
    }
}
