/*
 * Immutable pair of an envelope string and a body string, where the body can also be parsed as a
 * JSON object.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONObject;

public final class Letter {

    private final String envelope;
    private final String body;

    public Letter(String envelope, String body) {
        this.envelope = envelope;
        this.body = body;
    }

    public String getEnvelope() {
        return envelope;
    }

    public String getBody() {
        return body;
    }

    public JSONObject getBodyAsJson() {
        JSONObject jsonObject = null;

        // Returns null when the body is null or empty, or when it is not valid JSON. A parse error
        // is logged, not thrown.
        if (!TextUtils.isEmpty(body)) {
            try {
                jsonObject = new JSONObject(body);
            } catch (Exception e) {
                Logger6.e(e);
            }
        }

        return jsonObject;
    }

    @Override
    public String toString() {
        return String.format("<Letter envelop=%s body=%s>", envelope, body);
    }
}
