/*
 * A JSON request whose body is gzip-compressed before sending and which adds one extra header to
 * the parent's headers. The first constructor passes a try count of 0.
 */
package unnamed;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;

import java.util.Map;

import org.json.JSONObject;

public class CompressedJsonRequest extends VolleyJsonRequest {

    public CompressedJsonRequest(int method, String url, JSONObject jsonRequest, String tag, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, tag, listener, errorListener, 0);
    }

    public CompressedJsonRequest(int method, String url, JSONObject jsonRequest, String tag, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, int tryCount) {
        super(method, url, jsonRequest, tag, listener, errorListener, tryCount);
    }

    @Override
    public byte[] getBody() {
        byte[] data = super.getBody();
        // Compresses whatever bytes the parent produced from the JSON object, so the server
        // receives the compressed form only.
        byte[] compressData = FileUtils4.compressGzip(data);
        return compressData;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Changes the parent's header map in place, so the parent must return a mutable map.
        Map<String, String> headers = super.getHeaders();
        headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
        return headers;
    }
}
