/*
 * Receives notifications posted on the device through the system listener service. Each posted
 * notification goes to a synchronized handler that logs it as JSON and returns early for ongoing
 * ones. Removal events are received and take no action.
 */
package com.galbelix.notification;

import android.content.Intent;
import android.os.IBinder;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.lorvaria.base.utils.LogUtils;

public class BoosterNotificationListenerService extends NotificationListenerService {

    @Override
    public IBinder onBind(Intent intent) {
        return super.onBind(intent);
    }

    /**
     * 捕获通知被移除事件，参数sbn为被移除的通知
     *
     * @param sbn
     */
    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
    }

    /**
     * 捕获新通知事件，参数sbn是获取到的最新通知
     *
     * @param sbn
     */
    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        handleNotification(sbn);
    }

    /**
     * Synchronized on the service, so notifications delivered close together are logged and
     * checked one at a time.
     */
    private synchronized void handleNotification(StatusBarNotification sbn) {
        LogUtils.print("applog","通知："+ JSON.toJSONString(sbn));
        String pkgName = sbn.getPackageName();

        // Ongoing notifications, such as those of foreground services, return right after logging,
        // so only dismissible ones get past this point.
        if(sbn.isOngoing()){
            return;
        }

        if (!TextUtils.isEmpty(pkgName) && pkgName.equals(getPackageName())) {

        }
    }


    private void cleanup() {
    }
}
