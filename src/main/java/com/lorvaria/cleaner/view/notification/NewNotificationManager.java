/*
 * Keeps one ongoing notification built from a custom content view and refreshes it on demand. The
 * shared instance's constructor registers two broadcast receivers, builds the Notification.Builder
 * and content view in that order, and creates the channel. updateNotification posts the builder
 * and rebuilds the builder and view when forced or after enough refreshes. It then records, in the
 * background, a one-time stat per AppCodes.current value for an enabled channel and for a present
 * widget. periodicRefresh, driven by a broadcast and gated to once per ten minutes, reposts under
 * a new id and tag and cancels the old notification.
 */
package com.lorvaria.cleaner.view.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.RomUtils;
import com.lorvaria.base.CommonApp;
import com.lorvaria.cleaner.R;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import unnamed.AppCodes;
import unnamed.AppContext;
import unnamed.ChannelConfig;
import unnamed.MissingViewMessages;
import unnamed.NotificationGuard;
import unnamed.NotificationHelper;
import unnamed.NotificationIds;
import unnamed.NotificationPermission;
import unnamed.Prefs;
import unnamed.StatTracker;
import unnamed.TaskRunner;
import unnamed.WidgetChecker;

public class NewNotificationManager {

    /**
     * Built lazily by getConfig and reused for channel creation and for every show call.
     */
    private ChannelConfig config = null;
    /**
     * Number of shows after which updateNotification discards the builder and view and builds
     * fresh ones.
     */
    private static final int MAX_REFRESH_COUNT = 500;
    private static final String refreshAction = MissingViewMessages.get("");
    private static final String channelId = MissingViewMessages.get("");
    private static final String channelName = MissingViewMessages.get("");
    /**
     * Starting id and tag. periodicRefresh later increments notifyId and rederives notifyTag from
     * it, so the tag is always the decimal form of the id.
     */
    private static final int initialNotifyId = NotificationIds.Main.id;
    private static final String initialNotifyTag = String.valueOf(initialNotifyId);
    private int notifyId = initialNotifyId;
    private String notifyTag = initialNotifyTag;
    /**
     * 通知启动监听
     */
    public static class RouterBroadcastReceiver extends BroadcastReceiver {

        public RouterBroadcastReceiver() {
            super();
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            if (intent != null) {
                MissingViewMessages.get("").equals(intent.getAction());
            }
        }
    }

    /**
     * Holder idiom: the JVM creates instance the first time this class is accessed, so getInstance
     * makes the shared manager, and its receiver registrations, only once.
     */
    public static class InstanceHolder {
        private static final NewNotificationManager instance = new NewNotificationManager();

        private InstanceHolder() {
        }

        public static NewNotificationManager getInstance() {
            return instance;
        }
    }

    public static NewNotificationManager getInstance() {
        return InstanceHolder.getInstance();
    }

    private NotificationViewNew notificationView;
    private long lastRefreshTime;
    private int refreshCount;
    private Notification.Builder builder;

    /**
     * Must run after createNotificationBuilder because it writes into builder.
     * createNotificationView reuses any view already held, so a caller wanting a new view must
     * null notificationView first.
     */
    private void attachNotificationView() {
        notificationView = createNotificationView();
        // setVisibility exists only from API 21. Public visibility shows the full content on the
        // lock screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setVisibility(Notification.VISIBILITY_PUBLIC);
        }

        if (notificationView != null) {
            builder.setContent(notificationView);
        }
    }

    private void createNotificationBuilder() {
        // Tapping the notification fires a broadcast with refreshAction. The package is restricted
        // to this app, so only its own receivers get it.
        Intent intent = new Intent(refreshAction);
        Context context = CommonApp.getInstance().getContext();
        intent.setPackage(context.getPackageName());
        PushAutoTrackHelper.hookIntentGetBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // FLAG_UPDATE_CURRENT keeps a single PendingIntent for request code 0 and replaces its
        // extras on each rebuild. FLAG_IMMUTABLE stops other apps from filling in the intent.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // The notification is ongoing, at maximum priority, with no vibration, lights or sound. It
        // is stamped with the build time, so each rebuild moves the shown time forward.
        builder = new Notification.Builder(CommonApp.getInstance().getContext())
                .setPriority(Notification.PRIORITY_MAX)
                .setDefaults(8)
                .setSmallIcon(R.drawable.app_icon)
                .setWhen(System.currentTimeMillis())
                .setOngoing(true)
                .setShowWhen(true)
                .setVibrate(new long[]{0L})
                .setLights(0, 0, 0)
                .setSound(null)
                .setContentIntent(pendingIntent);
    }

    /**
     * Registers both receivers on the application context first, so broadcasts reach this instance
     * for the app's lifetime. It then builds the builder before the view, as
     * attachNotificationView requires, and creates the channel from getConfig.
     */
    public NewNotificationManager() {
        RouterBroadcastReceiver routerBroadcastReceiver = new RouterBroadcastReceiver();
        CommonApp.getInstance().getContext().registerReceiver(routerBroadcastReceiver, new IntentFilter(MissingViewMessages.get("")));
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(MissingViewMessages.get(""));
        CommonApp.getInstance().getContext().registerReceiver(new NotificationRefreshReceiver(), intentFilter);
        createNotificationBuilder();
        attachNotificationView();
        NotificationHelper.getInstance(CommonApp.getInstance().getContext()).createChannel(getConfig(), true, true);
    }

    public NotificationViewNew getNotificationView() {
        return notificationView;
    }

    public ChannelConfig getConfig() {
        if (config == null) {
             config = new ChannelConfig(channelId, channelName);
             // Importance is set only on API 24 and later. On earlier versions, ChannelConfig
             // keeps whatever importance it starts with.
             if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                config.importance = NotificationManager.IMPORTANCE_DEFAULT;
            }
        }
        return config;
    }

    /**
     * The update is skipped only when NotificationGuard reports both blocked and block active. If
     * either check is false, the update goes ahead.
     */
    public void refreshNotificationIfNeeded() {
        if ((!NotificationGuard.isBlocked() ||
                !NotificationGuard.isBlockActive())
        ) {
            updateNotification(false);
        }
    }

    /**
     * The rebuild check runs before the increment. After a reset the count becomes 1, and the
     * calls that find 1 through 500 post without rebuilding. The call that finds 501 rebuilds and
     * resets, so without forcing there is a fresh builder and view every 501 shows. Passing true
     * always destroys the old view and nulls it first, so createNotificationView makes a new one.
     */
    public void updateNotification(boolean firstNoVersion) {
        if (firstNoVersion || refreshCount > MAX_REFRESH_COUNT) {
            if (notificationView != null) {
                notificationView.destroy();
                notificationView = null;
            }
            refreshCount = 0;
            createNotificationBuilder();
            attachNotificationView();
        }
        refreshCount++;
        // Shows the current builder under notifyTag and notifyId through NotificationHelper, using
        // the lazily built channel config.
        NotificationHelper.getInstance(AppContext.get()).show(notifyTag, notifyId, getConfig(), builder, false, true);
        if (notificationView != null) {
            notificationView.updateState();
            notificationView.refresh();
        }
        // Runs off the calling thread. A stored code that is null or differs from
        // AppCodes.current() counts as new. The notification stat also needs the channel enabled,
        // and the widget stat needs a widget present. Saving the code afterwards limits each stat
        // to once per code value.
        TaskRunner.runInBackground(() -> {
            String lastAppCode = Prefs.getLastNotificationCode();
            if ((lastAppCode == null
                    || !lastAppCode.equals(AppCodes.current())
            ) && NotificationPermission.isChannelEnabled(CommonApp.getInstance().getContext(), channelId)
            ) {
                StatTracker.trackNotificationEvent(MissingViewMessages.get(""), "");
                Prefs.saveNotificationCode();
            }

            String lastWidgetCode = Prefs.getLastWidgetCode();
            if ((lastWidgetCode == null
                    || !lastWidgetCode.equals(AppCodes.current())
            ) && WidgetChecker.hasWidget(CommonApp.getInstance().getContext())
            ) {
                StatTracker.trackWidgetEvent(MissingViewMessages.get(""), MissingViewMessages.get(""));
                Prefs.saveWidgetCode();
            }
        });
    }

    /**
     * Same as setItemState(item, false). Codes 8, 16 and 32 select the clean, power-saving and
     * boost entries. Any other code, or a null view, changes nothing, but the notification is
     * still refreshed.
     */
    public void hideItem(int item) {
        if (notificationView != null) {
            switch (item) {
                case 8:
                    notificationView.setCleanState(false);
                    break;
                case 16:
                    notificationView.setPowerSavingState(false);
                    break;
                case 32:
                    notificationView.setBoostState(false);
                    break;
                default:
            }
        }
        refreshNotificationIfNeeded();
    }

    /**
     * isVisible is passed straight to the matching setter. The refresh runs whether or not a state
     * changed.
     */
    public void setItemState(int item, boolean isVisible) {
        if (notificationView != null) {
            switch (item) {
                case 8:
                    notificationView.setCleanState(isVisible);
                    break;
                case 16:
                    notificationView.setPowerSavingState(isVisible);
                    break;
                case 32:
                    notificationView.setBoostState(isVisible);
                    break;
                default:
            }
        }
        refreshNotificationIfNeeded();
    }

    /**
     * Picks the small layout on Xiaomi ROMs and the big one elsewhere. The choice is made only
     * when no view is held.
     */
    public NotificationViewNew createNotificationView() {
        if (notificationView == null) {
            int viewId = RomUtils.isXiaomi() ?
                    R.layout.notification_view_small_layout :
                    R.layout.notification_view_big_layout;
            notificationView = new NotificationViewNew(viewId);
        }
        return notificationView;
    }

    public void periodicRefresh() {
        // Runs at most once per 600000 ms (ten minutes). lastRefreshTime starts at 0, so the first
        // call always passes.
        if (System.currentTimeMillis() - lastRefreshTime >= 600000) {
            lastRefreshTime = System.currentTimeMillis();
            // Example: with notifyId 5, the notification is reposted as id 6 with tag "6", and
            // then id 5 with tag "5" is cancelled. Posting before cancelling avoids a gap. The old
            // one is cancelled even when the guard skipped the update.
            int oldId = notifyId;
            String oldTag = String.valueOf(oldId);
            notifyTag = String.valueOf(++notifyId);
            if ((!NotificationGuard.isBlocked() ||
                    !NotificationGuard.isBlockActive())
            ) {
                updateNotification(true);
            }
            NotificationHelper.getInstance(CommonApp.getInstance().getContext()).cancel(oldTag, oldId);
        }
    }
    /**
     * 通知刷新监听
     */
    public final class NotificationRefreshReceiver extends BroadcastReceiver {
        private NotificationRefreshReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            // A null or empty action returns early. Only the matching action triggers
            // periodicRefresh, which still applies its own ten-minute gate.
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
            if (MissingViewMessages.get("").equals(action)) {
                periodicRefresh();
            }
        }
    }
}
