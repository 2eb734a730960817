/*
 * Single access point for network requests, holding the Application passed to init and a sender
 * created when first needed. Every request goes through request(client, params, callback): a null
 * client falls back to the stored sender, built from the stored application as a
 * DefaultRequestSender, so init should run before the first request. setClient replaces the stored
 * sender and immediately enqueues an event on it, and a Volley-style overload adapts listeners to
 * IResponse.
 */
package unnamed;

import android.app.Application;

import com.obraren.tool.network.response.IResponse;

public class RequestManager {

    private Application application;

    private RequestSender client;

    /**
     * Built once with whatever application init stored; a call before init passes null.
     */
    private RequestSender getOrCreateClient() {
        if (client == null) {
            client = new DefaultRequestSender(application);
        }
        return client;
    }

    public static RequestManager getInstance() {
        return Holder.getInstance();
    }

    /**
     * @param client 若client为空，则初始化为默认的DefaultRequestSender
     */
    public void setClient(RequestSender client, TrackEvent event) {
        if (client == null) {
            // A null argument gets a fresh default sender rather than keeping the existing one.
            client = new DefaultRequestSender(application);
        }

        this.client = client;
        this.client.enqueue(event);
    }

    public <T> HttpCall request(RequestSender client, RequestParams params, IResponse<T> callback) {
        // An explicit client serves only this call and is never stored.
        if (client == null) {
            client = getOrCreateClient();
        }
        return client.request(params, callback);
    }

    public <T> HttpCall request(RequestParams params, IResponse<T> callback) {
        return request(null, params, callback);
    }

    /** 请求应用的启动配置（地址为隐藏值），结果交给 Volley 式的回调 */
    public HttpCall request(com.android.volley.Response.Listener<org.json.JSONObject> listener,
                            com.android.volley.Response.ErrorListener errorListener) {
        RequestParams params = new RequestParams(RequestParams.GET, StringDecoder.decode(""), null, null);
        return request(params, new IResponse<org.json.JSONObject>() {
            @Override
            public void onSuccess(org.json.JSONObject response) {
                // Success passes the JSON object straight through; on failure the code is dropped
                // and only the message goes into the VolleyError.
                listener.onResponse(response);
            }

            @Override
            public void onFailure(String code, String error) {
                errorListener.onErrorResponse(new com.android.volley.VolleyError(error));
            }
        });
    }

    private RequestManager() {
    }

    public void init(Application application) {
        this.application = application;
    }

    /**
     * The JVM creates INSTANCE once, when getInstance first touches Holder.
     */
    public static class Holder {
        private static final RequestManager INSTANCE = new RequestManager();

        private Holder() {
        }

        public static RequestManager getInstance() {
            return INSTANCE;
        }
    }
}
