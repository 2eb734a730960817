// Stand-in for the Sensors Data analytics SDK: no analytics server here; events pass the app's callback and listeners, then are dropped.
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;
import android.webkit.WebView;

import com.sensorsdata.analytics.android.sdk.listener.SAEventListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class SensorsDataAPI {

    public enum AutoTrackEventType {
        APP_START, APP_END, APP_CLICK, APP_VIEW_SCREEN
    }

    private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();

    private final List<SAEventListener> listeners = new ArrayList<>();
    private SensorsDataTrackEventCallBack trackEventCallBack;
    private boolean dataCollect = true;

    public static SensorsDataAPI sharedInstance() {
        return INSTANCE;
    }

    public static SensorsDataAPI sharedInstance(Context context, SAConfigOptions options) {
        INSTANCE.dataCollect = options.dataCollect;
        return INSTANCE;
    }

    public void track(String eventName, JSONObject properties) {
        if (!dataCollect) {
            return;
        }
        JSONObject props = properties == null ? new JSONObject() : properties;
        if (trackEventCallBack != null && !trackEventCallBack.onTrackEvent(eventName, props)) {
            return;
        }
        JSONObject event = new JSONObject();
        try {
            event.put("event", eventName);
            event.put("properties", props);
        } catch (JSONException ignored) {
        }
        for (SAEventListener listener : new ArrayList<>(listeners)) {
            listener.trackEvent(event);
        }
    }

    /**
     * Ignored in this stub, so tracked events never carry super properties. The real SDK merges
     * them into every event.
     */
    public void registerSuperProperties(JSONObject properties) {
    }

    public void setTrackEventCallBack(SensorsDataTrackEventCallBack callBack) {
        trackEventCallBack = callBack;
    }

    public void addEventListener(SAEventListener listener) {
        listeners.add(listener);
    }

    public void enableDataCollect() {
        dataCollect = true;
    }

    public void identify(String distinctId) {
        for (SAEventListener listener : new ArrayList<>(listeners)) {
            listener.identify();
        }
    }

    public void profileSetOnce(JSONObject properties) {
    }

    public void flush() {
    }

    public void enableLog(boolean enable) {
    }

    public void enableAutoTrack(List<AutoTrackEventType> eventTypeList) {
    }

    public void trackFragmentAppViewScreen() {
    }

    public void enableReactNativeAutoTrack() {
    }

    public void enableHeatMap() {
    }

    public void showUpX5WebView(WebView webView, boolean isSupportJellyBean) {
    }

    public void trackInstallation(String eventName) {
        // Tracks on every call here, unlike the real SDK, which records the installation event
        // only once per install.
        track(eventName, new JSONObject());
    }
}
