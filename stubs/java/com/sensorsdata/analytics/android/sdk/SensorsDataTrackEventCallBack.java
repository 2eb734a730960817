// Stand-in for the Sensors Data analytics SDK: asked before each event is tracked.
package com.sensorsdata.analytics.android.sdk;

import org.json.JSONObject;

public interface SensorsDataTrackEventCallBack {

    boolean onTrackEvent(String eventName, JSONObject eventProperties);
}
