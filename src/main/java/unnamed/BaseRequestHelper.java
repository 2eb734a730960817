package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.annimon.stream.Optional;
import com.annimon.stream.function.Consumer;
import com.obraren.sceneadsdk.base.net.BaseModel;

import org.json.JSONObject;

public abstract class BaseRequestHelper {
    public Context mContext;
    public RequestQueue mRequestQueue;

    public BaseRequestHelper(Context context) {
        mContext = context.getApplicationContext();
        mRequestQueue = VolleyQueues.getRequestQueue(mContext);
    }

    public abstract String getFunName();

    public void destroy() {
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(new RequestQueue.RequestFilter() {
                @Override
                public boolean apply(Request<?> request) {
                    return true;
                }
            });
            mRequestQueue = null;
        }
        mContext = null;
    }

    public <T extends BaseModel> void post(Object tag, String requestPath, Class<T> tClass, @Nullable Consumer<JSONObject> postData, @NonNull Consumer<Optional<T>> consumer) {
        ApiRequests.request(this, tag, Request.Method.POST, requestPath, tClass, postData, consumer);
    }

    public <T extends BaseModel> void get(Object tag, String requestPath, Class<T> tClass, @Nullable Consumer<JSONObject> postData, @NonNull Consumer<Optional<T>> consumer) {
        ApiRequests.request(this, tag, Request.Method.GET, requestPath, tClass, postData, consumer);
    }

    public ApiRequest2.RequestBuilder2 requestBuilder() {
        return ApiRequest2.RequestBuilder2.create(mContext, mRequestQueue);
    }

    public String getTag() {
        return this.getClass().getSimpleName();
    }

    public String getUrl(String path) {
        return getUrl(getFunName(), path);
    }

    public String getUrl(String funName, String path) {
        return CReporter2.buildUrl(getHost(), funName, path);
    }

    public String getNewUrl(String path) {
        return CReporter2.buildUrl(CReporter2.getHostBonus2(), getFunName(), path);
    }

    public String getHostXmsensors(String path) {
        return CReporter2.buildUrl(CReporter2.getHostXmSensors(), getFunName(), path);
    }

    public String getHostCommerceNew(String path) {
        return CReporter2.buildUrl(CReporter2.getHostBonus(), getFunName(), path);
    }

    public String getHost() {
        return CReporter2.getHost();
    }
}
