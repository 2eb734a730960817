/*
 * Record of a notification module, a day and a count, plus a last-shown time. That time is written
 * through to CacheStore on set and read back lazily on get. @Keep stops shrinkers from renaming or
 * removing the public fields.
 */
package com.galbelix.notification.data;

import androidx.annotation.Keep;

import unnamed.CacheStore;

/**
 * 描述：每日通知统计表
 */
@Keep
public class DailyNotifyData {

    /**
     * 日期
     */
    public long dayFirst;

    public int count;

    /**
     * 通知类
     */
    public String module;

    /**
     * Store key shared by every instance, so all records read and write one last-shown value.
     */
    public static String LAST_TIME = "LAST_TIME_SHOW_NOTIFICATION_DIALOG";

    /**
     * 上次显示时间，同步保存到本地缓存
     */
    public long last;

    public int getCount() {
        return count;
    }

    public long getDayFirst() {
        return dayFirst;
    }

    /**
     * A zero field means the value is not loaded yet, so it is read from the store; if the store
     * also yields 0, it is read again on each call.
     */
    public long getLast() {
        if (last == 0) {
            last = CacheStore.getLong(LAST_TIME);
        }
        return last;
    }

    public String getModule() {
        return module;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDayFirst(long dayFirst) {
        this.dayFirst = dayFirst;
    }

    /**
     * Writes the store before the field, so a later instance whose last is still 0 picks up this
     * value.
     */
    public void setLast(long last) {
        CacheStore.putLong(LAST_TIME, last);
        this.last = last;
    }

    public void setModule(String module) {
        this.module = module;
    }
}
