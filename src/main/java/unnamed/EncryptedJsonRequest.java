package unnamed;

import android.content.Context;
import android.util.Base64;

import androidx.annotation.Nullable;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.lorvaria.base.CommonApp;
import com.lorvaria.base.utils.LogUtils;
import com.lorvaria.cleaner.net.CommonServerError;
import com.lorvaria.cleaner.net.CommonServerErrorEx;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * json请求通用类
 */

public class EncryptedJsonRequest extends JsonObjectRequest {

    public static final int RESPONSE_OK = 1;
    private Context context;
    private String url;
    private String body;
    private boolean retryEnabled = false;

    public EncryptedJsonRequest(int method, String url, @Nullable JSONObject jsonRequest, Response.Listener<JSONObject> listener, @Nullable Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.url = this.url;
        this.body = this.body;
        initRetryPolicy();
    }

    public static CommonServerErrorEx buildServerError(String url, String body, JSONObject response, JSONObject result, int status) {
        final int errorId = result.optInt(StringDecoder.decode(""));
        final String msg = result.optString(StringDecoder.decode(""));
        if (errorId == 4) {
            ThreadUtils2.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils3.showToast(AppContext.getContext(), msg);
                }
            });
        }
        CommonServerErrorEx error = new CommonServerErrorEx(StringDecoder.decode("") + result.toString());
        error.setStatus(status);
        error.setErrorCode(errorId);
        error.setMessage(msg);
        return error;
    }

    /**
     * 初始化重试策略
     */
    private void initRetryPolicy() {
        context = CommonApp.getInstance().getAppContext();
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(10000, 0, 0.0f);
        this.setRetryPolicy(retryPolicy);
    }

    @Override
    public void deliverResponse(JSONObject response) {
        LogHelper.logWithTag(StringDecoder.decode(""), StringDecoder.decode("") +
                url +
                StringDecoder.decode("") +
                body + "\n " + response.toString());
        try {
            JSONObject result = response.optJSONObject(StringDecoder.decode(""));
            if (result != null) {
                final int status = result.optInt(StringDecoder.decode(""));
                final int errorCode = result.optInt(StringDecoder.decode(""), 0);
                LogUtils.log(StringDecoder.decode(""), url);
                LogUtils.log(StringDecoder.decode(""), body);
                LogUtils.log(StringDecoder.decode(""), response.toString());
                if (status == RESPONSE_OK && errorCode == 0) {
                    super.deliverResponse(response);
                } else {
                    super.deliverError(buildServerError(url, body, response, result, status));
                }
            } else {
                boolean isOk = response.optBoolean(StringDecoder.decode(""));
                if (isOk) {
                    super.deliverResponse(response);
                } else {
                    int status = response.optInt(StringDecoder.decode(""));
                    int code = response.optInt(StringDecoder.decode(""));
                    String desc = response.optString(StringDecoder.decode(""));
                    CommonServerError error = new CommonServerError(response.toString());
                    error.setErrorCode(status);
                    error.setErrorCode(code != 0 ? code : status);
                    error.setMessage(desc);
                    super.deliverError(error);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            super.deliverError(new ParseError(e));
        }
    }

    public void setRetryEnabled(boolean value) {
        retryEnabled = value;
    }

    @Override
    public void deliverError(VolleyError error) {
        super.deliverError(error);
        LogHelper.logWithTag(StringDecoder.decode(""), StringDecoder.decode("") + error.getMessage() + "   " + url);
    }

    @Override
    public String getBodyContentType() {
        if (retryEnabled) {
            return StringDecoder.decode("") + getParamsEncoding();
        } else {
            return StringDecoder.decode("") + getParamsEncoding();
        }
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<String, String>();
        String mReportJson = ReportUtils2.buildReportJson(context).toString();
        if (DebugUtils.isDebugEnabled()) {
            LogUtils.e(StringDecoder.decode("") + mReportJson);
        }
        headers.put(StringDecoder.decode(""), mReportJson);
        return headers;
    }

    @Override
    public Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            String jsonString = BitmapSaver.bytesToString(response.data);
            Map<String, String> headers = response.headers;
            if (headers != null && headers.get(StringDecoder.decode("")) != null
                    && response.headers.get(StringDecoder.decode("")).startsWith(StringDecoder.decode(""))) {
                byte[] body = Base64.decode(jsonString.getBytes(), Base64.DEFAULT);
                final byte[] decryptBody = CryptoUtil.decrypt(body, StringDecoder.decode("").getBytes());
                jsonString = new String(decryptBody);
            }
            JSONObject json = new JSONObject(jsonString);
            return Response.success(json, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            e.printStackTrace();
            return Response.error(new ParseError(e));
        }
    }

    public EncryptedJsonRequest(String url, JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(url, body, listener, errorListener);
        this.url = url;
        this.body = body.toString();
        initRetryPolicy();
    }
}
