/*
 * One method that takes the parsed JSON body of a response.
 */
package unnamed;

import org.json.JSONObject;

/**
 * Receives the body of a server answer.
 */
public interface JsonResponseCallback {
    void onResult(JSONObject root);
}
