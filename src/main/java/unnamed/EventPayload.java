/*
 * Builds one analytics event as a JSON object through chained setters and hands it to
 * ReportManager under a fixed event key. Start with create(). Each setter puts one field under a
 * key decoded once at class load, then returns the same instance. A JSONException is logged and
 * the field is skipped, so the chain goes on. send dispatches the accumulated object, using the
 * application context from AdSpUtils.
 */
package unnamed;

import c.x.s.InsideGuideService;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class EventPayload{
    /**
     * eventKey names the event passed to dispatchEvent; the other four keys name fields inside
     * params.
     */
    private static final String eventKey, pageKey, actionKey, valueKey, timeKey;
    public static final String extraKey1, extraKey2, extraKey3, extraKey4;
    public static final String extraKey5, extraKey6, extraKey7, extraKey8;
    public static final String extraKey9, extraKey10, extraKey11, extraKey12;

    static {
        eventKey = StringDecoder.decode("");
        pageKey = StringDecoder.decode("");
        actionKey = StringDecoder.decode("");
        valueKey = StringDecoder.decode("");
        timeKey = StringDecoder.decode("");

        extraKey1 = StringDecoder.decode("");
        extraKey2 = StringDecoder.decode("");
        extraKey3 = StringDecoder.decode("");
        extraKey4 = StringDecoder.decode("");

        extraKey5 = StringDecoder.decode("");
        extraKey6 = StringDecoder.decode("");
        extraKey7 = StringDecoder.decode("");
        extraKey8 = StringDecoder.decode("");

        extraKey9 = StringDecoder.decode("");
        extraKey10 = StringDecoder.decode("");
        extraKey11 = StringDecoder.decode("");
        extraKey12 = StringDecoder.decode("");
    }

    /**
     * The log tag is InsideGuideService.TAG with a decoded suffix added.
     */
    private static final String logTag = InsideGuideService.TAG + StringDecoder.decode("");
    /**
     * One object per instance; setting the same field twice replaces the earlier value, since
     * JSONObject.put overwrites.
     */
    private final JSONObject params;

    /**
     * Private, so instances come only from create().
     */
    private EventPayload() {
        params = new JSONObject();
    }

    public static EventPayload create() {
        return new EventPayload();
    }

    public EventPayload setPage(String page) {
        try {
            params.put(pageKey, page);
        } catch (JSONException e) {
            // Failure is only logged; the field is left out and this is still returned.
            LogUtils.loge(logTag, e);
        }
        return this;
    }
    public EventPayload setAction(String action) {
        try {
            params.put(actionKey, action);
        } catch (JSONException e) {
            LogUtils.loge(logTag, e);
        }
        return this;
    }

    public EventPayload setValue(String value) {
        try {
            params.put(valueKey, value);
        } catch (JSONException e) {
            LogUtils.loge(logTag, e);
        }
        return this;
    }

    public EventPayload setTimestamp(long ts) {
        try {
            // Stored as a JSON number, not as a string.
            params.put(timeKey, ts);
        } catch (JSONException e) {
            LogUtils.loge(logTag, e);
        }
        return this;
    }

    public void send() {
        // params is passed by reference and never cleared, so a second send repeats the same
        // fields.
        ReportManager.getInstance(AdSpUtils.getAppContext()).dispatchEvent(
                eventKey, params
        );
    }
}
