/*
 * Process-wide singleton that turns app and ad activity into named JSON events. Most report
 * methods build a JSONObject and pass it to dispatchEvent. dispatchEvent sends it through the
 * shared EventReporter2, or holds it in pendingEvents while the scene ad service reports Android
 * ID as disabled; flushPendingEvents(false) later replays the held events. The ad click, show and
 * config methods forward to AdEventReporter, and a few calls go straight to the service,
 * UploadManager or the UROI stats facade without the queue.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;
import com.obraren.sceneadsdk.base.services.IModuleSceneAdService;
import com.obraren.sceneadsdk.base.services.ISdkConfigService;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上报管理类
 */
public class ReportManager {

    /**
     * Created once by getInstance; every later call returns it and ignores the context passed in.
     */
    private static ReportManager instance;
    private Context appContext;
    private EventReporter2 eventStore;

    private ReportManager(Context context) {
        // Keeps the application context, so the static singleton does not hold on to the caller's
        // Activity or other short-lived context.
        appContext = context.getApplicationContext();
        eventStore = new EventReporter2(appContext);
    }

    public static ReportManager getInstance(Context context) {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner one stops two threads that both saw null from each building an instance.
        if (instance == null) {
            synchronized (ReportManager.class) {
                if (instance == null) {
                    instance = new ReportManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Matches the day-of-year field of the given time against the current time's, both in the
     * device's default calendar; a timestamp taken earlier today gives true.
     */
    private boolean isSameDay(long millis) {
        Calendar eventCal = Calendar.getInstance();
        eventCal.setTimeInMillis(millis);
        Calendar now = Calendar.getInstance();
        return eventCal.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Set from outside and used once: reportAppStart attaches it to the next start event and then
     * clears it.
     */
    private static volatile String sessionTag;
    /**
     * Created lazily on the first queued event and stays null until dispatchEvent has to defer
     * something.
     */
    private List<PendingEvent> pendingEvents;

    public static void setSessionTag(String sessionTag) {
        ReportManager.sessionTag = sessionTag;
    }

    public static String mergeExtras(String existingExtras, String key, String value) {
        try {
            // Parses the extras JSON, finds or creates a nested object under a fixed key, and
            // writes the key and the value into it under two fixed keys. If the input is not valid
            // JSON, the original string is returned unchanged.
            JSONObject root = new JSONObject(existingExtras);
            JSONObject innerExtras = root.optJSONObject(StringDecoder.decode(""));
            if (innerExtras == null) {
                innerExtras = new JSONObject();
                root.put(StringDecoder.decode(""), innerExtras);
            }
            innerExtras.put(StringDecoder.decode(""), key);
            innerExtras.put(StringDecoder.decode(""), value);
            return root.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return existingExtras;
    }

    private void addPendingEvent(String eventName, JSONObject data) {
        if (pendingEvents == null) {
            pendingEvents = new ArrayList<>();
        }
        pendingEvents.add(new PendingEvent(eventName, data));
    }

    /**
     * Matches the network name against three fixed names in turn; anything else, including null,
     * maps to ADN.other.
     */
    private UROIAdEnum.ADN toAdNetwork(String network) {
        if (StringDecoder.decode("").equals(network)) {
            return UROIAdEnum.ADN.bytedance_pangle;
        }
        if (StringDecoder.decode("").equals(network)) {
            return UROIAdEnum.ADN.gdt;
        }
        if (StringDecoder.decode("").equals(network)) {
            return UROIAdEnum.ADN.baidu;
        }
        return UROIAdEnum.ADN.other;
    }

    public void clearCache() {
        CacheManager.clearAll();
    }

    public void trackEvent3(String eventName, String param) {
        JSONObject data = new JSONObject();
        try {
            data.put(StringDecoder.decode(""), eventName);
            data.put(StringDecoder.decode(""), param);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Dispatch happens even if a put failed; the parameter is then applied and saved through
        // AnalyticsTracker2.
        dispatchEvent(StringDecoder.decode(""), data);
        AnalyticsTracker2.getInstance().applyValue(param);
        AnalyticsTracker2.getInstance().saveValue(param);
    }

    public void trackUrl(String partnerId, long timestamp) {
        // Nothing is sent for an empty partner URL, a non-positive timestamp, or a timestamp not
        // on the current day.
        if (TextUtils.isEmpty(partnerId) || timestamp <= 0) {
            LogUtils.logw(null, StringDecoder.decode(""));
            return;
        }
        if (!isSameDay(timestamp)) {
            LogUtils.logw(null, StringDecoder.decode(""));
            return;
        }
        // The partner string is parsed as a URL and gets two query parameters, the second being
        // the current time in milliseconds. The result goes to eventStore.sendRequest directly,
        // bypassing the pending queue.
        Uri.Builder builder = Uri.parse(partnerId).buildUpon();
        builder.appendQueryParameter(StringDecoder.decode(""), StringDecoder.decode(""));
        builder.appendQueryParameter(StringDecoder.decode(""), String.valueOf(System.currentTimeMillis()));
        String url = builder.build().toString();
        LogUtils.logi(null, StringDecoder.decode("") + url);
        eventStore.sendRequest(url);
    }

    public void flushData() {
        ReportCache.getInstance(appContext).flushData();
    }

    public void reportUroiAd(String sceneId, @NonNull String adId, @NonNull UROIAdEnum.Operate operate,
                             @NonNull String adNetwork, @Nullable Double revenue, @Nullable String sourceType) {
        // Reporting requires the scene ad service to say the UROI SDK is initialised; otherwise
        // only a warning is logged.
        IModuleSceneAdService service = ServiceLocator.getService(IModuleSceneAdService.class);
        if (!service.hasCsjUroiSdkInit()) {
            LogUtils.logw(null, StringDecoder.decode(""));
            return;
        }
        UroiEvent.Builder builder = new UroiEvent.Builder()
                .setAdId(adId)
                .setOperate(operate)
                .setAdn(toAdNetwork(adNetwork))
                .setIsShow(operate == UROIAdEnum.Operate.ad_show)
                .setSceneId(sceneId)
                .setSdkVersion(String.valueOf(service.getSDKVersionCode()));

        // The source type is mapped only when given; an empty one leaves that builder field unset.
        if (!TextUtils.isEmpty(sourceType)) {
            builder.setSourceType(AdSourceTypeMapper.map(sourceType));
        }

        // Union type applies only to click and show operations. A revenue of 0.05 sets
        // waterfall_target and revenue "0.05"; a null or zero revenue sets unknown_price with no
        // revenue.
        if (operate == UROIAdEnum.Operate.ad_click || operate == UROIAdEnum.Operate.ad_show) {
            if (revenue != null && revenue != 0) {
                builder.setUnionType(UROIAdEnum.UnionType.waterfall_target);
                builder.setRevenue(String.valueOf(revenue));
            } else {
                builder.setUnionType(UROIAdEnum.UnionType.unknown_price);
            }
        }
        UroiStatsFacade.onAdEvent(builder.build());
    }

    public void flushPendingEvents(boolean shouldDiscard) {
        // Passing true does nothing and leaves the queue as it is. Each replayed event goes
        // through dispatchEvent's Android ID check again.
        if (!shouldDiscard && pendingEvents != null) {
            for (PendingEvent item : pendingEvents) {
                dispatchEvent(item.eventName, item.eventData);
            }
            // The queue is emptied only after every stored event has been dispatched.
            pendingEvents.clear();
        }
    }

    public void reportEventList(List<String> events) {
        JSONObject data = new JSONObject();
        try {
            StringBuilder combined = new StringBuilder();
            // Each name becomes its own key set to true and is also appended to a joined string,
            // followed by a separator.
            for (String e : events) {
                data.put(e, true);
                combined.append(e).append(StringDecoder.decode(""));
            }
            // Drops the single trailing separator after the last name, so two names a and b give
            // a, separator, b. An empty list stores an empty joined string; a null list throws
            // outside the JSONException handler.
            if (events.size() > 0) {
                combined.deleteCharAt(combined.length() - 1);
            }
            data.put(StringDecoder.decode(""), combined.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dispatchEvent(StringDecoder.decode(""), data);
    }

    /**
     * This method and the reportAdClick, reportSceneAd and reportAdEvent methods below pass their
     * arguments unchanged to the AdEventReporter singleton built on the application context,
     * instead of calling dispatchEvent here.
     */
    public void reportAdConfig(int sceneAdId, String sceneId, String adIds, String strategy, String params) {
        AdEventReporter.getInstance(appContext).reportAdConfig(sceneAdId, sceneId, adIds, strategy, params);
    }

    public void reportError(int sceneAdId, String sceneId, String adId, String errorMsg) {
        try {
            JSONObject data = new JSONObject();
            data.put(StringDecoder.decode(""), sceneAdId);
            data.put(StringDecoder.decode(""), sceneId);
            data.put(StringDecoder.decode(""), adId);
            if (!TextUtils.isEmpty(errorMsg)) {
                data.put(StringDecoder.decode(""), errorMsg);
            }
            dispatchEvent(StringDecoder.decode(""), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void reportAdRequest(int sceneAdId, SceneAdRequest request, String extra1, String extra2, long timeout, Map<String, Object> extras) {
        try {
            JSONObject data = new JSONObject();
            data.put(StringDecoder.decode(""), sceneAdId);
            // request must not be null: its getters are called without a check, and a
            // NullPointerException would escape the JSONException handler.
            data.put(StringDecoder.decode(""), request.getAdProductId());
            data.put(StringDecoder.decode(""), extra1);
            data.put(StringDecoder.decode(""), extra2);
            data.put(StringDecoder.decode(""), request.getEntrance());
            data.put(StringDecoder.decode(""), request.getSource());
            data.put(StringDecoder.decode(""), ServiceLocator.getService(ISdkConfigService.class).getCity());
            if (timeout > 0) {
                data.put(StringDecoder.decode(""), timeout);
            }
            // Extra entries are copied last, so a key that matches a field written above replaces
            // it.
            if (extras != null) {
                for (Map.Entry<String, Object> entry : extras.entrySet()) {
                    data.put(entry.getKey(), entry.getValue());
                }
            }
            dispatchEvent(StringDecoder.decode(""), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void reportAdClick(SceneAdRequest request, String eventType, String sceneId, int adId, @Nullable Map<String, Object> extras) {
        AdEventReporter.getInstance(appContext).reportAdClick(request, eventType, sceneId, adId, extras);
    }

    public void reportAdClickWithExtras(SceneAdRequest request, String adNw, String sceneId, int adId,
                                        Map<String, Object> extras, Map<String, Object> more) {
        AdEventReporter.getInstance(appContext).reportAdClickWithExtras(request, adNw, sceneId, adId, extras, more);
    }

    public void reportSceneAd(SceneAdRequest request, String adNw, String sceneId, int adId, @Nullable Map<String, Object> extras) {
        AdEventReporter.getInstance(appContext).reportSceneAd(request, adNw, sceneId, adId, extras);
    }

    public void reportSceneAdWithExtras(SceneAdRequest request, String adNw, String sceneId, int adId,
                                        Map<String, Object> extras, Map<String, Object> more) {
        AdEventReporter.getInstance(appContext).reportSceneAdWithExtras(request, adNw, sceneId, adId, extras, more);
    }

    public void reportAdEvent(String report, String adNw, String sceneId, int adId, @Nullable Map<String, Object> extras) {
        AdEventReporter.getInstance(appContext).reportAdEvent(report, adNw, sceneId, adId, extras);
    }

    public void reportLaunch() {
        // Sends the launch event with null data; while queued, the null payload is stored as it
        // is.
        dispatchEvent(StringDecoder.decode(""), null);
    }

    public void reportAction(String eventName, String event, String sceneAdId) {
        // An empty action value sends nothing; the scene ad ID and the event name are added only
        // when non-empty.
        if (TextUtils.isEmpty(event)) {
            return;
        }
        try {
            JSONObject data = new JSONObject();
            data.put(StringDecoder.decode(""), event);
            if (!TextUtils.isEmpty(sceneAdId)) {
                data.put(StringDecoder.decode(""), sceneAdId);
            }
            if (!TextUtils.isEmpty(eventName)) {
                data.put(StringDecoder.decode(""), eventName);
            }
            dispatchEvent(StringDecoder.decode(""), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void trackDefaultEvent() {
        // Goes straight to the scene ad service, so this event is not held back by dispatchEvent's
        // queue.
        ServiceLocator.getService(IModuleSceneAdService.class).trackEvent(StringDecoder.decode(""), null);
    }

    public void reportWithExtras(String adType, JSONObject extras) {
        try {
            // A null extras gets a fresh object; a non-null one is modified in place, so the
            // caller's object keeps the added ad type key.
            if (extras == null) {
                extras = new JSONObject();
            }
            extras.put(StringDecoder.decode(""), adType);
            dispatchEvent(StringDecoder.decode(""), extras);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void reportDuration(String source, long durationMs) {
        try {
            JSONObject data = new JSONObject();
            data.put(StringDecoder.decode(""), source);
            data.put(StringDecoder.decode(""), durationMs);
            dispatchEvent(StringDecoder.decode(""), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void reportAppStart(String source) {
        try {
            JSONObject data = new JSONObject();
            data.put(StringDecoder.decode(""), source);
            // The session tag is attached at most once and then cleared, so only the first start
            // event after setSessionTag carries it.
            if (!TextUtils.isEmpty(sessionTag)) {
                data.put(StringDecoder.decode(""), sessionTag);
                sessionTag = null;
            }
            dispatchEvent(StringDecoder.decode(""), data);
            // The same data object also goes to UploadManager, which is called whatever the state
            // of the pending queue.
            UploadManager.getInstance().execUpload(appContext, StringDecoder.decode(""), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void reportUpload(String event, String type) {
        try {
            JSONObject data = new JSONObject();
            data.put(StringDecoder.decode(""), event);
            if (!TextUtils.isEmpty(type)) {
                data.put(StringDecoder.decode(""), type);
            }
            dispatchEvent(StringDecoder.decode(""), data);
            // As in reportAppStart, the event goes both through dispatchEvent and directly to
            // UploadManager.
            UploadManager.getInstance().execUpload(appContext, StringDecoder.decode(""), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void reportJsonEvent(String eventName, JSONObject extras) {
        try {
            // As in reportWithExtras, the caller's object gains the event name key.
            if (extras == null) {
                extras = new JSONObject();
            }
            extras.put(StringDecoder.decode(""), eventName);
            dispatchEvent(StringDecoder.decode(""), extras);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void reportSimpleEvent(String eventName) {
        try {
            JSONObject data = new JSONObject();
            data.put(StringDecoder.decode(""), eventName);
            dispatchEvent(StringDecoder.decode(""), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void reportStatus(String status) {
        try {
            JSONObject data = new JSONObject();
            data.put(StringDecoder.decode(""), status);
            dispatchEvent(StringDecoder.decode(""), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void reportMap(String eventName, Map<?, ?> params) {
        try {
            // A null map dispatches the event with null data; a conversion failure is printed and
            // nothing is dispatched.
            JSONObject data = params == null ? null : new JSONObject(params);
            dispatchEvent(eventName, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dispatchEvent(String eventName, JSONObject data) {
        // While the scene ad service reports Android ID as disabled, events are held in memory in
        // order of arrival; otherwise they go to EventReporter2 at once.
        if (ServiceLocator.getService(IModuleSceneAdService.class).isDisableAndroidId()) {
            addPendingEvent(eventName, data);
        } else {
            eventStore.sendEvent(eventName, data);
        }
    }

    public void reportPair(String key, String value) {
        JSONObject data = new JSONObject();
        try {
            data.put(StringDecoder.decode(""), key);
            data.put(StringDecoder.decode(""), value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Dispatched even if a put threw, with whatever fields were written.
        dispatchEvent(StringDecoder.decode(""), data);
    }

    /**
     * Queued event record; eventData may be null, as for the launch event.
     */
    public class PendingEvent {
        public String eventName;
        public JSONObject eventData;

        public PendingEvent(String name, JSONObject data) {
            this.eventName = name;
            this.eventData = data;
        }
    }
}
