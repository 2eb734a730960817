/*
 * Singleton event tracker. It builds one set of common properties and merges them with the locally
 * stored profile and each event's own properties, then hands the result to SensorsDataSender.
 * While PrivacyManager reports collection blocked, events are queued in pendingEvents instead of
 * being sent. initialize(false) then fills in the device id and common properties and replays the
 * queue. Every read and write of the profile store synchronizes on it, so a load-modify-save
 * sequence is not interleaved with another profile access.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.services.IModuleSceneAdService;
import com.obraren.sceneadsdk.base.utils.device.Machine;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.sensorsdata.EventType;
import com.obraren.sceneadsdk.sensorsdata.StatisticsDataAUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StatisticsManager {

    private static final String TAG = EncodedStrings.decode("");

    /**
     * Stays null when collection is blocked at construction, until initialize fills it.
     */
    private String deviceId = null;

    /**
     * An event queued while collection is blocked, kept until initialize replays it through
     * trackInternal.
     */
    public class TrackEvent {
        public EventType type;
        public String name;
        public JSONObject properties;

        public TrackEvent(EventType type, String name, JSONObject properties) {
            this.type = type;
            this.name = name;
            this.properties = properties;
        }
    }

    /**
     * Created on the first isSameDay call that finds a stored date.
     */
    private SimpleDateFormat dateFormat;

    /**
     * Holds the stored date string that isSameDay compares against.
     */
    private final SdkPreferenceStore dateStore;

    /**
     * 用户个人信息文件
     */
    private final ProfileStore profile;

    /**
     * Created on the first cached event and cleared after a replay.
     */
    private List<TrackEvent> pendingEvents;

    /**
     * 所有埋点请求都附带的属性信息
     */
    private Map<String, Object> commonProperties;

    private StatisticsManager() {
        // Device id and common properties are gathered only when collection is not blocked; both
        // stores are always created.
        if (!PrivacyManager.getInstance().isCollectionBlocked()) {
            deviceId = Machine.getDeviceAndroidId(SceneAdSdk.getApplication());
            commonProperties = buildCommonProperties();
        }
        profile = new ProfileStore();
        dateStore = new SdkPreferenceStore();
    }

    private void cacheEvent(EventType type, String name, JSONObject properties) {
        if (this.pendingEvents == null) {
            this.pendingEvents = new ArrayList<>();
        }

        this.pendingEvents.add(new TrackEvent(type, name, properties));
    }


    public static StatisticsManager getInstance() {
        // The holder's static field is created when the holder class is first initialized, and the
        // JVM does that only once, so every call returns the same instance.
        return SingletonHolder.getInstance();
    }

    public static class SingletonHolder {
        private static final StatisticsManager instance = new StatisticsManager();

        private SingletonHolder() {
        }

        public static StatisticsManager getInstance() {
            return instance;
        }
    }

    /**
     * 是否是同一天
     *
     * @param timestamp 时间戳
     * @return 是否是同一天
     */
    private boolean isSameDay(long timestamp) {
        final String date = dateStore.getValue();
        // With no stored date, the result is true.
        if (TextUtils.isEmpty(date)) {
            return true;
        }
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat(EncodedStrings.decode(""), Locale.getDefault());
        }

        // The timestamp is formatted with the lazily built pattern and compared as text with the
        // stored date.
        final String today = dateFormat.format(timestamp);
        return date.equals(today);
    }

    public void initialize(boolean enabled) {
        // Only false does anything: it reloads the device id and common properties, replays queued
        // events in their original order, then empties the queue.
        if (!enabled) {
            deviceId = Machine.getDeviceAndroidId(SceneAdSdk.getApplication());
            commonProperties = buildCommonProperties();

            if (pendingEvents != null) {
                for (TrackEvent event : pendingEvents) {
                    trackInternal(event.type, event.name, event.properties);
                }

                pendingEvents.clear();
            }

        }
    }

    /**
     * 获取自定义属性
     */
    private Map<String, Object> buildCommonProperties() {
        final Map<String, Object> props = new HashMap<>();

        // The first entry is a fixed pair of constants; the later entries are each added only when
        // their lookup succeeds or has a fallback.
        props.put(EncodedStrings.decode(""), EncodedStrings.decode(""));

        // Any failure in finding the ad service or reading its SDK version leaves those two
        // entries out.
        try {
            IModuleSceneAdService adService = ServiceLocator.getService(IModuleSceneAdService.class);
            String apkVersionName = adService.getSDKVersionName();
            String apkVersionCode = adService.getSDKVersionCode();
            props.put(EncodedStrings.decode(""), apkVersionName);
            props.put(EncodedStrings.decode(""), apkVersionCode);
        } catch (Exception e) {
        }

        // A null OS release is replaced by a fallback constant.
        props.put(EncodedStrings.decode(""), null == Build.VERSION.RELEASE ? EncodedStrings.decode("") : Build.VERSION.RELEASE);
        props.put(EncodedStrings.decode(""), StatisticsDataAUtils.getNetworkType());
        final String model = Build.MODEL;
        // An empty model is replaced by a constant; otherwise it is stored trimmed.
        if (TextUtils.isEmpty(model)) {
            props.put(EncodedStrings.decode(""), EncodedStrings.decode(""));
        } else {
            props.put(EncodedStrings.decode(""), model.trim());
        }

        try {
            PackageInfo packageInfo = SceneAdSdk.getApplication()
                    .getPackageManager()
                    .getPackageInfo(SceneAdSdk.getApplication().getPackageName(), 0);
            props.put(EncodedStrings.decode(""), packageInfo.versionName);
        } catch (Exception e) {
            // If the package lookup fails, the app version entry is left out and the error is only
            // logged.
            LogUtils.loge(TAG, EncodedStrings.decode(""));
            LogUtils.loge(TAG, e);
        }

        //屏幕方向 屏幕宽 屏幕高
        DisplayMetrics DisplayMetrics = SceneAdSdk.getApplication().getResources().getDisplayMetrics();
        int statisc_screen_width = DisplayMetrics.widthPixels;
        int statisc_screen_height = DisplayMetrics.heightPixels;

        try {
            //获得手机旋转方向
            WindowManager wm = (WindowManager) SceneAdSdk.getApplication().getSystemService(EncodedStrings.decode(""));
            Display rotatedDisplay = wm.getDefaultDisplay();
            int rotatDirection = rotatedDisplay.getRotation();

            // From API 17 the display's real size replaces the metrics size.
            if (Build.VERSION.SDK_INT >= 17) {
                Point point = new Point();
                rotatedDisplay.getRealSize(point);
                statisc_screen_width = point.x;
                statisc_screen_height = point.y;
            }

            // Width and height are computed by helpers that also receive the current rotation.
            props.put(EncodedStrings.decode(""), StatisticsDataAUtils.getScreenWidth(rotatDirection, statisc_screen_width, statisc_screen_height));
            props.put(EncodedStrings.decode(""), StatisticsDataAUtils.getScreenHeight(rotatDirection, statisc_screen_width, statisc_screen_height));
        } catch (Exception e) {
            // If the window service or display lookup fails, the unrotated metrics size is stored
            // instead.
            props.put(EncodedStrings.decode(""), statisc_screen_width);
            props.put(EncodedStrings.decode(""), statisc_screen_height);
        }
        // The device id entry is added only when an id was obtained.
        if (!TextUtils.isEmpty(deviceId)) {
            props.put(EncodedStrings.decode(""), deviceId);
        }

        // Wrapped unmodifiable because the one map is shared by every event; trackInternal copies
        // it into a new JSONObject each time.
        return Collections.unmodifiableMap(props);
    }

    /**
     * 上报方法
     *
     * @param eventType  事件类型
     * @param eventName  事件名称
     * @param properties 事件属性
     */
    private void trackInternal(EventType eventType, String eventName, JSONObject properties) {
        // Blocked events are queued unsent, and initialize replays them later.
        if (PrivacyManager.getInstance().isCollectionBlocked()) {
            cacheEvent(eventType, eventName, properties);
            return;
        }

        try {
            // 请求的json
            if (eventType.isTrack()) {
                // Properties are copied in order: common properties first, then the stored
                // profile, then the event's own.
                final JSONObject sendProperties = new JSONObject(commonProperties);

                // 读取本地profile中的内容
                {
                    // Locking the profile keeps this load from interleaving with mergeProfile,
                    // unsetProfile or resetProfile.
                    synchronized (profile) {
                        StatisticsDataAUtils.copyProperties(profile.load(), sendProperties);
                    }
                }

                // 事件中携带的属性
                StatisticsDataAUtils.copyProperties(properties, sendProperties);
                // 获取渠道号
                String channel = ChannelProvider.getChannel(SceneAdSdk.getApplication());
                // One entry holds whether the channel equals a fixed constant and the next holds
                // the channel itself; a null channel would throw here, outside the JSON catch.
                sendProperties.put(EncodedStrings.decode(""), channel.equals(EncodedStrings.decode("")));
                sendProperties.put(EncodedStrings.decode(""), channel);

                long currentTime = System.currentTimeMillis();
                // The same-day flag compares the current time with the stored date via isSameDay.
                sendProperties.put(EncodedStrings.decode(""), isSameDay(currentTime));

                //两边都有该属性时，使用commonProperties的数据
                if (sendProperties.has(EncodedStrings.decode("")) && commonProperties.containsKey(EncodedStrings.decode(""))) {
                    sendProperties.put(EncodedStrings.decode(""), commonProperties.get(EncodedStrings.decode("")));
                }

                SensorsDataSender.getInstance().track(eventName, sendProperties);
            } else if (eventType.isProfile()) {
                // Profile events carry only the given properties, without common or stored ones;
                // only PROFILE_SET and PROFILE_SET_ONCE reach the sender.
                final JSONObject sendProperties = new JSONObject();
                StatisticsDataAUtils.copyProperties(properties, sendProperties);
                if (eventType == EventType.PROFILE_SET) {
                    SensorsDataSender.getInstance().profileSet(sendProperties);
                } else if (eventType == EventType.PROFILE_SET_ONCE) {
                    SensorsDataSender.getInstance().profileSetOnce(sendProperties);
                }
            }
        } catch (JSONException e) {
            // A JSON error is printed and the event is dropped, not cached.
            e.printStackTrace();
        }
    }

    /**
     * 获取保存在本地的 <code>Profile</code>
     *
     * @return 本地保存的<code>Profile</code>
     */
    public JSONObject getProfile() {
        // Read under the same lock as every other profile access.
        synchronized (profile) {
            return profile.load();
        }
    }

    /**
     * 设置用户的一个或多个 {@code Profile}。
     *
     * @param properties {@link JSONObject} 对象，代表设置用户 Profile
     */
    public void profileSet(JSONObject properties) {
        // Sent without an event name; while collection is blocked it is queued like any other
        // event.
        trackInternal(EventType.PROFILE_SET, null, properties);
    }


    /**
     * 设置用户的一个或多个 Profile，只设置一次。
     *
     * @param properties {@link JSONObject} 对象，代表设置用户 {@code Profile}
     */
    public void profileSetOnce(JSONObject properties) {
        trackInternal(EventType.PROFILE_SET_ONCE, null, properties);
    }

    /**
     * 合并当前用户的一个或多个 Profile 到本地
     *
     * @param properties {@link JSONObject} 对象，代表设置用户 Profile
     */
    public void mergeProfile(JSONObject properties) {
        // Null properties are ignored. Otherwise load, merge and save happen as one locked step,
        // so a concurrent unset or reset cannot be lost in between.
        if (properties == null) {
            return;
        }
        synchronized (profile) {
            JSONObject profiles = profile.load();
            StatisticsDataAUtils.mergeProperties(properties, profiles);
            profile.save(profiles);
        }
    }


    /**
     * 追踪一个没有任何属性的事件
     *
     * @param eventId 事件名称
     */
    public void track(String eventId) {
        // An empty JSONObject is passed so the copy step in trackInternal always has a non-null
        // source.
        trackInternal(EventType.TRACK, eventId, new JSONObject());
    }

    /**
     * 追踪一个带有属性的事件
     *
     * @param eventId    事件名称
     * @param properties 事件的属性
     */
    public void trackWithProperties(String eventId, JSONObject properties) {
        trackInternal(EventType.TRACK, eventId, properties);
    }

    /**
     * 清空本地的 {@code profile}
     */
    public void resetProfile() {
        synchronized (profile) {
            // Saving an empty object clears all stored properties at once.
            profile.save(new JSONObject());
        }
    }

    /**
     * 清除单个用户属性
     *
     * @param property 属性名称
     */
    public void unsetProfile(String property) {
        synchronized (profile) {
            JSONObject profiles = profile.load();
            // JSONObject.remove does nothing for a missing name, so unsetting an absent property
            // just saves the profile unchanged.
            profiles.remove(property);
            profile.save(profiles);
        }
    }

}
