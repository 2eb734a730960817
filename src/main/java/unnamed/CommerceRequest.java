/*
 * Builds Volley requests for commerce data on top of BaseRequestHelper. Each load method resolves
 * a URL through getHostCommerceNew and passes the caller's listeners straight to the request
 * builder, so results reach the caller only through those listeners.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;

import org.json.JSONObject;

public class CommerceRequest extends BaseRequestHelper {
    private final String path = StringDecoder.decode("");

    public CommerceRequest(Context context) {
        super(context);
    }

    public void loadCommerceList(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // Sent as a GET, and the JSON response or error goes directly to the given listeners.
        String url = getHostCommerceNew(StringDecoder.decode(""));
        requestBuilder().url(url)
                .onSuccess(listener)
                .onFail(errorListener)
                .method(Request.Method.GET)
                .build()
                .request();
    }

    /**
     * Follows the same flow as loadCommerceList, but the request is sent as a POST and no body is
     * set here.
     */
    public void loadCommerceDetail(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getHostCommerceNew(StringDecoder.decode(""));
        requestBuilder().url(url)
                .onSuccess(listener)
                .onFail(errorListener)
                .method(Request.Method.POST)
                .build()
                .request();
    }


    /**
     * Supplies the function name that BaseRequestHelper declares, as a decoded constant.
     */
    @Override
    public String getFunName() {
        return StringDecoder.decode("");
    }
}
