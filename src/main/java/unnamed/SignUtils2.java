/*
 * Adds a signature field to the JSON body in place; a failing put throws JSONException to the
 * caller.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Signs a request body: puts the digest of its fields into it.
 */
public final class SignUtils2 {

    private SignUtils2() {
    }

    public static void sign(JSONObject body) throws JSONException {
        // toString runs before put, so the signature covers only the fields already in the body.
        body.put(StringDecoder.decode(""), SignUtils.sign(body.toString()));
    }
}
