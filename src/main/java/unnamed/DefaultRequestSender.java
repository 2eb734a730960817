/*
 * Sends RequestParams as JsonObjectRequests on its own Volley queue and reports each result to an
 * IResponse. Every request carries one tag object owned by the instance. cancel therefore drops
 * every request this sender has queued, while the HttpCall returned by request cancels only that
 * one. enqueue turns a TrackEvent into a POST body of its parameters plus its name and sends it
 * with callbacks that do nothing.
 */
package unnamed;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.obraren.tool.network.response.IResponse;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 默认的请求发送者：用 Volley 发送 JSON 请求，结果交给 IResponse
 */
public class DefaultRequestSender implements RequestSender {

    private final RequestQueue queue;
    /**
     * This object is used only for its identity; cancelAll(tag) matches every request of this
     * sender by it.
     */
    private final Object tag = new Object();

    public DefaultRequestSender(Context context) {
        queue = Volley.newRequestQueue(context.getApplicationContext());
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> HttpCall request(RequestParams params, IResponse<T> response) {
        // Any method other than RequestParams.POST is sent as GET.
        int method = params.getMethod() == RequestParams.POST ? Request.Method.POST : Request.Method.GET;
        // A null parameter map sends no body; otherwise the map becomes a JSON object.
        JSONObject body = params.getParams() == null ? null : new JSONObject(params.getParams());
        // The override below captures this map and returns it whenever Volley asks this request
        // for its headers.
        final Map<String, String> headers = params.getHeaders() == null ? new HashMap<>() : params.getHeaders();
        // On success, the JSONObject is cast to T without a check, so an IResponse of another type
        // fails where it uses the value. On failure, the HTTP status is passed as text, or "" when
        // there was no network response, along with the message, which String.valueOf turns into
        // "null" when absent.
        JsonObjectRequest request = new JsonObjectRequest(method, params.getUrl(), body,
                result -> response.onSuccess((T) result),
                error -> response.onFailure(error.networkResponse == null ? "" : String.valueOf(error.networkResponse.statusCode),
                        String.valueOf(error.getMessage()))) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return headers;
            }
        };
        request.setTag(tag);
        queue.add(request);
        // The returned HttpCall is this request's cancel method, so cancelling it leaves the
        // sender's other requests queued.
        return request::cancel;
    }

    /** 上报一个事件（上报地址为隐藏值） */
    @Override
    public void enqueue(TrackEvent event) {
        // The event's parameters are copied first and the name is put after them under a decoded
        // key, so a parameter with that key is overwritten by the name.
        HashMap<String, Object> body = new HashMap<>();
        if (event.getParams() != null) {
            body.putAll(event.getParams());
        }
        body.put(StringDecoder.decode(""), event.getName());
        request(new RequestParams(RequestParams.POST, StringDecoder.decode(""), null, body), new IResponse<JSONObject>() {
            @Override
            public void onSuccess(JSONObject response) {
            }

            @Override
            public void onFailure(String code, String error) {
            }
        });
    }

    @Override
    public void cancel() {
        // Cancels every pending request sent through this instance, including events queued by
        // enqueue.
        queue.cancelAll(tag);
    }
}
