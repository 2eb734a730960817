/*
 * Singleton that fetches configuration over a Volley request built by ApiRequest2. The URL is the
 * API host plus a decoded path, and the request uses method 0, which is GET in Volley's numbering.
 * A successful JSON response is parsed into ConfigData with fastjson and passed on through
 * CallbackUtils; a failure passes on only the error message.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.adcore.installReminder.data.ConfigData;

import org.json.JSONObject;

public class ConfigFetcher {

    private final Context appContext;
    private static final String CONFIG_PATH = StringDecoder.decode("");

    private ConfigFetcher(Context context) {
        // Keeps the application context, so an Activity passed in is not retained by the
        // singleton.
        this.appContext = context.getApplicationContext();
    }


    private static volatile ConfigFetcher instance;

    /**
     * The context is only used on the first call; later calls ignore their argument.
     */
    public static ConfigFetcher getInstance(Context context) {
        if (instance == null) {
            synchronized (ConfigFetcher.class) {
                if (instance == null) {
                    instance = new ConfigFetcher(context);
                }
            }
        }
        return instance;
    }

    public void fetchConfig(final ResultCallback4<ConfigData> callback) {
        String url = RequestParams3.getApiHost() + CONFIG_PATH;

        ApiRequest2.builder(appContext).url(url).success(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // A parse failure here is not caught in this listener.
                ConfigData configData = JSON.parseObject(response.toString(),
                        ConfigData.class);
                CallbackUtils.callSuccess(callback, configData);
            }
        }).fail(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The message can be null when the VolleyError carries none.
                CallbackUtils.callFail(callback, error.getMessage());

            }
        }).method(0).build().request();
    }

}
