/*
 * Lazily creates one shared instance that requests preload configuration from a URL built once
 * from the API host. The response is parsed into a PreloadConfig and handed to the caller's
 * ResultCallback4 through CallbackUtils, while a failed request passes on only the error's
 * message.
 */
package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.predownload.PreloadConfig;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

public class PreloadManager {
    private final static String logTag = StringDecoder.decode("");
    private String url;
    /**
     * Being volatile makes the double-checked locking in getInstance work, so no thread can see a
     * reference to an instance that is only partly constructed.
     */
    private static volatile PreloadManager instance = null;

    private PreloadManager() {
        // The URL is built once here, so if the API host changes later this instance keeps the old
        // address.
        url = RequestParams3.getApiHost() + StringDecoder.decode("") + StringDecoder.decode("");
    }

    public static PreloadManager getInstance() {
        if (instance == null) {
            synchronized (PreloadManager.class) {
                if (instance == null) {
                    instance = new PreloadManager();
                }
            }
        }
        return instance;
    }

    private static String defaultValue() {
        return StringDecoder.decode("");
    }

    public void loadPreloadConfig(Context context, final ResultCallback4<PreloadConfig> resultCallback) {
        ApiRequest2.builder(context)
                .url(url)
                .method(0)
                .success(response -> {
                    LogUtils.logi(null, StringDecoder.decode("") + response.toString());
                    PreloadConfig config = PreloadConfig.parseJson(response);
                    LogUtils.logi(null, StringDecoder.decode("") + config);
                    // The success and failure paths both report to the caller only through
                    // CallbackUtils, so the callback receives exactly one result per request.
                    CallbackUtils.callSuccess(resultCallback, config);
                })
                .fail(error -> CallbackUtils.callFail(resultCallback, error.getMessage()))
                .build()
                .request();
    }
}
