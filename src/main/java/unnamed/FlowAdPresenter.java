/*
 * Loads one ad slot through the scene ad SDK and shows it as soon as it loads. It maps the SDK's
 * callbacks onto the caller's listener.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;

/**
 * 应用自己的缓存页广告：加载一个广告位，展示后/失败时回调
 */
public final class FlowAdPresenter {

    private FlowAdPresenter() {
    }

    public static void showAd(Activity activity, View anchor, AdStateCallbacks.Listener listener, String adId) {
        // A one-element array lets the anonymous listener reach the worker that is still being
        // constructed, since a local variable captured by it must be effectively final.
        AdWorker[] worker = new AdWorker[1];
        // The sequence is load, then onAdLoaded, which calls show, then onAdShowed or a failure. A
        // load failure and a show failure both reach the listener as onAdFailed, so the listener
        // cannot tell them apart.
        worker[0] = new AdWorker(activity, new SceneAdRequest(adId), new AdWorkerParams(), new SimpleAdListener() {
            @Override
            public void onAdLoaded() {
                worker[0].show(activity);
            }

            @Override
            public void onAdShowed() {
                listener.onAdShown();
            }

            @Override
            public void onAdClosed() {
                listener.onAdClosed();
            }

            @Override
            public void onAdFailed(String msg) {
                listener.onAdFailed();
            }

            @Override
            public void onAdShowFailed() {
                listener.onAdFailed();
            }
        });
        worker[0].load();
    }
}
