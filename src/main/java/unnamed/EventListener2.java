/*
 * Callbacks for tracked values, verifications, fetched config, a categorized result and a raw
 * response; most carry a success flag.
 */
package unnamed;

import org.json.JSONObject;

public interface EventListener2 {
    void onTrack(String event, String key, String value);

    void onVerify(String event, String value);

    void onConfig(boolean success, JSONObject config);

    void onResult(boolean success, String category, String tag, String label, String value, String extra, String message);

    void onResponse(boolean success, JSONObject response);
}
