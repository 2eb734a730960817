/*
 * Watches ACTION_USER_PRESENT, which is sent when the user unlocks past the keyguard, and answers
 * each one by calling the notification provider's openNotificationSettings with the receiving
 * context. Registration keeps one static instance and unregisters the previous one first.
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
 * 描述：解锁屏幕监听器
 */
public class LockscreenReceiver extends BroadcastReceiver {

    /**
     * The current receiver; set by register and cleared when unregister succeeds.
     */
    private static LockscreenReceiver instance;

    public static void registerLockscreenReceiver(Context context) {
        unregisterLockscreenReceiver(context);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_USER_PRESENT);
        instance = new LockscreenReceiver();
        context.registerReceiver(instance, filter);
        LogUtils.log("applog-lockscreen", "注册手机解锁监听器");
    }

    public static void unregisterLockscreenReceiver(Context context) {
        if (instance != null) {
            // Errors are swallowed, so unregistering from a context this receiver was never
            // registered with does not throw.
            try {
                context.unregisterReceiver(instance);
                instance = null;
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The analytics hook runs first, before the null check.
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        LogUtils.log("applog-lockscreen", "action = " + action);
        if (Intent.ACTION_USER_PRESENT.equals(action)) {
            RouterProvider.getInstance().getNotificationProvider().openNotificationSettings(context);
        }
    }

}
