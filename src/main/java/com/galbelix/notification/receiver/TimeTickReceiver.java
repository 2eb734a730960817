/*
 * Wakes each minute through ACTION_TIME_TICK and acts only on the tick where the minute is 0, so
 * once per hour. It takes the latest of the clean, boost, battery and CPU times stored in
 * CleanPrefs. If an hour or more has passed since then, it picks a random index from 0 to 3 that
 * differs from the last one and passes it to the provider's updateNotification; otherwise it
 * passes -1. The last index lives on the receiver instance, so it resets to 0 whenever a new
 * instance is registered.
 */
package com.galbelix.notification.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.lorvaria.base.utils.LogUtils;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Random;

import unnamed.CleanPrefs;
import unnamed.RouterProvider;

/**
 * 描述：时间Tick
 */
public class TimeTickReceiver extends BroadcastReceiver {

    private static TimeTickReceiver instance;
    private final static String logTag = "applog-notification";

    /**
     * 上次的随机数，避免连续重复
     */
    private int lastRandom;

    /**
     * 获取 0-3 的随机数
     */
    private int nextRandomIndex() {
        // Draws again through recursion until the value differs from lastRandom; with three of
        // four values allowed, this takes 4/3 draws on average.
        int random = new Random().nextInt(4);
        LogUtils.print(logTag, "随机数：" + random);
        if (random == lastRandom) {
            return nextRandomIndex();
        } else {
            return random;
        }
    }

    public static void registerTimeTickReceiver(Context context) {
        unregisterTimeTickReceiver(context);
        IntentFilter filter = new IntentFilter();
        // TIME_TICK is only delivered to receivers registered in code, not to ones declared in the
        // manifest.
        filter.addAction(Intent.ACTION_TIME_TICK);
        filter.setPriority(Integer.MAX_VALUE);
        instance = new TimeTickReceiver();
        context.registerReceiver(instance, filter);
        LogUtils.log(logTag, "注册分钟监听器");
    }

    public static void unregisterTimeTickReceiver(Context context) {
        if (instance != null) {
            try {
                context.unregisterReceiver(instance);
                instance = null;
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        Calendar calendar = Calendar.getInstance();
        // 触发整点
        if (calendar.get(Calendar.MINUTE) == 0) {
            long lastCleanTime = CleanPrefs.getInstance().getLastCleanTime();
            long lastBoostTime = CleanPrefs.getInstance().getLastBoostTime();
            long lastBatteryTime = CleanPrefs.getInstance().getLastBatteryTime();
            long lastCpuTime = CleanPrefs.getInstance().getLastCpuTime();

            SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            LogUtils.print(logTag, "上次清理时间：" + fmt.format(lastCleanTime));
            LogUtils.print(logTag, "上次电池时间：" + fmt.format(lastBatteryTime));
            LogUtils.print(logTag, "上次CPU时间：" + fmt.format(lastCpuTime));

            // 当前，上次操作最后记录的时间
            long current = System.currentTimeMillis();
            // The most recent of the four operation times; the boost time counts here even though
            // it is not logged above.
            long lastOp = Math.max(Math.max(Math.max(lastCleanTime, lastBatteryTime), lastCpuTime), lastBoostTime);
            LogUtils.print(logTag, "上次最后一次时间：" + fmt.format(lastOp));

            // 60*60*1000 is one hour in milliseconds. For example, with the last operation at
            // 13:20, the 14:00 tick sees 40 minutes and sends -1, while the 15:00 tick sees 100
            // minutes and sends a fresh index.
            if (current - lastOp >= 60 * 60 * 1000) {
                // Stored before the call so the next hourly pick avoids this value.
                lastRandom = nextRandomIndex();
                RouterProvider.getInstance().getNotificationProvider().updateNotification(context, lastRandom, true, true, 0);
            } else {
                // Sends -1 instead of an index, with the same remaining arguments as above.
                RouterProvider.getInstance().getNotificationProvider().updateNotification(context, -1, true, true, 0);
            }
        }
    }

}
