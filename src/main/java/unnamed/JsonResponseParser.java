/*
 * Forwards a response to its callback, skipping null on either side.
 */
package unnamed;

import org.json.JSONObject;

/**
 * Hands a server answer on to its callback.
 */
public class JsonResponseParser {

    /**
     * The callback runs on the calling thread, right away. A null response or callback gives no
     * call at all.
     */
    public static void parse(JSONObject response, JsonResponseCallback callback) {
        if (response != null && callback != null) {
            callback.onResult(response);
        }
    }
}
