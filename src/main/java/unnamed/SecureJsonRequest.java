/*
 * Volley JSON request that logs its URL and body, sends one header carrying a report JSON built
 * from the application, and checks the server's reply before delivering it. parseNetworkResponse
 * turns the body bytes into text, decrypts it when a response header value starts with a given
 * prefix, and parses the JSON. deliverResponse then checks a boolean status field and either
 * passes the object to the listener or wraps it in a CommonServerError delivered as an error. The
 * third constructor wires in SuccessDispatcher and ErrorDispatcher, so a RequestCallback receives
 * results on the main thread. Every constructor sets a 30-second timeout with no retries.
 */
package unnamed;

import android.util.Base64;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.lorvaria.cleaner.base.CleanerApplication;
import com.lorvaria.cleaner.net.CommonServerError;

import org.json.JSONObject;

/**
 * 增加header的jsonrequest
 */
public class SecureJsonRequest extends JsonObjectRequest {

    public static final int DEFAULT_FLAG = 1;

    public SecureJsonRequest(int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        // Logs the URL behind a decoded label; the body is logged only when present, because
        // toString on null would throw.
        LogHelper.log(StringDecoder.decode("")+url);
        if(jsonRequest != null) {
            LogHelper.log(StringDecoder.decode("")+jsonRequest.toString());
        }
        setDefaultRetryPolicy();
    }

    /**
     * 默认的重试机制
     */
    private void setDefaultRetryPolicy() {
        // 30000 ms per attempt, zero retries and a zero backoff multiplier, so a slow server fails
        // after one timeout and is not called again.
        setRetryPolicy(new DefaultRetryPolicy(30 * 1000, 0, (float)0));
    }

    public SecureJsonRequest(String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // Without a method argument, JsonObjectRequest picks POST when a body is given and GET
        // when it is null.
        super(url, jsonRequest, listener, errorListener);
        LogHelper.log(StringDecoder.decode("")+url);
        if(jsonRequest != null) {
            LogHelper.log(StringDecoder.decode("")+jsonRequest.toString());
        }
        setDefaultRetryPolicy();
    }

    public SecureJsonRequest(String url, JSONObject bodyData, RequestCallback callback) {
        // Both dispatchers wrap the same callback, so that callback sees either outcome.
        super(url, bodyData, new SuccessDispatcher(callback), new ErrorDispatcher(callback));
        setDefaultRetryPolicy();
        LogHelper.log(StringDecoder.decode("")+url);
        // String concatenation turns a null body into the text null, so no null check is needed
        // here.
        LogHelper.log(StringDecoder.decode("")+bodyData);
    }

    @Override
    public void deliverResponse(JSONObject response) {
        LogHelper.log(StringDecoder.decode("")+response);

        // optBoolean gives false for a missing field, so such replies take the error path.
        boolean result = response.optBoolean(StringDecoder.decode(""));

        if(result) {
            super.deliverResponse(response);
        } else {
            // optInt and optString fall back to 0 and an empty string when the fields are absent.
            int errCode =  response.optInt(StringDecoder.decode(""));
            String errMsg = response.optString(StringDecoder.decode(""));
            CommonServerError commonServerError = new CommonServerError(StringDecoder.decode("")+response.toString());

            commonServerError.setStatus(result);
            commonServerError.setErrorCode(errCode);
            commonServerError.setMessage(errMsg);

            // super.deliverError hands the error to the ErrorListener, so server-reported failures
            // reach the same listener as network failures.
            super.deliverError(commonServerError);
        }
    }

    @Override
    public String getBodyContentType() {
        // Replaces the content type that Volley sends with the body.
        return StringDecoder.decode("");
    }

    /**
     * 获取发送的头部
     */
    @Override
    public java.util.Map<java.lang.String,java.lang.String> getHeaders() throws AuthFailureError {

        java.util.Map<java.lang.String,java.lang.String> headerMap = new java.util.HashMap<>();

        // The report JSON is built once for this log line and again for the header value.
        String headerData = ReportUtils2.buildReportJson(CleanerApplication.get()).toString();
        LogHelper.log(StringDecoder.decode("")+headerData);

        // Only this one header is sent; the base implementation's headers are not merged in.
        headerMap.put(StringDecoder.decode(""), ReportUtils2.buildReportJson(CleanerApplication.get()).toString());
        return headerMap;
    }

    @Override
    public Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // Converts the raw response bytes to text before the decryption check.
            String jsonString = BitmapSaver.bytesToString(response.data);

            // These null checks let a response with no headers, or without the matching header, be
            // parsed as plain JSON.
            if(response.headers != null
                    && response.headers.get(StringDecoder.decode("")) != null
                    && response.headers.get(StringDecoder.decode("")).startsWith(StringDecoder.decode(""))) {
                // The body is treated as Base64 text, decoded to bytes, and decrypted with a key
                // taken from a decoded string; the plaintext becomes the JSON text.
                byte[] data = CryptoUtil.decrypt(Base64.decode(jsonString.getBytes(), Base64.DEFAULT),
                        StringDecoder.decode("").getBytes());
                jsonString = new String(data);
            }
            LogHelper.log(response.headers.toString());
            LogHelper.log(StringDecoder.decode("")+jsonString);
            // The cache entry comes from the response headers, so Volley's caching follows the
            // server's cache directives.
            return Response.success(new JSONObject(jsonString), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception je) {
            // Any failure, including bad Base64, a decryption error or invalid JSON, becomes a
            // ParseError for the error listener.
            return Response.error(new ParseError(je));
        }
    }
}
