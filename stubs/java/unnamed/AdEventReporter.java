// Stand-in for the ad statistics server (sceneadsdk ad events): takes the ad events and sends nothing.
package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;

import java.util.Map;

public final class AdEventReporter {

    private static final AdEventReporter INSTANCE = new AdEventReporter();

    private AdEventReporter() {
    }

    public static AdEventReporter getInstance(Context context) {
        return INSTANCE;
    }

    public void reportAdConfig(int sceneAdId, String sceneId, String adIds, String strategy, String params) {
    }

    public void reportAdClick(SceneAdRequest request, String eventType, String sceneId, int adId, Map<String, Object> extras) {
    }

    public void reportAdClickWithExtras(SceneAdRequest request, String adNw, String sceneId, int adId, Map<String, Object> extras, Map<String, Object> more) {
    }

    public void reportSceneAd(SceneAdRequest request, String adNw, String sceneId, int adId, Map<String, Object> extras) {
    }

    public void reportSceneAdWithExtras(SceneAdRequest request, String adNw, String sceneId, int adId, Map<String, Object> extras, Map<String, Object> more) {
    }

    public void reportAdEvent(String report, String adNw, String sceneId, int adId, Map<String, Object> extras) {
    }
}
