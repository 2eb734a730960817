/*
 * Sets up the SensorsDataAPI analytics SDK for the app and wraps its tracking calls. initSdk
 * configures and starts the SDK; when statistics are on, init enables collection, identifies the
 * device and fetches remote properties. initSdk then sets one-time profile values, registers super
 * properties, installs a track callback and an event listener that refresh properties and flush,
 * and turns on auto-tracking. Fetched fastjson properties pass through sanitizeProperties, which
 * keeps only valid keys and supported value types; each rejection or truncation is queued in the
 * static pendingEvents list, and fetchAndReportPending tracks every queued entry as an event after
 * registering the fetched properties.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.StringUtils;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataTrackEventCallBack;
import com.sensorsdata.analytics.android.sdk.listener.SAEventListener;
import com.obraren.tool.network.response.IResponse;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SensorsAnalytics {
    /**
     * Preference key recording whether the one-time profile values have already been set.
     */
    private final static String firstLaunchKey = StringDecoder.decode("");
    private final static String extraKey = StringDecoder.decode("");
    private static final String TAG = SensorsAnalytics.class.getSimpleName();
    /**
     * Static and shared: isValidPropertyKey and sanitizeProperties append to it,
     * fetchAndReportPending reports its contents, and getPendingEvents hands out this live list
     * itself rather than a copy.
     */
    private static List<EventProperty> pendingEvents = new ArrayList<>();

    /**
     * 属性名校验的正则
     */
    private static final Pattern propertyNamePattern = Pattern.compile(
            StringDecoder.decode("")
            , Pattern.CASE_INSENSITIVE);


    /**
     * Public entry point to sanitizeProperties; a null input yields an empty object.
     */
    public static JSONObject convertProperties(com.alibaba.fastjson.JSONObject jsonObject) {

        return sanitizeProperties(jsonObject);
    }

    /**
     * 获取堆积的队列
     *
     * @return
     */
    @SuppressWarnings("rawtypes")
    public static List getPendingEvents() {
        return pendingEvents;
    }


    /**
     * 验证属性名称
     *
     * @param name 属性名
     * @return 有效性
     */
    private static boolean isValidPropertyKey(String name) {

        // A null or empty key is rejected and queued with fixed key and message texts; a key that
        // fails the pattern is queued under the key itself, with a message built around it.
        if ((null == name) || (name.length() < 1)) {
            pendingEvents.add(new EventProperty(
                    StringDecoder.decode(""),
                    StringDecoder.decode("")));
            return false;
        }

        if (!propertyNamePattern.matcher(name).matches()) {
            pendingEvents.add(
                    new EventProperty(
                            name,
                            StringDecoder.decode("")
                                    + name
                                    + StringDecoder.decode("")));
            return false;
        }

        return true;
    }

    /**
     * 初始化神策埋点
     *
     * @param context
     */
    public static void init(Context context) {
        // Collection is enabled here even though the config may have disabled it; initSdk only
        // calls this when statistics are on.
        SensorsDataAPI.sharedInstance().enableDataCollect();
        // The SDK identifies this user by the id from DeviceUtils2.getDeviceId.
        SensorsDataAPI.sharedInstance().identify(DeviceUtils2.getDeviceId(context));

        fetchAndReportPending(context);
    }


    /**
     * 属性验证
     *
     * @param properties
     */
    private static JSONObject sanitizeProperties(com.alibaba.fastjson.JSONObject properties)  {
        JSONObject sanitizedProperties = new JSONObject();
        if (null == properties) {

            return sanitizedProperties; // empty copy
        }
        // Each key is checked on its own: an invalid key or unsupported value is left out and
        // queued in pendingEvents, while the rest are copied into the new object.
        for (String key : properties.keySet()) {
            if (isValidPropertyKey(key)) {

                try {
                    Object value = properties.get(key);
                    // 增加额外的类型检查，避免在不属于事件的数据类型不被过滤
                    if (value instanceof CharSequence
                            || value instanceof Number
                            || value instanceof JSONArray
                            || value instanceof Boolean
                            || value instanceof Date) {
                        // 超长的字符串在原属性中进行截断
                        if (StringDecoder.decode("").equals(key)) {
                            // 该属性最大长度16382
                            if (value instanceof String && ((String) value).length() > 16382) {
                                properties.put(key, ((String) value).substring(0, 16382) + StringDecoder.decode(""));
                                pendingEvents.add(
                                        new EventProperty(
                                                key,
                                                StringDecoder.decode("")
                                                        + key
                                                        + StringDecoder.decode("")
                                                        + value.toString()
                                                        + StringDecoder.decode("")));
                            }
                        } else {
                            // 其他属性最大长度8191
                            if (value instanceof String && ((String) value).length() > 8191) {
                                properties.put(key, ((String) value).substring(0, 8191) + StringDecoder.decode(""));
                                // 打印截断log和上传截断log
                                Logger5.debug(StringDecoder.decode("")
                                        + key
                                        + StringDecoder.decode("")
                                        + value.toString()
                                        + StringDecoder.decode(""));
                                pendingEvents.add(
                                        new EventProperty(
                                                key,
                                                StringDecoder.decode("")
                                                        + key
                                                        + StringDecoder.decode("")
                                                        + value.toString()
                                                        + StringDecoder.decode("")));
                            }
                        }
                        sanitizedProperties.put(key, value);
                    } else {
                        // A null value throws on toString here and is caught below, where it is
                        // queued with the shorter message that has no value text.
                        pendingEvents.add(
                                new EventProperty(
                                        key,
                                        StringDecoder.decode("")
                                                + key
                                                + StringDecoder.decode("")
                                                + value.toString()
                                                + StringDecoder.decode("")));
                    }
                } catch (Exception e) {
                    // An exception while handling one key queues an entry for that key, and the
                    // loop moves on to the next key.
                    pendingEvents.add(
                            new EventProperty(
                                    key,
                                    StringDecoder.decode("")
                                            + key
                                            + StringDecoder.decode("")));
                }

            }
        }

        return sanitizedProperties;
    }

    private static void enableAutoTrack2() {
        // Auto-tracks app start, app end and screen views, plus fragment screen views; an SDK
        // exception is only printed, so setup continues.
        try {
            List<SensorsDataAPI.AutoTrackEventType> eventTypeList = new ArrayList<>();
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_START);
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_END);
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_VIEW_SCREEN);
            SensorsDataAPI.sharedInstance().enableAutoTrack(eventTypeList);
            SensorsDataAPI.sharedInstance().trackFragmentAppViewScreen();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化神策sdk
     *
     * @param app
     */
    public static void initSdk(Application app, boolean isOpenStatistics, boolean isOpenDebug) {

        // The server URL depends on FeatureToggle.containsTargetHost(): the statistics service's
        // alternate URL when true, its normal URL otherwise.
        SAConfigOptions saConfigOptions = new SAConfigOptions(FeatureToggle.containsTargetHost() ? ConfigManager.getInstance().getStatisticsService().getAlternateServerUrl() : ConfigManager.getInstance().getStatisticsService().getServerUrl());
        saConfigOptions.enableHeatMap(true);
        saConfigOptions.enableLog(isOpenDebug);
        // With statistics off, the SDK starts with collection disabled and init is skipped, so no
        // identify or property fetch happens; all the setup below still runs.
        if (!isOpenStatistics) {
            saConfigOptions.disableDataCollect();
        }

        SensorsDataAPI.sharedInstance(app, saConfigOptions);
        // enabling and identifying need the SDK started with its options
        if (isOpenStatistics) {
            SensorsAnalytics.init(app);
        }

        String channel = ChannelUtils.getChannel(app);
        try {
            boolean firstLaunch = true;
            JSONObject profiler = new JSONObject();
            profiler.put(StringDecoder.decode(""), ConfigManager.getInstance().getStatisticsService().getStatisticsTag());
            profiler.put(StringDecoder.decode(""), channel);
            profiler.put(StringDecoder.decode(""), AppUtils.getAppName());
            // 激活
            String strKey = firstLaunchKey;
            // Defaults to true, so on the first launch profileSetOnce runs once and the flag is
            // then stored as false; later launches skip it.
            firstLaunch = PreferenceHelper.getBoolean(strKey, true);
            if (firstLaunch) {
                SensorsDataAPI.sharedInstance().profileSetOnce(profiler);
                PreferenceHelper.putBoolean(strKey, false);
            }
            // Any exception in this block is ignored, so a failure before registerSuperProperties
            // leaves none of these properties registered.
            JSONObject properties = new JSONObject();

            properties.put(StringDecoder.decode(""), ConfigManager.getInstance().getStatisticsService().getStatisticsTag());
            properties.put(StringDecoder.decode(""), channel);
            // true when ReportUtils.getOaid2() returns a non-empty string.
            properties.put(StringDecoder.decode(""), TextUtils.isEmpty(ReportUtils.getOaid2()) ? false : true);

            properties.put(StringDecoder.decode(""), ConfigManager.getInstance().getToolConfigService().getPrdId());
            properties.put(StringDecoder.decode(""), ChannelUtil.getChannel());
            // The version code is added twice, once as a string and once as a number, under
            // different keys.
            properties.put(StringDecoder.decode(""), String.valueOf(AppUtils.getAppVersionCode()));
            properties.put(StringDecoder.decode(""), channel);

            properties.put(StringDecoder.decode(""), AppUtils.getAppVersionCode());
            properties.put(StringDecoder.decode(""), 303);


            SensorsDataAPI.sharedInstance().registerSuperProperties(properties);
        } catch (Exception ignore) {

        }

        SensorsDataAPI.sharedInstance().setTrackEventCallBack(new SensorsDataTrackEventCallBack() {
            @Override
            public boolean onTrackEvent(String eventName, JSONObject eventProperties) {

                // For two specific event names this refreshes at most once per day-of-year value:
                // the stored day defaults to 0 and DAY_OF_YEAR starts at 1, so the first such
                // event always refreshes. Example: stored 40, today 41, so
                // PropertyFetcher.refresh() runs, a flush is posted 300 ms later, and 41 is
                // stored.
                if (eventName.equals(StringDecoder.decode("")) || eventName.equals(StringDecoder.decode(""))) {

                    Calendar cal = Calendar.getInstance();
                    int dayOfYear = cal.get(Calendar.DAY_OF_YEAR);

                    int prevDay = PreferenceHelper.getInt(StringDecoder.decode(""), 0);
                    if (dayOfYear != prevDay) {
                        PropertyFetcher.getInstance(app).refresh();
                        MainThreadRunner.postDelayed(() -> {
                            SensorsDataAPI.sharedInstance().flush();
                        }, 300L);
                        PreferenceHelper.putInt(StringDecoder.decode(""), dayOfYear);
                    }
                }
                return true;
            }
        });
        SensorsDataAPI.sharedInstance().addEventListener(new SAEventListener() {
            @Override
            public void trackEvent(JSONObject eventJson) {
                try {
                    // getString throws when the field is missing; that exception is only printed.
                    String event = eventJson.getString(StringDecoder.decode(""));
                    // After one specific event, a flush is posted through MainThreadRunner with a
                    // 1000 ms delay.
                    if (event.equals(StringDecoder.decode(""))) {
                        MainThreadRunner.postDelayed(() -> {
                            SensorsDataAPI.sharedInstance().flush();
                        }, 1000L);
                    }
                } catch (JSONException ignore) {
                    ignore.printStackTrace();
                }
            }

            @Override
            public void login() {
            }

            @Override
            public void logout() {
            }

            @Override
            public void identify() {
            }

            @Override
            public void resetAnonymousId() {
            }
        });

        // Logging follows isOpenDebug, matching the config option set above.
        SensorsDataAPI.sharedInstance().enableLog(isOpenDebug);
        enableAutoTrack2();
        // Runs on every initSdk call, under a fixed event name.
        trackInstallEvent();

        SensorsDataAPI.sharedInstance().enableReactNativeAutoTrack();
        SensorsDataAPI.sharedInstance().enableHeatMap();
    }

    private static void fetchAndReportPending(Context context) {
        // A null context does nothing; otherwise the application context is handed to
        // PropertyFetcher.
        if (null == context) return;

        // fetch properties
        PropertyFetcher.getInstance(context.getApplicationContext())
                .fetch(new IResponse<com.alibaba.fastjson.JSONObject>() {
                    @Override
                    public void onSuccess(com.alibaba.fastjson.JSONObject properties) {
                        // Fetched properties are sanitized, which may add pending entries, before
                        // being registered as super properties.
                        SensorsDataAPI.sharedInstance()
                                .registerSuperProperties(
                                        convertProperties(properties));

                        // The pending list is read 2000 ms later through MainThreadRunner, so
                        // entries added while sanitizing above are included; each entry is tracked
                        // as its own event carrying that entry's key and message.
                        MainThreadRunner.postDelayed(() -> {
                            try {
                                // report (pending) missing properties if any
                                JSONObject eventProps = new JSONObject();

                                // The raw list is cast to EventProperty; every entry this class
                                // adds is of that type.
                                for (EventProperty event : (List<EventProperty>) getPendingEvents()) {
                                    eventProps.put(StringDecoder.decode(""), event.getKey());
                                    eventProps.put(StringDecoder.decode(""), event.getMessage());
                                    track2(StringDecoder.decode(""), eventProps);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }, 2000L);
                    }

                    @Override
                    public void onFailure(String code, String error) {
                        Logger5.debug(StringDecoder.decode("")
                                + code
                                + StringDecoder.decode("")
                                + error);
                    }
                });
    }

    /**
     * 设置公共属性
     * @param value 公共属性Value
     */
    public static void registerStringProperty(String value) {
        // Registers one super property under a fixed key.
        try {
            JSONObject eventProps = new JSONObject();
            eventProps.put(StringDecoder.decode(""), value);
            SensorsDataAPI.sharedInstance().registerSuperProperties(eventProps);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Like registerStringProperty, but with a boolean value under its own fixed key.
     */
    public static void registerBooleanProperty(boolean value) {
        try {
            JSONObject eventProps = new JSONObject();
            eventProps.put(StringDecoder.decode(""), value);
            SensorsDataAPI.sharedInstance().registerSuperProperties(eventProps);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * x5内核WebView埋点
     * @param webView
     */
    public static void enableWebViewTracking(WebView webView){
        // A null WebView is ignored; otherwise the SDK's X5 WebView tracking is attached, with its
        // second flag set to true.
        if (webView != null)
        SensorsDataAPI.sharedInstance().showUpX5WebView(webView, true);
    }

    public static void trackEvent2(String value, String status) {

        // The third property is always an empty string; if building fails, the event is still
        // tracked with whatever properties were added.
        JSONObject eventProps = new JSONObject();
        try {
            eventProps.put(StringDecoder.decode(""), value);
            eventProps.put(StringDecoder.decode(""), status);
            eventProps.put(StringDecoder.decode(""), "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        track2(StringDecoder.decode(""), eventProps);
    }

    public static void track2(String key, JSONObject properties) {
        // A null or empty event name is dropped, and a null properties object becomes an empty
        // one, so the SDK always receives an object.
        if(TextUtils.isEmpty(key)){
            return;
        }
        if (properties == null) {
            properties = new JSONObject();
        }
        SensorsDataAPI.sharedInstance().track(key,properties);
    }


    //应用版本更新
    public static void trackAppVersionEvent(String currentAppVersion, String lastAppVersion) {
        JSONObject eventProps = new JSONObject();
        try {
            eventProps.put(StringDecoder.decode(""), currentAppVersion);
            // The previous version is added only when non-empty, so a run without one still
            // tracks; the Android SDK level is sent as a string.
            if (!StringUtils.isEmpty(lastAppVersion)) {
                eventProps.put(StringDecoder.decode(""), lastAppVersion);
            }
            eventProps.put(StringDecoder.decode(""), String.valueOf(Build.VERSION.SDK_INT));
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(""), eventProps);
        } catch (JSONException e) {
            e.printStackTrace();

        }
    }

    private static void trackInstallEvent() {
        // Tracks installation under a fixed event name through the SDK's trackInstallation.
        SensorsDataAPI.sharedInstance().trackInstallation(StringDecoder.decode(""));
    }




    //手机系统版本更新
    public static void trackOsVersionEvent(String currentOsVersion, String lastOsVersion) {
        JSONObject eventProps = new JSONObject();
        try {
            eventProps.put(StringDecoder.decode(""), currentOsVersion);
            // Same shape as trackAppVersionEvent: the previous OS version only when non-empty,
            // plus the SDK level as a string.
            if (!StringUtils.isEmpty(lastOsVersion)) {
                eventProps.put(StringDecoder.decode(""), lastOsVersion);
            }
            eventProps.put(StringDecoder.decode(""), String.valueOf(Build.VERSION.SDK_INT));
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(""), eventProps);
        } catch (JSONException e) {
            e.printStackTrace();

        }
    }


    /**
     * 属性的model
     */
    public static class EventProperty {
        /**
         * The property key the entry concerns, or a fixed text when the key itself was null or
         * empty.
         */
        private String key;
        /**
         * Reason text reported alongside the key.
         */
        private String message;

        /**
         * 构造函数
         *
         * @param key
         * @param message
         */
        public EventProperty(String key, String message) {
            this.key = key;
            this.message = message;
        }

        /**
         * 获取属性信息
         *
         * @return
         */
        public String getMessage() {
            return message;
        }

        /**
         * 获取属性名
         *
         * @return
         */
        public String getKey() {
            return key;
        }

        /**
         * 设置值信息
         *
         * @param message
         */
        public void setMessage(String message) {
            this.message = message;
        }

        /**
         * 设置属性名
         *
         * @param key
         */
        public void setKey(String key) {
            this.key = key;
        }
    }
}
