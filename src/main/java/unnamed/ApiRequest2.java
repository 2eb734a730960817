/*
 * Wraps one Volley JSON request. RequestBuilder2 gathers url, method, params, listeners, timeout,
 * retry policy and queue, and build() hands them to the ApiRequest2 constructor. send() or
 * sendEncoded() then makes a body with buildBody and picks the params with buildParams.
 * buildRequest turns both into a VolleyJsonRequest, which is added to the queue. Responses and
 * errors come back through handleResponse and handleError, which log the request and forward to
 * the listeners set on the builder.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.encode.EncodeUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求对象，统一封装请求参数和返回，默认使用 POST 请求
 * 使用方法：
 * <pre>{@code
 *  ApiRequest2.builder(context)
 *      .setUrl(url)
 *      .setParams(params)
 *      .setSuccessListener(successListener)
 *      .setErrorListener(errorListener)
 *      .build()
 *      .send();
 * }</pre>
 */
public class ApiRequest2 {

    public static final String TAG = StringDecoder.decode("");
    public Context context;
    public RequestQueue requestQueue;
    public JSONObject defaultParams;
    public JSONArray arrayParams;
    public Response.Listener<JSONObject> successListener;
    public Response.ErrorListener errorListener;
    @NonNull
    public String url;
    public int timeoutMs;
    public int method;
    public DefaultRetryPolicy retryPolicy;

    /**
     * Reads each builder value through RequestBuilder2's static accessors. build() calls this
     * after defaulting params, so defaultParams is non-null when created that way.
     */
    public ApiRequest2(RequestBuilder2 builder) {
        this.defaultParams = RequestBuilder2.getParams(builder);
        this.arrayParams = RequestBuilder2.getArrayParams(builder);
        this.url = RequestBuilder2.getUrl(builder);
        this.successListener = RequestBuilder2.getSuccessListener(builder);
        this.errorListener = RequestBuilder2.getErrorListener(builder);
        this.context = RequestBuilder2.getContext(builder);
        this.retryPolicy = RequestBuilder2.getRetryPolicy(builder);
        this.requestQueue = RequestBuilder2.getRequestQueue(builder);
        this.method = RequestBuilder2.getMethod(builder);
        this.timeoutMs = RequestBuilder2.getTimeoutMs(builder);
    }

    /**
     * Runs for each successful response. It logs the method, url, default params, the body that
     * was sent and the response. It then passes the response to successListener; with no listener
     * the result is only logged.
     */
    private void handleResponse(String requestBody,JSONObject response) {
        LogUtils.logv(TAG,StringDecoder.decode(""));
        LogUtils.logv(TAG,StringDecoder.decode(""));
        LogUtils.logv(TAG,StringDecoder.decode("")+method);
        LogUtils.logv(TAG,StringDecoder.decode("")+url);
        LogUtils.logv(TAG,StringDecoder.decode("")+(defaultParams!=null?defaultParams.toString():""));
        LogUtils.logv(TAG,StringDecoder.decode("")+requestBody);
        LogUtils.logv(TAG,StringDecoder.decode("")+(response!=null?response.toString():""));
        LogUtils.logv(TAG,StringDecoder.decode(""));

        if (successListener != null) {
            successListener.onResponse(response);
        }
    }

    /**
     * Error counterpart of handleResponse: the same request details are logged with the error
     * message (empty text for a null error) before errorListener is called, if set.
     */
    private void handleError(String requestBody, VolleyError error) {
        LogUtils.logv(TAG,StringDecoder.decode(""));
        LogUtils.logv(TAG,StringDecoder.decode(""));
        LogUtils.logv(TAG,StringDecoder.decode("")+method);
        LogUtils.logv(TAG,StringDecoder.decode("")+url);
        LogUtils.logv(TAG,StringDecoder.decode("")+(defaultParams!=null?defaultParams.toString():""));
        LogUtils.logv(TAG,StringDecoder.decode("")+requestBody);
        LogUtils.logv(TAG,StringDecoder.decode("")+(error!=null?error.getMessage():""));
        LogUtils.logv(TAG,StringDecoder.decode(""));

        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
    }

    /**
     * Binds the builder to the queue VolleyQueues returns for this context; send() later adds the
     * request to that queue.
     */
    public static RequestBuilder2 builder(Context context) {
        return RequestBuilder2.create(context,VolleyQueues.getRequestQueue(context));
    }

    /**
     * body is the JSON text from buildBody and jsonObject the wrapped params from buildParams. The
     * callbacks capture body so the response and error logs can show what was sent.
     */
    public Request<?> buildRequest(final String body,JSONObject jsonObject) {
        Request<JSONObject> request = new VolleyJsonRequest(method,url,jsonObject,body,
                response -> handleResponse(body,response),
                error -> handleError(body,error),timeoutMs);

        // A builder-supplied policy wins; otherwise Volley's DefaultRetryPolicy(30000, 1, 1) gives
        // a 30-second initial timeout, one retry and a backoff multiplier of 1.
        if(retryPolicy!=null){
            request.setRetryPolicy(retryPolicy);
        }else {
            request.setRetryPolicy(new DefaultRetryPolicy(30 * 1000,1,1));
        }

        LogUtils.logv(TAG,StringDecoder.decode(""));
        LogUtils.logv(TAG,StringDecoder.decode(""));
        LogUtils.logv(TAG,StringDecoder.decode("")+method);
        LogUtils.logv(TAG,StringDecoder.decode("")+url);
        // Logs arrayParams whenever it is non-null, otherwise defaultParams; the params actually
        // sent are chosen separately by buildParams.
        if(arrayParams!=null){
            LogUtils.logv(TAG,StringDecoder.decode("")+arrayParams.toString());
        }else {
            LogUtils.logv(TAG,StringDecoder.decode("")+(defaultParams!=null?defaultParams.toString():""));
        }
        LogUtils.logv(TAG,StringDecoder.decode("")+body);
        LogUtils.logv(TAG,StringDecoder.decode(""));

        return request;
    }

    /**
     * Uses EncodeUtils.bodyDigest for the body. A JSONException from buildBody is printed and
     * nothing is queued, so neither listener is ever called for that attempt.
     */
    public final void send() {
        try {
            Request request = buildRequest(buildBody(false),buildParams());
            requestQueue.add(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as send, except the digest comes from EncodeUtils.encryptedBodyDigest.
     */
    public final void sendEncoded() {
        try {
            Request request = buildRequest(buildBody(true),buildParams());
            requestQueue.add(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts from the object RequestParams3.buildDeviceInfo returns and adds the current time in
     * milliseconds under a decoded key. The digest is then computed from the object with that time
     * already in it and stored under another decoded key. SignUtils2.sign receives the finished
     * object and its return value is unused, so any effect it has must land in jsonObject or
     * elsewhere. Moving the digest step before the timestamp, or signing before the digest,
     * changes what each later step sees.
     */
    public String buildBody(boolean needEncode) throws JSONException {
        JSONObject jsonObject = RequestParams3.buildDeviceInfo(context);
        jsonObject.put(StringDecoder.decode(""), System.currentTimeMillis());
        String encodedKey = needEncode?
                EncodeUtils.encryptedBodyDigest(jsonObject):
                EncodeUtils.bodyDigest(jsonObject);
        jsonObject.put(StringDecoder.decode(""), encodedKey);
        SignUtils2.sign(jsonObject);
        return jsonObject.toString();
    }

    /**
     * A non-empty arrayParams takes priority; a null or zero-length array falls back to
     * defaultParams. For example, an empty JSONArray with params {a:1} sends the wrapped object.
     */
    public JSONObject buildParams() {
        if (arrayParams != null && arrayParams.length() > 0) {
            return RequestParams3.wrapArray(arrayParams);
        }
        return RequestParams3.wrapObject(defaultParams);
    }

    /**
     * Collects request settings with method defaulting to POST and timeoutMs to 0. requestQueue
     * and context are set only through create.
     */
    public static class RequestBuilder2 {
        private int method = Request.Method.POST;
        private int timeoutMs = 0;
        private JSONObject params;
        private JSONArray arrayParams;
        private String url;
        private Context context;
        private Response.Listener<JSONObject> successListener;
        private Response.ErrorListener errorListener;
        private DefaultRetryPolicy retryPolicy;
        private RequestQueue requestQueue;

        private RequestBuilder2(Context context) {
            this.context = context;
        }

        /**
         * This and the following static accessors let the ApiRequest2 constructor read the private
         * fields.
         */
        public static JSONObject getParams(RequestBuilder2 builder) {
            return builder.params;
        }

        public static JSONArray getArrayParams(RequestBuilder2 builder) {
            return builder.arrayParams;
        }

        public static String getUrl(RequestBuilder2 builder) {
            return builder.url;
        }

        public static Response.Listener getSuccessListener(RequestBuilder2 builder) {
            return builder.successListener;
        }

        public static Response.ErrorListener getErrorListener(RequestBuilder2 builder) {
            return builder.errorListener;
        }

        public static Context getContext(RequestBuilder2 builder) {
            return builder.context;
        }

        public static DefaultRetryPolicy getRetryPolicy(RequestBuilder2 builder) {
            return builder.retryPolicy;
        }

        public static RequestQueue getRequestQueue(RequestBuilder2 builder) {
            return builder.requestQueue;
        }

        public static int getMethod(RequestBuilder2 builder) {
            return builder.method;
        }

        public static int getTimeoutMs(RequestBuilder2 builder) {
            return builder.timeoutMs;
        }

        public static RequestBuilder2 create(Context context,RequestQueue requestQueue){
            RequestBuilder2 builder = new RequestBuilder2(context);
            builder.requestQueue = requestQueue;
            return builder;
        }

        public RequestBuilder2 setErrorListener(Response.ErrorListener errorListener) {
            this.errorListener = errorListener;
            return this;
        }

        public RequestBuilder2 setParams(JSONObject params) {
            this.params = params;
            return this;
        }

        public RequestBuilder2 setArrayParams(JSONArray arrayParams){
            this.arrayParams = arrayParams;
            return this;
        }

        public RequestBuilder2 setMethod(int method) {
            this.method = method;
            return this;
        }

        public RequestBuilder2 setSuccessListener(Response.Listener<JSONObject> successListener) {
            this.successListener = successListener;
            return this;
        }

        public RequestBuilder2 setTimeoutMs(int timeoutMs) {
            this.timeoutMs = timeoutMs;
            return this;
        }

        public RequestBuilder2 setUrl(String url) {
            this.url = url;
            return this;
        }

        /**
         * A missing params becomes an empty JSONObject so buildParams always has an object to
         * wrap. A null url throws IllegalArgumentException. The setters may be called in any order
         * before this.
         */
        public ApiRequest2 build() {
            if (params == null) {
                params = new JSONObject();
            }
            if (url == null) {
                throw new IllegalArgumentException(StringDecoder.decode(""));
            }
            return new ApiRequest2(this);
        }

        public RequestBuilder2 setRetryPolicy(DefaultRetryPolicy retryPolicy) {
            this.retryPolicy = retryPolicy;
            return this;
        }
    }
}
