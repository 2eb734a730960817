/*
 * Handles broadcasts from notification actions. It reads a request code, a type and a source from
 * the intent extras, initialises the app, then opens CleanerADStartActivity. When the source is 2,
 * the task-affinity path records a per-code click and launches with source marker 2. Otherwise,
 * handleAction ignores code 1 and starts the activity straight away for code 2. Any other code
 * gets per-code analytics, a label chosen by the time since the last clean, and a launch that
 * clears the existing task.
 */
package com.lorvaria.cleaner.view.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorvaria.cleaner.module.CleanerADStartActivity;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import unnamed.AnalyticsTracker;
import unnamed.AppConfig3;
import unnamed.AppInitializer;
import unnamed.EventTracker3;
import unnamed.LogHelper;
import unnamed.StringDecoder;

public class NotificationActionReceiver extends BroadcastReceiver {

    public static final String ACTION_KEY = StringDecoder.decode( "");
    /**
     * A process-wide flag that handleAction sets to true before the clean-task launch; nothing in
     * this class resets it.
     */
    public static boolean launchedFromNotification = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        LogHelper.logWithTag(StringDecoder.decode( ""), StringDecoder.decode(""));
        // For an ordered broadcast, this stops delivery to lower-priority receivers.
        abortBroadcast();

        // The defaults are -1, 1 and 1, so a missing source extra takes the handleAction path.
        int requestCode = intent.getIntExtra(StringDecoder.decode(""), -1);
        int type = intent.getIntExtra(StringDecoder.decode(""), 1);
        int intentFrom = intent.getIntExtra(StringDecoder.decode(""), 1);
        // The app is initialised before either handler, because both use the tracking and config
        // helpers.
        AppInitializer.initialize(context);

        if (intentFrom == 2) {
            handleTaskAffinityAction(context, requestCode);
        } else {
            handleAction(context, requestCode, type);
        }

    }

    private void handleAction(Context context, int requestCode, int type) {
        // Code 1 does nothing, and code 2 returns after its own launch; neither reaches the shared
        // launch at the end.
        if (requestCode == 1) {
            return;
        }
        Intent launchIntent;
        if (requestCode == 2) {
            //电池加速
            launchIntent = new Intent(context, CleanerADStartActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a receiver's
            // non-activity context.
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launchIntent);
            AnalyticsTracker.trackNotificationClick(StringDecoder.decode( ""), StringDecoder.decode( ""));
            EventTracker3.trackEvent(StringDecoder.decode( ""), StringDecoder.decode(""), "");
            AppConfig3.setBatteryLaunch(true);
            return;
        }

        String extraName = StringDecoder.decode( "");
        // at least one hour since the last clean
        long last = System.currentTimeMillis() - AppConfig3.getLastCleanTime();
        // The threshold is 3,600,000 ms; for example, a clean 30 minutes ago gives 1,800,000 and
        // keeps the first label.
        if (last >= 1000 * 60 * 60) {
            extraName = StringDecoder.decode( "");
        }
        String extraAbName = "";
        // Codes other than 4, 8, 16 and 32 (e.g. -1 or 64) skip tracking, keep an empty
        // extraAbName and still launch below.
        switch (requestCode) {
            case 4:
                AnalyticsTracker.trackNotificationClick(StringDecoder.decode( ""), StringDecoder.decode( ""));
                EventTracker3.trackEvent(StringDecoder.decode( ""), StringDecoder.decode(""), extraName);
                extraAbName = StringDecoder.decode( "");
                break;
            case 8:
                //垃圾清理
                AnalyticsTracker.trackNotificationClick(StringDecoder.decode( ""), StringDecoder.decode( ""));
                EventTracker3.trackEvent(StringDecoder.decode( ""), StringDecoder.decode(""), extraName);
                // In this method only code 8 updates the last clean time, which restarts the
                // one-hour window used above.
                AppConfig3.setLastCleanTime(System.currentTimeMillis());
                extraAbName = StringDecoder.decode( "");
                break;
            case 16:
                AnalyticsTracker.trackNotificationClick(StringDecoder.decode( ""), StringDecoder.decode( ""));
                EventTracker3.trackEvent(StringDecoder.decode( ""), StringDecoder.decode(""), extraName);
                extraAbName = StringDecoder.decode( "");
                break;
            case 32:
                AnalyticsTracker.trackNotificationClick(StringDecoder.decode( ""), StringDecoder.decode( ""));
                EventTracker3.trackEvent(StringDecoder.decode( ""), StringDecoder.decode(""), extraName);
                extraAbName = StringDecoder.decode( "");
                break;
        }

        AppConfig3.setBatteryLaunch(false);
        launchedFromNotification = true;
        launchIntent = new Intent(context, CleanerADStartActivity.class);
        // With NEW_TASK, CLEAR_TASK removes the activities already in the target task before this
        // one starts.
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        launchIntent.putExtra(StringDecoder.decode(""), requestCode);
        launchIntent.putExtra(StringDecoder.decode(""), extraAbName);
        // The last extra marks the source: 1 here, 2 in handleTaskAffinityAction.
        launchIntent.putExtra(StringDecoder.decode(""), 1);
        context.startActivity(launchIntent);
    }

    /**
     * Codes 8, 16, 32 and 64 each record a task-affinity click, other codes record nothing, and
     * the activity is launched for every code.
     */
    private void handleTaskAffinityAction(Context context, int requestCode) {
        switch (requestCode) {
            case 8: {
                AnalyticsTracker.trackTaskAffinityClick(StringDecoder.decode( ""), StringDecoder.decode(""));
                break;
            }
            case 16: {
                AnalyticsTracker.trackTaskAffinityClick(StringDecoder.decode( ""), StringDecoder.decode(""));
                break;
            }
            case 32: {
                AnalyticsTracker.trackTaskAffinityClick(StringDecoder.decode( ""), StringDecoder.decode(""));
                break;
            }
            case 64: {
                AnalyticsTracker.trackTaskAffinityClick(StringDecoder.decode( ""), StringDecoder.decode(""));
                break;
            }
            default: {

            }
        }


        Intent launchIntent = new Intent(context, CleanerADStartActivity.class);
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        launchIntent.putExtra(StringDecoder.decode(""), requestCode);
        launchIntent.putExtra(StringDecoder.decode(""), 2);
        context.startActivity(launchIntent);
    }

}
