/*
 * Sends two POST requests (Volley method 1) through the builder inherited from BaseRequestHelper.
 * One posts an empty JSON object to a config endpoint. The other posts the URLs of a list of
 * EncryptedItem objects as a JSON array. Successful responses go to the caller's listener, if one
 * is given, and are logged under ReportCache.TAG. Failures are only logged, so the caller gets no
 * call at all on error. getUrl chooses the base address from the ad service's net mode.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.base.services.IModuleSceneAdService;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 配置请求类
 */

public final class ConfigRequest extends BaseRequestHelper {

    public ConfigRequest(Context context) {
        super(context);
    }

    public void fetchConfig(final Response.Listener<JSONObject> callback) {
        final String url = getUrl(StringDecoder.decode(""));
        requestBuilder()
                .method(1)
                .json(new JSONObject())
                .url(url)
                .success(new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // A null callback is allowed; the response is still logged.
                        if (callback != null) {
                            callback.onResponse(response);
                        }
                        LogUtils.logd(ReportCache.TAG, response == null ? StringDecoder.decode("") : response.toString());
                    }
                })
                .fail(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        LogUtils.loge(ReportCache.TAG, error == null ? StringDecoder.decode("") : error.getMessage());
                    }
                })
                .build()
                .request();
    }

    /**
     * items must not be null; only each item's getUrl() value goes into the array, in list order,
     * and an empty list sends an empty array.
     */
    public void uploadItems(List<EncryptedItem> items, final Response.Listener<JSONObject> callback) {
        JSONArray ja = new JSONArray();
        for (EncryptedItem en : items) {
            ja.put(en.getUrl());
        }
        final String url = getUrl(StringDecoder.decode(""));
        requestBuilder()
                .method(1)
                .jsonArray(ja)
                .url(url)
                .success(new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (callback != null) {
                            callback.onResponse(response);
                        }
                        LogUtils.logd(ReportCache.TAG, response == null ? StringDecoder.decode("") : response.toString());

                    }
                })
                .fail(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        LogUtils.loge(ReportCache.TAG, error == null ? StringDecoder.decode("") : error.getMessage());

                    }
                })
                .build()
                .request();
    }

    @Override
    public String getFunName() {
        return StringDecoder.decode("");
    }


    /**
     * Picks one of three decoded base strings by net mode: 0 takes the first, 2 the second, and
     * any other value the third. RequestParams3.makeToken then combines that base with funname and
     * content.
     */
    @Override
    public String getUrl(String funname, String content) {
        IModuleSceneAdService adService = ServiceLocator.getService(IModuleSceneAdService.class);
        String temp = adService.getNetMode() == 0 ? StringDecoder.decode("") : (adService.getNetMode() == 2 ? StringDecoder.decode("") : StringDecoder.decode(""));
        return RequestParams3.makeToken(temp, funname, content);
    }


}
