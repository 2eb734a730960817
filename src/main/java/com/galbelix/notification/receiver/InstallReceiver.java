/*
 * Watches package install and removal broadcasts. Only removal leads to action: it logs the
 * removed package name and calls the provider's checkNotificationPermission. The single static
 * instance is replaced on each register call after the old one is unregistered.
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
 * 描述：监听app安装/卸载广播
 */
public class InstallReceiver extends BroadcastReceiver {

    private static InstallReceiver instance;

    public static void registerInstallReceiver(Context context) {
        unregisterInstallReceiver(context);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry a package: data URI, so without this scheme the filter would
        // match none of them.
        filter.addDataScheme("package");
        // The highest priority only affects delivery order for ordered broadcasts.
        filter.setPriority(Integer.MAX_VALUE);
        instance = new InstallReceiver();
        context.registerReceiver(instance, filter);
        LogUtils.log("applog-apk", "注册apk安装/卸载监听器");
    }

    public static void unregisterInstallReceiver(Context context) {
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
        // Broadcasts without extras are dropped before the action is checked.
        if (intent == null || intent.getExtras() == null) {
            return;
        }
        String action = intent.getAction();
        LogUtils.log("applog-apk", "action = " + action);
        // Added packages fall through after logging. ACTION_PACKAGE_REMOVED is also sent when a
        // package is replaced during an update, and that case is handled the same way here.
        if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
            intent.getScheme();
            // The scheme-specific part of the package: URI is the package name.
            LogUtils.log("applog-apk", "监听到卸载： " + intent.getData().getSchemeSpecificPart());
            RouterProvider.getInstance().getNotificationProvider().checkNotificationPermission(context);
        }
    }

}
