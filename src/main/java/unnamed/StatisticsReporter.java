/*
 * Static helpers that send analytics events. Ad scene, click and stat events go to ReportManager.
 * reportUmengEvent sends a Umeng event with label and value attributes and keeps its last
 * arguments in static fields. reportEvent delegates to reportEventWithParams, which adds the
 * report JSON built by ReportUtils2 to a parameter map.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.lorvaria.cleaner.base.CleanerApplication;
import com.umeng.analytics.MobclickAgent;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class StatisticsReporter {
    private static final String tag = StringDecoder.decode("");
    /**
     * Read once when the class loads, so changing debug mode later does not change logging here.
     */
    private static final boolean debugEnabled = DebugUtils.isEnabled();
    private static String lastName = null;
    private static String lastLabel = null;
    private static String lastValue = null;


    /**
     * 统计广告场景和页面上报对应的事件
     **/
    public static void reportAdEvent(String scenceAdId, String action, String subModule, String infocSource) {
        SceneAdRequest request = new SceneAdRequest(scenceAdId);

        Map<String, Object> extra = new HashMap<>();
        extra.put(StringDecoder.decode(""), action);
        extra.put(StringDecoder.decode(""), infocSource);
        // Each call reports a count of 1, and the extra map carries action and infocSource under
        // encoded keys.
        ReportManager.getInstance(AppContext.getContext()).reportSceneAd(request, subModule, action, 1, extra);
    }


    public static void reportAdRequest(int adType, String placeId, String adSource, String action) {
        SceneAdRequest request = new SceneAdRequest(placeId);
        // Passes null as the extra data.
        ReportManager.getInstance(AppContext.getContext()).reportAdClick(request, action, adSource, adType, null);
    }

    public static void reportAdStat(int adType, String placeId, String adSource, String action, int result) {
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put(StringDecoder.decode(""), adType);
        requestMap.put(StringDecoder.decode(""), result);
        requestMap.put(StringDecoder.decode(""), placeId);
        requestMap.put(StringDecoder.decode(""), action);
        // All four values go into one map, which is reported under a single encoded event name.
        ReportManager.getInstance(AppContext.getContext()).reportMap(StringDecoder.decode(""), requestMap);
    }


    public static void reportUmengEvent(String name, String label, String value) {
        try {
            CleanerApplication context = CleanerApplication.get();
            JSONObject params = ReportUtils2.buildReportJson(context);
            Map<String, String> reportParams = new HashMap<>();
            reportParams.put(StringDecoder.decode(""), name);
            reportParams.put(StringDecoder.decode(""), label);
            // The value key is added only for a non-empty value; TextUtils.isEmpty already covers
            // null.
            if (value != null && !TextUtils.isEmpty(value)) {
                reportParams.put(StringDecoder.decode(""), value);
            }
            Map<String, JSONObject> thirdReportParams = new HashMap<>();
            thirdReportParams.put(StringDecoder.decode(""), params);
            String log = StringDecoder.decode("") + name + StringDecoder.decode("") + label;
            // These static fields hold the name, label and value of the most recent call.
            lastName = name;
            lastLabel = label;
            lastValue = value;
            if (debugEnabled) {
                Log.i(tag, StringDecoder.decode("") + name + StringDecoder.decode("") +
                        label + StringDecoder.decode("") + value);
                Log.i(tag, StringDecoder.decode("") + log);
            }
            Map<String, String> eventAttributes = new HashMap<>();
            eventAttributes.put(StringDecoder.decode(""), label);
            // Here value is put even when it is null or empty, unlike the check above.
            eventAttributes.put(StringDecoder.decode(""), value);
            // The final argument gives every event a numeric value of 1.
            MobclickAgent.onEventValue(context, name, eventAttributes, 1);
        } catch (Exception e) {
            // Any exception, including one from buildReportJson or the SDK, is only logged, so
            // callers never see a failure.
            Log.i(StringDecoder.decode(""), e.toString());
        }
    }

    public static void reportEvent(String key) {
        reportEventWithParams(key, null);
    }

    public static void reportEventWithParams(String key, Map params) {
        try {
            CleanerApplication context = CleanerApplication.get();
            // Returns quietly when no application instance is available yet.
            if (context == null) {
                return;
            }
            JSONObject thirdReportParams = ReportUtils2.buildReportJson(context);
            Map<String, JSONObject> reportParams = new HashMap<>();
            if (params != null) {
                // The caller's map is cast without checking and written to directly, so the key
                // added below lands in the caller's own map whatever its declared value type.
                reportParams = (Map<String, JSONObject>) params;
            }
            reportParams.put(StringDecoder.decode(""), thirdReportParams);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
