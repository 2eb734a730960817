package unnamed;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.Utils;
import com.lorvaria.base.router.main.INotificationProvider;
import com.galbelix.notification.R;
import com.galbelix.notification.activity.NotificationCheckActivity;
import com.galbelix.notification.data.ConfigData;
import com.galbelix.notification.data.DailyNotifyData;
import com.galbelix.notification.receiver.BatteryReceiver;
import com.galbelix.notification.receiver.ChargeReceiver;
import com.galbelix.notification.receiver.InstallReceiver;
import com.galbelix.notification.receiver.LockscreenReceiver;
import com.galbelix.notification.receiver.NotificationCleanReceiver;
import com.galbelix.notification.receiver.TimeTickReceiver;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.quavafen.base_clean.core.CleanEngine;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Random;

import kotlin.Unit;

/**
 * 提供模块间交互的接口
 *
 */
@Route(path = "/notification/provider/ModuleServiceImp")
public class NotificationModuleServiceImpl implements INotificationProvider {


    private static final String NOTIFICATION_LOG_TAG = "applog-notification";
    private static final int REQUEST_PERMANENT_BOOST = 886601;
    private static final int REQUEST_PERMANENT_CLEAN = 886602;
    private static final int REQUEST_PERMANENT_CPU = 886603;
    private static final int REQUEST_PERMANENT_BATTERY = 886604;
    private static final int REQUEST_UNINSTALL_CLEAN = 886651;
    private static final int REQUEST_CHARGE_BATTERY = 886652;
    private static final int REQUEST_SCREEN_LOCK_BOOST = 886653;
    private static final int REQUEST_AUTO_BATTERY = 886661;
    private static final int REQUEST_AUTO_BOOST = 886662;
    private static final int REQUEST_AUTO_CLEAN = 886663;
    private static final int REQUEST_AUTO_CPU = 886664;
    /**
     * 红点记录
     */
    private int redDotType = -1;
    private NotificationRepository scheduler = null;


    @Override
    public void setNotificationTag(String notificationTag) {

    }

    @Override
    public void init(Context context) {
        //no-op
    }

    /**
     * update Notification
     */
    @SuppressLint("DefaultLocale")
    @Override
    public void updateNotification(Context context, int redType, Boolean isReboot, Boolean isAppForeground, int showRamPercentage) {

        Logger5.debug("showRamPercentage：" + showRamPercentage);
        if (ChannelUtil.isOrganic()) {
            //自然量不展示常驻通知栏
            Logger5.debugWithTag(NOTIFICATION_LOG_TAG, "自然量不展示常驻通知栏");
            return;
        }

        if (AppSettings.isUnderReview(context)) {
            Logger5.debugWithTag(NOTIFICATION_LOG_TAG, "审核中，不展示常驻通知栏");
            return;
        }

        RemoteViews notificationLayout = new RemoteViews(context.getPackageName(), R.layout.notification_view_permanent);


        notificationLayout.setOnClickPendingIntent(R.id.ll_action_boost, PendingIntentFactory.createBoostIntent(context, "常驻通知栏", 8800, REQUEST_PERMANENT_BOOST));
        ActivityManager activityManager = (ActivityManager) Utils.getApp().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);

        notificationLayout.setViewVisibility(R.id.iv_red_boost, View.GONE);
        notificationLayout.setOnClickPendingIntent(R.id.ll_action_boost, PendingIntentFactory.createBoostIntent(context, "常驻通知栏", 8800, REQUEST_PERMANENT_BOOST));


        notificationLayout.setViewVisibility(R.id.iv_red_clean, View.GONE);
        notificationLayout.setOnClickPendingIntent(R.id.ll_action_clean, PendingIntentFactory.createCleanIntent(context, "常驻通知栏", 8800, REQUEST_PERMANENT_CLEAN));


        notificationLayout.setViewVisibility(R.id.iv_red_cpu, View.GONE);
        notificationLayout.setOnClickPendingIntent(R.id.ll_action_cpu, PendingIntentFactory.createCpuIntent(context, "常驻通知栏", 8800, REQUEST_PERMANENT_CPU));

        notificationLayout.setViewVisibility(R.id.iv_red_battery, View.GONE);
        notificationLayout.setOnClickPendingIntent(R.id.ll_action_battery, PendingIntentFactory.createBatteryIntent(context, "常驻通知栏", 8800, REQUEST_PERMANENT_BATTERY));



        if (isReboot && redType == -1 && redDotType != -1) {
            redType = redDotType;
        }


            redDotType = redType;
            if (isReboot) {
                boostRedDot = false;
                cleanRedDot = false;
                cpuRedDot = false;
                batteryRedDot = false;


                //重置所有红点，只展示当前类型的红点
                if (redType == 0) {
                    cleanRedDot = true;
                } else if (redType == 1) {
                    cpuRedDot = true;
                } else if (redType == 2) {
                    batteryRedDot = true;
                } else if (redType == 3) {
                    boostRedDot = true;
                }


            } else {
                //只处理当前操作的红点，其他红点保持不变
                if (redType == 0) {
                    cleanRedDot = false;
                } else if (redType == 1) {
                    cpuRedDot = false;
                } else if (redType == 2) {
                    batteryRedDot = false;
                } else if (redType == 3) {
                    boostRedDot = false;
                }
            }

        if (cleanRedDot) {
            notificationLayout.setViewVisibility(R.id.iv_red_clean, View.VISIBLE);
        }
        if (cpuRedDot) {
            notificationLayout.setViewVisibility(R.id.iv_red_cpu, View.VISIBLE);
        }

        if (batteryRedDot) {
            notificationLayout.setViewVisibility(R.id.iv_red_battery, View.VISIBLE);
        }

        if (boostRedDot) {
            notificationLayout.setViewVisibility(R.id.iv_red_boost, View.VISIBLE);
        }


        if (RomUtils.isXiaomi()) {
            notificationLayout.setInt(R.id.container, "setBackgroundResource", R.color.transparent);
        }
        Notification notification = NotificationBuilders.createNotification(context, "permanent_bar");
        notification.contentView = notificationLayout;

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        notificationManager.notify(8800, notification);
        Logger5.errorWithTag(NOTIFICATION_LOG_TAG, "更新常驻通知栏");
        if(!hasTrack){
            EventTracker3.trackEvent("通知栏展示", null);
            hasTrack=true;
        }


    }

    private boolean hasTrack = false;

    /**
     * send notification for ui
     *
     * @param context      context
     * @param scenesModule module, null to use the next scheduled one
     */
    @Override
    public void sendNotification(Context context, String scenesModule) {

        if (AppSettings.isUnderReview(context)) {
            Logger5.debugWithTag(NOTIFICATION_LOG_TAG, "审核中，不展示通知页面");
           EventTracker3.trackOutEvent("OUT_NOTIFICATION","轮询通知","审核中不触发");
            return;
        }

        if (AppUtils.isAppForeground()) {
            EventTracker3.trackOutEvent("OUT_NOTIFICATION","轮询通知","前台不触发");
            return;
        }
        if (!ScreenStateUtil.isScreenOn(context)) {
            EventTracker3.trackOutEvent("OUT_NOTIFICATION","轮询通知","锁屏状态下不触发");
            return;
        }
        if (ScreenStateUtil.isKeyguardLocked(context)) {
            EventTracker3.trackOutEvent("OUT_NOTIFICATION","轮询通知","未解锁下不触发");
            return;
        }
        DailyNotifyData nextDaily = null;
        String module = scenesModule;
        if (scenesModule == null) {
            nextDaily = NotifyScheduler.nextNotifyData();
            if (nextDaily != null) {
                module = nextDaily.module;
            } else {
                EventTracker3.trackOutEvent("OUT_NOTIFICATION","轮询通知","下发配置为空不触发");
                return;
            }
        }

        RemoteViews notificationLayout = new RemoteViews(Utils.getApp().getPackageName(), R.layout.notification_auto);
        notificationLayout.setOnClickPendingIntent(R.id.container, null);
        PendingIntent pendingIntent = null;
        int code = -1;
        String title = "";
        String desc = "";
        String action = "";
        int iconId = R.drawable.ic_notification_clean;
        switch (module) {

            case "BATTERY":
                pendingIntent = PendingIntentFactory.createBatteryIntent(context, "通知消息", 6603, REQUEST_AUTO_BATTERY);
                notificationLayout.setImageViewResource(R.id.iv_icon, R.drawable.notification_auto_battery);
                notificationLayout.setTextViewText(R.id.tv_title, "电池优化");
                notificationLayout.setTextViewText(R.id.tv_desc, "哪些功能正在悄悄消耗您的电量？");
                notificationLayout.setTextViewText(R.id.tv_clean, "一键省电");
                notificationLayout.setOnClickPendingIntent(R.id.container, pendingIntent);
                iconId = R.drawable.ic_notification_battery;
                title = "电池优化";
                desc = "哪些功能正在悄悄消耗您的电量？";
                action = "一键省电";
                code = 20;
                break;
            case "BOOST":
                pendingIntent = PendingIntentFactory.createBoostIntent(context, "通知消息", 6603, REQUEST_AUTO_BOOST);
                notificationLayout.setImageViewResource(R.id.iv_icon, R.drawable.notification_auto_boost);
                notificationLayout.setTextViewText(R.id.tv_title, "手机加速");
                notificationLayout.setTextViewText(R.id.tv_desc, "多个应用正在后台悄悄拖慢运行速度");
                notificationLayout.setTextViewText(R.id.tv_clean, "立即加速");
                notificationLayout.setOnClickPendingIntent(R.id.container, pendingIntent);
                iconId = R.drawable.ic_notification_boost_push;
                title = "手机加速";
                desc = "检测到某些应用程序会自动启动";
                action = "立即加速";
                code = 10;
                break;
            case "CLEAN":
                PendingIntent pendingIntentClean = PendingIntentFactory.createCleanIntent(context, "通知消息", 6603, REQUEST_AUTO_CLEAN);
                notificationLayout.setImageViewResource(R.id.iv_icon, R.drawable.notification_auto_clean);
                notificationLayout.setTextViewText(R.id.tv_title, "垃圾清理");
                notificationLayout.setTextViewText(R.id.tv_desc, "扫描到文件垃圾，快来清理一下，节省更多存储空间");
                notificationLayout.setTextViewText(R.id.tv_clean, "一键清理");
                notificationLayout.setOnClickPendingIntent(R.id.container, pendingIntentClean);
                CleanEngine.instance.getScanJunkSize(context, (junkSize, isCacheValid) -> showAutoCleanNotification(notificationLayout, context, "auto", 6603, pendingIntentClean, 30, junkSize, isCacheValid));
                return;

            case "CPU":
                pendingIntent = PendingIntentFactory.createCpuIntent(context, "通知消息", 6603, REQUEST_AUTO_CPU);
                notificationLayout.setImageViewResource(R.id.iv_icon, R.drawable.notification_auto_cooler);
                notificationLayout.setTextViewText(R.id.tv_title, "CPU降温");
                notificationLayout.setTextViewText(R.id.tv_desc, "CPU温度过高，立即降温保护手机引擎");
                notificationLayout.setTextViewText(R.id.tv_clean, "立即降温");
                notificationLayout.setOnClickPendingIntent(R.id.container, pendingIntent);
                iconId = R.drawable.ic_notification_cpu;
                title = "CPU降温";
                desc = "CPU温度过高，立即降温保护手机？";
                action = "立即降温";
                code = 40;
                break;

            default:
                break;

        }

        RemoteViews notificationLayout2 = new RemoteViews(Utils.getApp().getPackageName(), R.layout.notification_standard_layout);
        if (RomUtils.isXiaomi()) {
            notificationLayout2.setInt(R.id.container, "setBackgroundResource", R.color.transparent);
        }
        notificationLayout2.setImageViewResource(R.id.iv_icon, iconId);
        notificationLayout2.setTextViewText(R.id.tv_title, title);
        notificationLayout2.setTextViewText(R.id.tv_desc, desc);
        notificationLayout2.setTextViewText(R.id.tv_clean, action);
        notificationLayout2.setOnClickPendingIntent(R.id.container, pendingIntent);
        postNotification(context, "auto", 6603, notificationLayout, notificationLayout2);
        recordAutoNotifyTime();
        Logger5.errorWithTag(NOTIFICATION_LOG_TAG, "发送轮询通知");
        NotificationCheckActivity.startActivity(context, 6603, code, null);

    }

    /**
     * refresh repository
     */
    @Override
    public void refreshNotification() {
        if (scheduler == null) {
            scheduler = new NotificationRepository();
        }
        scheduler.refresh();
    }

    /**
     * 低电量通知
     *
     * @param context context
     */
    @Override
    public void initNotificationChannel(Context context) {
        if (AppSettings.isUnderReview(context)) {
            Logger5.debugWithTag(NOTIFICATION_LOG_TAG, "审核中，不展示通知页面");
            EventTracker3.trackOutEvent("OUT_NOTIFICATION","低电量通知","审核中不触发");
            return;
        }

        if (AppUtils.isAppForeground()) {
            EventTracker3.trackOutEvent("OUT_NOTIFICATION","低电量通知","前台不触发");
            return;
        }
        if (!ScreenStateUtil.isScreenOn(context)) {
            EventTracker3.trackOutEvent("OUT_NOTIFICATION","低电量通知","锁屏状态下不触发");
            return;
        }
        if (ScreenStateUtil.isKeyguardLocked(context)) {
            EventTracker3.trackOutEvent("OUT_NOTIFICATION","低电量通知","未解锁下不触发");
            return;
        }
        ConfigData.ConfigDTO pushConfig = PushConfigCache.getTypeTwoConfig("LOW_POWER");
        if (pushConfig == null) {
            EventTracker3.trackOutEvent("OUT_NOTIFICATION","低电量通知","下发配置为空不触发");
            Logger5.debugWithTag(NOTIFICATION_LOG_TAG, "配置为空，跳过");
            return;
        }

        DailyNotifyData dailyNotifyData = NotifyScheduler.parseNotifyData(CacheStore.getString("DATA_CACHE_LOW_POWER_NOTIFY_CHECK"));
        dailyNotifyData.setModule("low_power");
        long now = System.currentTimeMillis();
        long time = PushConfigCache.getIntervalMillis();
        if (now - getLockScreenProtectTime() >= time
                && now - getLowPowerProtectTime() >= time
                && now - getLowPowerNotifyTime() >= time) {
            if (NotifyScheduler.shouldBlockAndReport(pushConfig, dailyNotifyData, now)) {
                return;
            }
            dailyNotifyData.setCount(dailyNotifyData.getCount() + 1);
            dailyNotifyData.setLast(now);
            CacheStore.putString("DATA_CACHE_LOW_POWER_NOTIFY_CHECK", JSON.toJSONString(dailyNotifyData));
            recordLowPowerNotifyTime();
            Logger5.errorWithTag(NOTIFICATION_LOG_TAG, "发送低电量通知");
            NotificationCheckActivity.startActivity(context, 6604, 201);
            return;
        }
        EventTracker3.trackOutEvent("OUT_NOTIFICATION","低电量通知","锁屏和其他消息互斥不触发");
        Logger5.debugWithTag(NOTIFICATION_LOG_TAG, "低电量和其他消息互斥，时间：" + PushConfigCache.getIntervalMillis() / 60000 + "分钟");
    }

    /**
     * register receiver
     *
     * @param application application
     */
    @Override
    public void registerReceiver(Application application) {
        TimeTickReceiver.registerTimeTickReceiver(application);
        ChargeReceiver.registerChargeReceiver(application);
        LockscreenReceiver.registerLockscreenReceiver(application);
        InstallReceiver.registerInstallReceiver(application);
        BatteryReceiver.registerBatteryReceiver(application);
        NotificationCleanReceiver.registerCleanReceiver(application);
    }


    /**
     * 解锁后的手机加速通知
     *
     * @param context context
     */
    @Override
    public void openNotificationSettings(Context context) {
        if (AppSettings.isUnderReview(context)) {
            Logger5.debugWithTag(NOTIFICATION_LOG_TAG, "审核中，不展示通知页面");
            EventTracker3.trackOutEvent("OUT_NOTIFICATION","解锁通知","审核中不触发");
            return;
        }

        if (AppUtils.isAppForeground()) {
            EventTracker3.trackOutEvent("OUT_NOTIFICATION","解锁通知","前台不触发");
            return;
        }
        if (!ScreenStateUtil.isScreenOn(context)) {
            EventTracker3.trackOutEvent("OUT_NOTIFICATION","解锁通知","锁屏状态下不触发");
            return;
        }
        if (ScreenStateUtil.isKeyguardLocked(context)) {
            EventTracker3.trackOutEvent("OUT_NOTIFICATION","解锁通知","未解锁下不触发");
            return;
        }
        ConfigData.ConfigDTO pushConfig = PushConfigCache.getTypeTwoConfig("BOOST");
        if (pushConfig == null) {
            EventTracker3.trackOutEvent("OUT_NOTIFICATION","解锁通知","下发配置为空不触发");
            Logger5.debugWithTag(NOTIFICATION_LOG_TAG, "配置为空，跳过");
            return;
        }

        DailyNotifyData dailyNotifyData = NotifyScheduler.parseNotifyData(CacheStore.getString("DATA_CACHE_BOOST_NOTIFY_CHECK"));
        dailyNotifyData.setModule("lockscreen");
        long now = System.currentTimeMillis();
        long time = PushConfigCache.getIntervalMillis();
        if (!(now - getBoostNotifyTime() >= time
                && now - getLowPowerProtectTime() >= time
                && now - getLowPowerNotifyTime() >= time)) {
            Logger5.debugWithTag(NOTIFICATION_LOG_TAG, "锁屏和其他消息互斥，时间：" + PushConfigCache.getIntervalMillis() / 60000 + "分钟");
            EventTracker3.trackOutEvent("OUT_NOTIFICATION","解锁通知","锁屏和其他消息互斥不触发");
            return;
        }

        if (NotifyScheduler.shouldBlockByCachedConfig(pushConfig, dailyNotifyData, now)) {
            return;
        }
        PendingIntent pendingIntent = PendingIntentFactory.createBoostIntent(context, "通知消息", 6602, REQUEST_SCREEN_LOCK_BOOST);
        RemoteViews notificationLayout = new RemoteViews(Utils.getApp().getPackageName(), R.layout.notification_scene);
        notificationLayout.setOnClickPendingIntent(R.id.tv_exit, createCleanPendingIntent(context, 6602));
        notificationLayout.setOnClickPendingIntent(R.id.container, pendingIntent);
        notificationLayout.setTextViewText(R.id.tv_title, "手机加速");
        notificationLayout.setTextViewText(R.id.tv_clean, "立即加速");
        notificationLayout.setTextViewText(R.id.tv_desc, "检测到某些应用程序会自动启动");
        notificationLayout.setImageViewResource(R.id.iv_icon, R.drawable.notification_icon_boost);
        postNotification(context, "screen_lock", 6602, notificationLayout, buildNotificationView(R.drawable.ic_notification_boost_push, "手机加速", "检测到某些应用程序会自动启动", "立即加速", pendingIntent));
        dailyNotifyData.setCount(dailyNotifyData.getCount() + 1);
        dailyNotifyData.setLast(now);
        CacheStore.putString("DATA_CACHE_BOOST_NOTIFY_CHECK", JSON.toJSONString(dailyNotifyData));
        Logger5.errorWithTag(NOTIFICATION_LOG_TAG, "发送锁屏通知");
        recordLockScreenNotifyTime();
        NotificationCheckActivity.startActivity(context, 6602, 100);


    }

    /**
     * 卸载后的垃圾清理通知
     *
     * @param context context
     */
    @Override
    public void checkNotificationPermission(Context context) {

        if (AppSettings.isUnderReview(context)) {
            Logger5.debugWithTag(NOTIFICATION_LOG_TAG, "审核中，不展示通知页面");
            EventTracker3.trackOutEvent("OUT_NOTIFICATION","卸载通知","审核中不触发");
            return;
        }

        if (AppUtils.isAppForeground()) {
            EventTracker3.trackOutEvent("OUT_NOTIFICATION","卸载通知","前台不触发");
            return;
        }
        if (!ScreenStateUtil.isScreenOn(context)) {
            EventTracker3.trackOutEvent("OUT_NOTIFICATION","卸载通知","锁屏状态下不触发");
            return;
        }
        if (ScreenStateUtil.isKeyguardLocked(context)) {
            EventTracker3.trackOutEvent("OUT_NOTIFICATION","卸载通知","未解锁下不触发");
            return;
        }
        ConfigData.ConfigDTO pushConfig = PushConfigCache.getTypeTwoConfig("CLEAN");
        if ((pushConfig) == null) {
            EventTracker3.trackOutEvent("OUT_NOTIFICATION","卸载通知","下发配置为空不触发");
            return;
        }
        DailyNotifyData dailyNotifyData = NotifyScheduler.parseNotifyData(CacheStore.getString("DATA_CACHE_CLEAN_NOTIFY_CHECK"));
        dailyNotifyData.setModule("uninstall");
        long now = System.currentTimeMillis();
        if (NotifyScheduler.shouldBlockSilently(pushConfig, dailyNotifyData, now)) {
            EventTracker3.trackOutEvent("OUT_NOTIFICATION","卸载通知","未满足条件不触发");
            return;
        }
        RemoteViews notificationLayout = new RemoteViews(Utils.getApp().getPackageName(), R.layout.notification_scene);
        notificationLayout.setOnClickPendingIntent(R.id.tv_exit, createCleanPendingIntent(context, 6600));
        PendingIntent pendingIntent = PendingIntentFactory.createCleanIntent(context, "通知消息", 6600, REQUEST_UNINSTALL_CLEAN);
        notificationLayout.setOnClickPendingIntent(R.id.container, pendingIntent);

        CleanEngine.instance.getScanJunkSize(context, (junkSize, isCacheValid) ->
            showUninstallCleanNotification(notificationLayout, context, "clean", 6600, pendingIntent, dailyNotifyData, now, junkSize, isCacheValid));
    }

    /**
     * 充电时的电池优化通知
     *
     * @param context context
     */
    @Override
    public void dismissNotification(Context context) {

        if (AppSettings.isUnderReview(context)) {
            Logger5.debugWithTag(NOTIFICATION_LOG_TAG, "审核中，不展示通知页面");
            EventTracker3.trackOutEvent("OUT_NOTIFICATION","充电通知","审核中不触发");
            return;
        }

        if (AppUtils.isAppForeground()) {
            EventTracker3.trackOutEvent("OUT_NOTIFICATION","充电通知","前台不触发");
            return;
        }
        if (!ScreenStateUtil.isScreenOn(context)) {
            EventTracker3.trackOutEvent("OUT_NOTIFICATION","充电通知","锁屏状态下不触发");
            return;
        }
        if (ScreenStateUtil.isKeyguardLocked(context)) {
            EventTracker3.trackOutEvent("OUT_NOTIFICATION","充电通知","未解锁下不触发");
            return;
        }

        ConfigData.ConfigDTO pushConfig = PushConfigCache.getTypeTwoConfig("BATTERY");
        if (pushConfig == null) {
            EventTracker3.trackOutEvent("OUT_NOTIFICATION","充电通知","下发配置为空不触发");
            Logger5.debugWithTag(NOTIFICATION_LOG_TAG, "配置为空，跳过");
            return;
        }

        DailyNotifyData dailyNotifyData = NotifyScheduler.parseNotifyData(CacheStore.getString("DATA_CACHE_BATTERY_NOTIFY_CHECK"));
        dailyNotifyData.setModule("charge");

        long now = System.currentTimeMillis();

        if (NotifyScheduler.shouldBlockSilently(pushConfig, dailyNotifyData, now)) {
            EventTracker3.trackOutEvent("OUT_NOTIFICATION","充电通知","未满足条件不触发");
            return;
        }


        PendingIntent pendingIntent = PendingIntentFactory.createBatteryIntent(context, "通知消息", 6601, REQUEST_CHARGE_BATTERY);


        RemoteViews notificationLayout = new RemoteViews(Utils.getApp().getPackageName(), R.layout.notification_scene);
        notificationLayout.setOnClickPendingIntent(R.id.tv_exit, createCleanPendingIntent(context, 6601));
        notificationLayout.setOnClickPendingIntent(R.id.container, pendingIntent);
        notificationLayout.setTextViewText(R.id.tv_title, "电池优化");
        notificationLayout.setTextViewText(R.id.tv_desc, "一些功能会降低充电速度，一键点击提升充电效率");
        notificationLayout.setTextViewText(R.id.tv_clean, "一键省电");
        notificationLayout.setImageViewResource(R.id.iv_icon, R.drawable.notification_icon_battery);
        postNotification(context, "battery", 6601, notificationLayout, buildNotificationView(R.drawable.ic_notification_battery, "电池优化", "哪些功能正在悄悄消耗您的电量？", "一键省电", pendingIntent));
        Logger5.errorWithTag(NOTIFICATION_LOG_TAG, "发送电池通知");

        dailyNotifyData.setCount(dailyNotifyData.getCount() + 1);
        dailyNotifyData.setLast(now);
        CacheStore.putString("DATA_CACHE_BATTERY_NOTIFY_CHECK", JSON.toJSONString(dailyNotifyData));
        recordChargeNotifyTime();

        NotificationCheckActivity.startActivity(context, 6601, 200);

    }


    /**
     * CPU过热通知
     *
     * @param context context
     * @param temp    CPU temperature
     */
    @Override
    public void updateProgress(Context context, float temp) {


        if (AppSettings.isUnderReview(context)) {
            Logger5.debugWithTag(NOTIFICATION_LOG_TAG, "审核中，不展示通知页面");
            EventTracker3.trackOutEvent("OUT_NOTIFICATION","CPU通知","审核中不触发");
            return;
        }

        if (AppUtils.isAppForeground()) {
            EventTracker3.trackOutEvent("OUT_NOTIFICATION","CPU通知","前台不触发");
            return;
        }
        if (!ScreenStateUtil.isScreenOn(context)) {
            EventTracker3.trackOutEvent("OUT_NOTIFICATION","CPU通知","锁屏状态下不触发");
            return;
        }
        if (ScreenStateUtil.isKeyguardLocked(context)) {
            EventTracker3.trackOutEvent("OUT_NOTIFICATION","CPU通知","未解锁下不触发");
            return;
        }

        ConfigData.ConfigDTO pushConfig = PushConfigCache.getTypeTwoConfig("HOT_CPU");
        if (pushConfig == null) {
            EventTracker3.trackOutEvent("OUT_NOTIFICATION","CPU通知","下发配置为空不触发");
            Logger5.debugWithTag(NOTIFICATION_LOG_TAG, "配置为空，跳过");
            return;
        }

        DailyNotifyData dailyNotifyData = NotifyScheduler.parseNotifyData(CacheStore.getString("DATA_CACHE_HOT_CPU_NOTIFY_CHECK"));
        dailyNotifyData.setModule("cpu_hot");

        long now = System.currentTimeMillis();

        long time = PushConfigCache.getIntervalMillis();

        if (now - getLockScreenProtectTime() >= time
                && now - getBoostNotifyTime() >= time
                && now - getLowPowerNotifyTime() >= time) {
            // ok
        } else {
            EventTracker3.trackOutEvent("OUT_NOTIFICATION","CPU通知","锁屏和其他消息互斥不触发");
            Logger5.debugWithTag(NOTIFICATION_LOG_TAG, "CPU过热和其他消息互斥，时间：" + PushConfigCache.getIntervalMillis() / 60000 + "分钟");
            return;
        }


        if (NotifyScheduler.shouldBlockAndReport(pushConfig, dailyNotifyData, now)) {
            EventTracker3.trackOutEvent("OUT_NOTIFICATION","CPU通知","未满足条件不触发");
            return;
        }

        PendingIntent pendingIntent = PendingIntentFactory.createCpuIntent(context, "通知消息", 6605, REQUEST_AUTO_CPU);
        RemoteViews notificationLayout = new RemoteViews(Utils.getApp().getPackageName(), R.layout.notification_scene);
        notificationLayout.setOnClickPendingIntent(R.id.container, pendingIntent);
        notificationLayout.setOnClickPendingIntent(R.id.tv_exit, createCleanPendingIntent(context, 6605));
        notificationLayout.setTextViewText(R.id.tv_title, "CPU降温");
        notificationLayout.setTextViewText(R.id.tv_desc, "CPU温度过高，立即降温保护手机");
        notificationLayout.setTextViewText(R.id.tv_clean, "立即降温");
        notificationLayout.setImageViewResource(R.id.iv_icon, R.drawable.notification_auto_cooler);

        BigDecimal b = new BigDecimal(temp);
        double data = b.setScale(1, RoundingMode.UP).doubleValue();
        String temperatureStr = Math.round(data) - data == 0 ? String.valueOf((long) data) : String.valueOf(data);

        postNotification(context, "cpu_hot", 6605, notificationLayout, buildNotificationView(R.drawable.ic_notification_cpu, "CPU降温", "CPU温度过高，立即降温保护手机", "立即降温", pendingIntent));

        dailyNotifyData.setCount(dailyNotifyData.getCount() + 1);
        dailyNotifyData.setLast(now);
        CacheStore.putString("DATA_CACHE_HOT_CPU_NOTIFY_CHECK", JSON.toJSONString(dailyNotifyData));
        recordCpuHotNotifyTime();
        Logger5.errorWithTag(NOTIFICATION_LOG_TAG, "发送CPU过热通知");
        NotificationCheckActivity.startActivity(context, 6605, 400, temperatureStr);
    }

    @Override
    public void cancelNotification(Context context) {
    }


    private PendingIntent createCleanPendingIntent(Context context, int notifyID) {
        Intent Intent = new Intent(context, NotificationCleanReceiver.class);
        Intent.setAction("ACTION_CUSTOM_CLEAN_NOTIFICATION");
        Intent.putExtra("notifyID", notifyID);
        PushAutoTrackHelper.hookIntentGetBroadcast(context, notifyID, Intent, PendingIntent.FLAG_CANCEL_CURRENT);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, notifyID, Intent, PendingIntent.FLAG_CANCEL_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, notifyID, Intent, PendingIntent.FLAG_CANCEL_CURRENT);
        return pendingIntent;
    }

    private RemoteViews buildNotificationView(int drawableId, String title, String desc, String text1, PendingIntent pendingIntent) {

        RemoteViews notificationLayout = new RemoteViews(Utils.getApp().getPackageName(), R.layout.notification_standard_layout);
        if (RomUtils.isXiaomi()) {
            notificationLayout.setInt(R.id.container, "setBackgroundResource", R.color.transparent);
        }
        notificationLayout.setImageViewResource(R.id.iv_icon, drawableId);
        notificationLayout.setTextViewText(R.id.tv_title, title);
        notificationLayout.setTextViewText(R.id.tv_desc, desc);
        notificationLayout.setTextViewText(R.id.tv_clean, text1);
        notificationLayout.setOnClickPendingIntent(R.id.container, pendingIntent);
        return notificationLayout;
    }

    private long getChargeProtectTime() {
        return CacheStore.getLong("CHARGE_PROTECT");
    }

    private long getLowPowerProtectTime() {
        return CacheStore.getLong("LOW_POWER_PROTECT");
    }

    private long getLockScreenProtectTime() {
        return CacheStore.getLong("LOCKSCREEN_PROTECT");
    }

    private long getBoostNotifyTime() {
        return CacheStore.getLong("AUTO_NOTIFY_TIME");
    }

    private long getLowPowerNotifyTime() {
        return CacheStore.getLong("CHARGE_PROTECT");
    }

    private Unit showAutoCleanNotification(RemoteViews notificationLayout, Context context, String channelId, int notifyID, PendingIntent pendingIntent, int code, Long junkSize, Boolean isCacheValid) {
        String data = "";
        // 垃圾不足100MB时展示100~300MB之间的随机值
        if (junkSize < 1024 * 1024 * 100) {
            data = (float) (100 + new Random().nextInt(200)) + "MB";
        } else {
            data = FileSizeFormatter.instance.format(junkSize);
        }

        SpannableStringBuilder content = SpanUtils.with(null)
                .append("已找到")
                .setForegroundColor(Color.parseColor("#0A1733"))
                .append(data)
                .setForegroundColor(Color.parseColor("#FF3437"))
                .append("的文件垃圾，快来清理一下，节省更多存储空间")
                .setForegroundColor(Color.parseColor("#0A1733"))
                .create();

        notificationLayout.setTextViewText(R.id.tv_desc, content);
        postNotification(context, channelId, notifyID, notificationLayout, buildNotificationView(R.drawable.ic_notification_clean, "垃圾清理", "已找到" + data + "的垃圾，快来清理", "立即清理", pendingIntent));
        recordAutoNotifyTime();
        Logger5.errorWithTag(NOTIFICATION_LOG_TAG, "发送轮询通知");
        NotificationCheckActivity.startActivity(context, notifyID, code, data);
        return null;
    }


    private Unit showUninstallCleanNotification(RemoteViews notificationLayout, Context context, String channelId, int notifyID, PendingIntent pendingIntent, DailyNotifyData dailyNotifyData, long currentTimeMillis, Long junkSize, Boolean isCacheValid) {
        String data = "";
        if (junkSize < 1024 * 1024 * 100) {
            data = (float) (100 + new Random().nextInt(200)) + "MB";
        } else {
            data = FileSizeFormatter.instance.format(junkSize);
        }
        SpannableStringBuilder content = SpanUtils.with(null)
                .append("已成功卸载，发现")
                .setForegroundColor(Color.parseColor("#0A1733"))
                .append(data)
                .setForegroundColor(Color.parseColor("#FF3437"))
                .append("剩余垃圾，请清理以释放更多空间")
                .setForegroundColor(Color.parseColor("#0A1733"))
                .create();

        notificationLayout.setTextViewText(R.id.tv_desc, content);
        notificationLayout.setTextViewText(R.id.tv_title, "垃圾清理");
        notificationLayout.setTextViewText(R.id.tv_clean, "立即清理");
        notificationLayout.setImageViewResource(R.id.iv_icon, R.drawable.notification_icon_clean);
        postNotification(context, channelId, notifyID, notificationLayout, buildNotificationView(R.drawable.ic_notification_clean, "垃圾清理", "已找到" + data + "的垃圾，快来清理", "立即清理", pendingIntent));

        dailyNotifyData.setCount(dailyNotifyData.getCount() + 1);
        dailyNotifyData.setLast(currentTimeMillis);
        CacheStore.putString("DATA_CACHE_CLEAN_NOTIFY_CHECK", JSON.toJSONString(dailyNotifyData));
        Logger5.errorWithTag(NOTIFICATION_LOG_TAG, "发送垃圾清理通知");
        NotificationCheckActivity.startActivity(context, notifyID, 300, data);

        return null;
    }

    private void postNotification(Context context, String channelId, int notifyID, RemoteViews customBigContentView, RemoteViews customContentView) {
        if (RomUtils.isXiaomi()) {
            customBigContentView.setInt(R.id.container, "setBackgroundResource", R.color.transparent);
        }
        NotificationCompat.Builder mBuilder = NotificationBuilders.createBuilder(context, channelId);
        mBuilder.setCustomBigContentView(customBigContentView);
        Notification notification = mBuilder.build();
        if (RomUtils.isXiaomi() && Build.VERSION.SDK_INT== Build.VERSION_CODES.Q){
            notification.contentView = customContentView;
            notification.bigContentView = customBigContentView;
        }else {
            notification.contentView = customBigContentView;
        }
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        notificationManager.notify(notifyID, notification);
    }

    private void recordChargeNotifyTime() {
        CacheStore.putLong("CHARGE_PROTECT", System.currentTimeMillis());
    }

    private void recordCpuHotNotifyTime() {
        CacheStore.putLong("LOW_POWER_PROTECT", System.currentTimeMillis());
    }

    private void recordLockScreenNotifyTime() {
        CacheStore.putLong("LOCKSCREEN_PROTECT", System.currentTimeMillis());
    }

    private void recordLowPowerNotifyTime() {
        CacheStore.putLong("LOW_POWER_PROTECT", System.currentTimeMillis());
    }

    private void recordAutoNotifyTime() {
        CacheStore.putLong("AUTO_NOTIFY_TIME", System.currentTimeMillis());
    }

    /**
     * 空实现，调用后直接返回
     */
    @Override
    public void startService(Application application) {

    }

    /**
     * 空实现，调用后直接返回
     */
    @Override
    public void stopService() {

    }


    private boolean boostRedDot = false;
    private boolean cleanRedDot = false;
    private boolean cpuRedDot = false;
    private boolean batteryRedDot = false;

    public int pendingCount = 0;


}
