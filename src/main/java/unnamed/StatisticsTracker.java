/*
 * Builds JSON property objects for analytics events and sends them through SensorsAnalytics.track2
 * or directly through the SensorsDataAPI shared instance. Two static timestamps are shared by
 * every caller: startTimer sets the base that trackDuration measures from, and trackEvent and
 * trackEventWithFlag both update the one last-event time that sets each other's intervals. Event
 * and property names all come from StringFog.decode. In every method a JSONException is only
 * printed, and because sending comes after the puts, that event is then not sent.
 */
package unnamed;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 统计事件推送工具
 *
 */
public class StatisticsTracker {

    /**
     * Zero until startTimer runs, in which case trackDuration reports the full current epoch time
     * in milliseconds.
     */
    private static long startTimeMillis;

    /**
     * Zero means no event yet, so the first trackEvent or trackEventWithFlag reports an interval
     * of 0.
     */
    private static long lastEventTimeMillis;

    public static void startTimer() {
        startTimeMillis = System.currentTimeMillis();
    }

    /**
     * 神策 事件上报，附带距上次事件的间隔秒数
     */
    public static void trackEvent(String event) {
        JSONObject info = new JSONObject();
        try {
            long inteval = 0;
            if (lastEventTimeMillis > 0) {
                long current = System.currentTimeMillis();
                // Whole seconds, truncated: 2999 ms gives 2, so events less than a second apart
                // report 0.
                inteval = (current - lastEventTimeMillis) / 1000;
            }
            // Set before the puts, so the interval base moves on even if building the JSON then
            // fails.
            lastEventTimeMillis = System.currentTimeMillis();
            info.put(StringFog.decode(""), event);
            info.put(StringFog.decode(""), inteval);

            SensorsAnalytics.track2(StringFog.decode(""), info);

            Logger5.debugWithTag(StringFog.decode(""), info.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 神策 事件上报，附带标记和距上次事件的间隔秒数
     */
    public static void trackEventWithFlag(String event,boolean isExternal) {
        JSONObject info = new JSONObject();
        try {
            long inteval = 0;
            if (lastEventTimeMillis > 0) {
                long current = System.currentTimeMillis();
                inteval = (current - lastEventTimeMillis) / 1000;
            }
            lastEventTimeMillis = System.currentTimeMillis();
            info.put(StringFog.decode(""), event);
            info.put(StringFog.decode(""), isExternal);
            info.put(StringFog.decode(""), inteval);

            SensorsAnalytics.track2(StringFog.decode(""), info);

            Logger5.debugWithTag(StringFog.decode(""), info.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 累加打开次数并上报
     */
    public static void trackAppOpen() {
        // The open count is kept in preferences and starts from 0, so the first call stores 1.
        int appOpenInject = PreferenceHelper.getInt(StringFog.decode(""), 0);
        appOpenInject++;
        PreferenceHelper.putInt(StringFog.decode(""), appOpenInject);

        JSONObject info = new JSONObject();
        try {
            // The count sent is read back from preferences rather than taken from appOpenInject.
            info.put(StringFog.decode(""), PreferenceHelper.getInt(StringFog.decode(""), 0));
            info.put(StringFog.decode(""), ChannelUtil.getChannel());
            SensorsDataAPI.sharedInstance().track(StringFog.decode(""), info);
            Logger5.errorWithTag(StringFog.decode(""), StringFog.decode("") +
                    PreferenceHelper.getInt(StringFog.decode(""), 0)
                    + StringFog.decode("") +
                    ChannelUtil.getChannel());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 神策 事件上报
     */
    public static void trackEventWithDetails(String event, String key, String value) {
        JSONObject info = new JSONObject();
        try {
            info.put(StringFog.decode(""), event);
            info.put(StringFog.decode(""), key);
            info.put(StringFog.decode(""), value);
            // Adds the ProcessChecker.check result alongside the caller's event, key and value.
            info.put(StringFog.decode(""), ProcessChecker.check());
            SensorsDataAPI.sharedInstance().track(StringFog.decode(""), info);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 神策 通用埋点事件
     * @param tag   事件标签名
     * @param value 事件值
     */
    public static void trackEventWithSource(String tag, String value) {
        JSONObject info = new JSONObject();
        try {
            // These two properties take fixed decoded values rather than arguments.
            info.put(StringFog.decode(""), StringFog.decode(""));
            info.put(StringFog.decode(""), StringFog.decode(""));
            info.put(StringFog.decode(""), tag);
            info.put(StringFog.decode(""), ProcessChecker.check());
            info.put(StringFog.decode(""), value);
            SensorsDataAPI.sharedInstance().track(StringFog.decode(""), info);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackDuration(String appname, String sourcename) {
        Logger5.debugWithTag(StringFog.decode(""), appname + StringFog.decode("") + sourcename);
        JSONObject info = new JSONObject();
        try {
            info.put(StringFog.decode(""), appname);
            info.put(StringFog.decode(""), sourcename);
            // Elapsed milliseconds, not seconds as in trackEvent: started at 1000 and called at
            // 4500, this sends 3500.
            info.put(StringFog.decode(""), System.currentTimeMillis() - startTimeMillis);
            SensorsAnalytics.track2(StringFog.decode(""), info);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
