/*
 * Declares the operations an ad initializer must offer, most of them taking the Application:
 * one-time setup and supplying SceneAdParams, switching ads on and off, flags and a channel value,
 * and preloading. Two calls answer asynchronously through IResponse callbacks instead of returning
 * a value.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.tool.network.response.IResponse;

public interface AdInitializer {

    void initialize(Context context, boolean firstOption, String value, boolean secondOption,
                    IResponse<Object> response);

    void setupApp(Application application);

    SceneAdParams getAdParams(Application application);

    void startAds(Application application);

    void stopAds(Application application);

    void setPrivacy(Application application, boolean enabled);

    void setDebug(Application application, boolean enabled);

    void preloadAds(Application application);

    void checkAdConfig(Context context, IResponse<Boolean> response);

    void setChannel(Application application, String value);

}
