/*
 * Listens for battery-changed broadcasts through one static receiver instance registered at
 * runtime. Each broadcast updates the static charging flag from the plug extra and reads the
 * charge percentage from BatteryManager. Below 30 it asks the notification provider to run
 * initNotificationChannel. Registering first unregisters any earlier instance, so repeated calls
 * with the same context do not stack receivers.
 */
package com.galbelix.notification.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.lorvaria.base.utils.LogUtils;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import unnamed.RouterProvider;

/**
 * 描述：电量改变的广播监听器
 */
public class BatteryReceiver extends BroadcastReceiver {

    /**
     * The currently registered receiver; it is cleared only when unregistering succeeds.
     */
    private static BatteryReceiver instance;
    private final static String logTag = "applog-notification";

    /**
     * Fetched on the first broadcast and kept for later ones on this instance.
     */
    private BatteryManager batteryManager;
    // 充电中
    public static boolean charging = false;

    public static void registerBatteryReceiver(Context context) {
        unregisterBatteryReceiver(context);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        instance = new BatteryReceiver();
        // ACTION_BATTERY_CHANGED is sticky, so the current battery state is delivered right after
        // registering.
        context.registerReceiver(instance, filter);
        LogUtils.log(logTag, "注册手机电量监听器");
    }

    public static void unregisterBatteryReceiver(Context context) {
        if (instance != null) {
            try {
                // Errors, such as the receiver not being registered with this context, are
                // swallowed, and instance then stays set.
                context.unregisterReceiver(instance);
                instance = null;
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        LogUtils.log(logTag, "电量监听 action = " + action);
        if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
            int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
            // EXTRA_PLUGGED is 0 on battery and a plug-type value otherwise; a missing extra gives
            // -1, which also counts as charging here.
            charging = plugged != 0;
            // 获取电量
            if (batteryManager == null) {
                batteryManager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
            }
            // Capacity is a percentage, so for example 29 triggers the call below and 30 does not.
            int battery = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
            LogUtils.log(logTag, "电量监听 battery = " + battery);
            if (battery < 30) {
                RouterProvider.getInstance().getNotificationProvider().initNotificationChannel(context);
            }
        }
    }

}
