/*
 * Sends a Volley JSON request whose body is the params object with the parsed body JSON added
 * under one decoded key, and turns the reply bytes into a JSONObject. withBody builds the body
 * string before the superclass constructor receives it. parseNetworkResponse then delivers either
 * the object or a ParseError.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * A JSON request of the ad SDK: sends the parameters with the signed device information (body),
 * answers with the server's JSON.
 */
public class VolleyJsonRequest extends JsonRequest<JSONObject> {

    public VolleyJsonRequest(int method, String url, JSONObject params, String body,
                             Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, int timeoutMs) {
        super(method, url, withBody(params, body), listener, errorListener);
        // A zero or negative timeout keeps the request's default retry policy. Otherwise the
        // request gets one retry, and backoff multiplier 1 doubles the wait: 5000 ms first, then
        // 10000 ms on the retry.
        if (timeoutMs > 0) {
            setRetryPolicy(new DefaultRetryPolicy(timeoutMs, 1, 1));
        }
    }

    private static String withBody(JSONObject params, String body) {
        try {
            // A non-null params is changed in place, so the caller's object also gains the extra
            // key.
            JSONObject request = params == null ? new JSONObject() : params;
            request.put(StringDecoder.decode(""), new JSONObject(body));
            return request.toString();
        } catch (JSONException e) {
            // Any JSONException happens before the key is added, so params goes out unchanged;
            // with no params there is no body at all.
            return params == null ? null : params.toString();
        }
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from the Content-Type header, or UTF-8 when none is named.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, StandardCharsets.UTF_8.name()));
            return Response.success(new JSONObject(json), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }
}
