/*
 * Cancels a posted notification when a broadcast with the custom clean action arrives, taking the
 * id from its notifyID extra. The static cancelNotification helper can also be called directly,
 * and both paths skip ids that are not positive. Registration keeps one static receiver instance
 * and replaces any earlier one.
 */
package com.galbelix.notification.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.app.NotificationManagerCompat;

import com.lorvaria.base.utils.LogUtils;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

/**
 * 描述：清除通知的广播监听器
 */
public class NotificationCleanReceiver extends BroadcastReceiver {

    /**
     * Senders must use this action and put an int notifyID extra for a cancel to happen.
     */
    public static final String CLEAN_ACTION = "ACTION_CUSTOM_CLEAN_NOTIFICATION";

    private static NotificationCleanReceiver instance;

    public static void cancelNotification(Context context, int notifyId) {
        // Ids of 0 and below are ignored, so a missing extra, which defaults to -1 in onReceive,
        // cancels nothing.
        if (notifyId > 0) {
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
            // Cancels by id alone, with no tag.
            notificationManager.cancel(notifyId);
        }
    }

    public static void registerCleanReceiver(Context context) {
        unregisterCleanReceiver(context);
        IntentFilter filter = new IntentFilter();
        filter.addAction(CLEAN_ACTION);
        instance = new NotificationCleanReceiver();
        context.registerReceiver(instance, filter);
        LogUtils.log("applog-notification", "注册通知清理监听器");
    }

    public static void unregisterCleanReceiver(Context context) {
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
        // An intent without extras is dropped, which also covers a missing notifyID.
        if (intent == null || intent.getExtras() == null) {
            return;
        }

        // 清除通知
        int notifyId = intent.getIntExtra("notifyID", -1);
        cancelNotification(context, notifyId);

    }

}
