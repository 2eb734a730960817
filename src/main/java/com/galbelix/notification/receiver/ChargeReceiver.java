/*
 * Watches power connect and disconnect broadcasts through one static instance registered at
 * runtime. Only a connect event reaches the notification provider, which is asked to run
 * dismissNotification; a disconnect is logged and otherwise ignored.
 */
package com.galbelix.notification.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.lorvaria.base.utils.LogUtils;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import unnamed.RouterProvider;

/**
 * 描述：充电状态的广播监听器
 */
public class ChargeReceiver extends BroadcastReceiver {

    /**
     * The current registered receiver, replaced on each register call.
     */
    private static ChargeReceiver instance;

    public static void registerChargeReceiver(Context context) {
        // Unregistering first keeps a second register call with the same context from leaving the
        // earlier receiver active.
        unregisterChargeReceiver(context);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_POWER_CONNECTED);
        filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        instance = new ChargeReceiver();
        context.registerReceiver(instance, filter);
        LogUtils.log("applog-charge", "注册充电监听器");
    }

    public static void unregisterChargeReceiver(Context context) {
        if (instance != null) {
            // Exceptions from unregistering are swallowed; instance stays set if one occurs.
            try {
                context.unregisterReceiver(instance);
                instance = null;
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The analytics helper gets the broadcast before the null check, so it sees every call,
        // including one with a null intent.
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        LogUtils.log("applog-charge", "充电 action = " + action);
        if (Intent.ACTION_POWER_CONNECTED.equals(action)) {
            // 触发接入电源
            RouterProvider.getInstance().getNotificationProvider().dismissNotification(context);
        }
    }

}
