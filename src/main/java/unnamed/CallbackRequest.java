/*
 * Wraps a Volley JSON request: the nested Builder puts URL, method, body, timeout, retry policy
 * and error listener into a RequestBuilder2, and the constructor hands it to ApiRequest2. The
 * constructor also installs a combined success listener, which passes the last built params to the
 * secondary listener and then the server response to the main success listener. buildRequest
 * creates a CompressedJsonRequest whose callbacks log the exchange and then dispatch to the
 * success or error listener.
 */
package unnamed;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CallbackRequest extends ApiRequest2 {
    /**
     * The caller's main success listener, kept here because the inherited successListener field is
     * replaced by the combined lambda.
     */
    private final Response.Listener<JSONObject> successListener2;
    /**
     * On success this listener gets the request params from buildParams, not the server response.
     */
    private final Response.Listener<JSONObject> secondaryListener;
    /**
     * Last value returned by buildParams, read later by the combined success listener.
     */
    private JSONObject result;

    /**
     * Only the two success listeners stay in the Builder; every other setter forwards to
     * requestConfig, so calling a setter again overwrites its earlier value.
     */
    public static class Builder {
        private final RequestBuilder2 requestConfig;
        private Response.Listener<JSONObject> successListener;
        private Response.Listener<JSONObject> secondaryListener;

        public Builder(Context application) {
            requestConfig = ApiRequest2.builder(application);
        }

        public Builder setErrorListener(Response.ErrorListener errorListener) {
            requestConfig.setErrorListener(errorListener);
            return this;
        }

        public Builder setBody(JSONObject params) {
            requestConfig.setParams(params);
            return this;
        }

        public Builder setJsonArray(JSONArray jsonArray) {
            requestConfig.setArrayParams(jsonArray);
            return this;
        }

        public Builder setMethod(int method) {
            requestConfig.setMethod(method);
            return this;
        }

        public Builder setSuccessListener(Response.Listener<JSONObject> successListener) {
            this.successListener = successListener;
            return this;
        }

        public Builder setTimeout(int timeoutMs) {
            this.requestConfig.setTimeoutMs(timeoutMs);
            return this;
        }

        public Builder setUrl(String url) {
            requestConfig.setUrl(url);
            return this;
        }

        public CallbackRequest build() {
            return new CallbackRequest(this);
        }

        public Builder setRetryPolicy(DefaultRetryPolicy policy) {
            requestConfig.setRetryPolicy(policy);
            return this;
        }

        public Builder setSecondaryListener(Response.Listener<JSONObject> defaultListener) {
            this.secondaryListener = defaultListener;
            return this;
        }
    }

    /**
     * Logs method, URL, params, session id and response, then calls the inherited successListener,
     * which the constructor set to the combined lambda.
     */
    private void handleResponse(String jSessionId, JSONObject response) {
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + method);
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + url);
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + (this.defaultParams != null ? this.defaultParams.toString() : ""));
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + jSessionId);
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + (response != null ? response.toString() : ""));
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
        if (this.successListener != null) {
            this.successListener.onResponse(response);
        }
    }

    /**
     * Failure path: logs the error message, which is empty when error is null, and forwards to the
     * inherited errorListener if one is set.
     */
    private void handleError(String jSessionId, VolleyError error) {
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + method);
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + this.url);
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + (this.defaultParams != null ? this.defaultParams.toString() : ""));
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + jSessionId);
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + (error != null ? error.getMessage() : ""));
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
        if (this.errorListener != null) {
            this.errorListener.onErrorResponse(error);
        }
    }

    public CallbackRequest(Builder builder) {
        super(builder.requestConfig);
        this.successListener2 = builder.successListener;
        this.secondaryListener = builder.secondaryListener;
        // The secondary listener fires first and gets result, the params from the last buildParams
        // call; it gets null if buildParams never ran.
        this.successListener = response -> {
            if (secondaryListener != null) {
                secondaryListener.onResponse(result);
            }
            if (successListener2 != null) {
                successListener2.onResponse(response);
            }
        };
    }

    @Override
    public JSONObject buildParams() {
        // Caching the params lets the success path hand this same object to the secondary
        // listener.
        this.result = super.buildParams();
        return this.result;
    }

    @Override
    public Request<?> buildRequest(final String jSessionId, JSONObject params) {
        // jSessionId is captured in both callbacks, so the log lines for each reply carry the
        // session id of its request.
        Request<JSONObject> result = new CompressedJsonRequest(method, this.url, params, jSessionId, response -> handleResponse(jSessionId, response), error -> handleError(jSessionId, error), this.timeoutMs);
        if (this.retryPolicy != null) {
            result.setRetryPolicy(this.retryPolicy);
        } else {
            // Without a caller policy, Volley's DefaultRetryPolicy gets a 30000 ms timeout, 0
            // retries and a backoff multiplier of 1, so a failed request is not resent.
            result.setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1.0F));
        }
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + method);
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + this.url);
        // When array params are set they are logged instead of the object params.
        if (this.arrayParams != null) {
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + arrayParams.toString());
        } else {
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + (this.defaultParams != null ? this.defaultParams.toString() : ""));
        }
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + jSessionId);
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
        return result;
    }
}
