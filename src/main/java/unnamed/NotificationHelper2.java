package unnamed;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;

import com.blankj.utilcode.util.RomUtils;
import com.mints.flowbox.utils.keepalive.IntentUtils;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.List;

public class NotificationHelper2 {

    private static final String TAG = "AA_TAG1";

    private static final int NOTIFICATION_ID = 10101;
    private static final String CHANNEL_ID = "scenead_system_message_10086";
    private static final String CHANNEL_NAME = "系统信息";
    private static Handler handler;
    private static boolean flag=false;

    public static void addLaunchFlags(Intent showActivityIntent) {
        String MANUFACTURER = Build.MANUFACTURER;
        if ("Xiaomi".equalsIgnoreCase(MANUFACTURER)) {
            try {
                Class<?> cls = showActivityIntent.getClass();
                Method method = cls.getDeclaredMethod("addMiuiFlags", Integer.TYPE);
                int value = 2;
                method.invoke(showActivityIntent, value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("vivo".equalsIgnoreCase(MANUFACTURER)) {
            try {
                Class<?> cls = showActivityIntent.getClass();
                Method method = cls.getDeclaredMethod("setForceStart", Boolean.TYPE);
                Boolean value = Boolean.TRUE;
                method.invoke(showActivityIntent, value);
                method = cls.getDeclaredMethod("setIsVivoWidget", Boolean.TYPE);
                method.invoke(showActivityIntent, value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    private static void createChannel(NotificationManager notificationManager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = notificationManager.getNotificationChannel(CHANNEL_ID);
            if (notificationChannel == null) {
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
                channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
                channel.enableLights(false);
                channel.enableVibration(false);
                channel.setShowBadge(false);
                channel.setSound(null, null);
                //绕过勿扰模式
                channel.setBypassDnd(true);
                notificationManager.createNotificationChannel(channel);
            }

        }
    }

    /**
     * 唤起app
     */
    public static ComponentName bringAppToFront(Context mContext) {
        ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list = activityManager.getRunningTasks(200);

        ComponentName com = null;
        for (ActivityManager.RunningTaskInfo info : list) {
            if (info.baseActivity.getPackageName().equals(mContext.getPackageName())) {
                activityManager.moveTaskToFront(info.id, 0);
                activityManager.moveTaskToFront(info.id, 0);
                activityManager.moveTaskToFront(info.id, 0);
                activityManager.moveTaskToFront(info.id, 0);
                com = info.baseActivity;
                return com;
            }
        }
        return null;
    }

    /**
     * 绕过后台限制
     */
    private static  boolean shouldBypassBackground(){
        if ((Build.VERSION.SDK_INT >= 24 && RomUtils.isHuawei()) ||
                (Build.VERSION.SDK_INT > 23 && !RomUtils.isHuawei() && !RomUtils.isXiaomi()) ||
                (!flag && RomUtils.isXiaomi() && !RomUtils.isHuawei()) ||
                (!RomUtils.isXiaomi() && !RomUtils.isHuawei())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 启动activity
     */
    public static void startActivity(Context context, Intent showMainActivityIntent) {
        IntentUtils.startActivityNew(showMainActivityIntent);
    }

    public static void scheduleAlarm(Context context, Intent intent) {
        addLaunchFlags(intent);

        PushAutoTrackHelper.hookIntentGetActivity(context, 200, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pIntent = PendingIntent.getActivity(context, 200, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetActivity(pIntent, context, 200, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Calendar calendar = Calendar.getInstance();
        long triggerAtTime = (calendar.getTimeInMillis());
        if (Build.VERSION.SDK_INT >= 19) {
            alarmMgr.setExact(AlarmManager.RTC_WAKEUP, triggerAtTime, pIntent);
        } else {
            alarmMgr.set(AlarmManager.RTC_WAKEUP, triggerAtTime, pIntent);
        }

    }
}
