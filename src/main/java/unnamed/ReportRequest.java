/*
 * Sends statistics to the stats host by POSTing a JSON object with four fields. The URL is built
 * from a fixed endpoint path through the helper, and the reply goes to the given listeners.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * 统计请求
 */
public class ReportRequest extends BaseRequestHelper {

    /**
     * Decoded once when the class loads and reused for every request.
     */
    private static final String endpointPath = StringDecoder.decode("");
    public ReportRequest(Context context) {
        super(context);
    }

    @Override
    public String getFunName() {
        return StringDecoder.decode("");
    }

    /**
     * Every path for this helper resolves against the stats host returned by RequestParams3.
     */
    @Override
    public String getUrl(String path, String gid) {
        return RequestParams3.makeToken(RequestParams3.getStatHost(), path, gid);
    }

    public void postRequest(String gid, String pkg, String data, String eventFlags,
            Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        // Post params to be sent to the server
        JSONObject params = new JSONObject();
        // A failed put is only printed, and the request is still sent with any fields that were
        // set.
        try {
            params.put(StringDecoder.decode(""), gid);
            params.put(StringDecoder.decode(""), pkg);
            params.put(StringDecoder.decode(""), data);
            params.put(StringDecoder.decode(""), eventFlags);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The URL comes from the single-argument getUrl with the fixed path, so the gid argument
        // reaches the server only inside the JSON body.
        ApiRequest2 request = this.requestBuilder().setUrl(getUrl(endpointPath)).setParams(params).setSuccessListener(listener).setErrorListener(errorListener).setMethod(1).build();
        request.send();
    }

}
