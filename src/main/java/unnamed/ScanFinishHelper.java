/*
 * Loads an ad for the given position and shows it over the activity once loaded. The listener
 * hears onShow when the ad appears, onClose after the user dismisses it, and onFinish when loading
 * or showing fails. Every path that ends the ad destroys the worker before the listener is called.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;

/**
 * Shows the ad of a finished scan over its page; the listener hears whether it showed and closed,
 * or whether there was none and the page goes on.
 */
public final class ScanFinishHelper {

    private ScanFinishHelper() {
    }

    public static void show(final Activity activity, View anchor, final ScanFinishCallbacks.Listener listener, String position) {
        // A one-element array lets the listener, created inside the constructor call, reach the
        // worker that is assigned afterwards.
        final AdWorker[] worker = new AdWorker[1];
        worker[0] = new AdWorker(activity, new SceneAdRequest(position), new AdWorkerParams(), new SimpleAdListener() {
            @Override
            public void onAdLoaded() {
                // If the activity is gone by the time loading finishes, the ad is dropped and the
                // listener hears nothing.
                if (!AppContext.isContextDestroyed(activity)) {
                    worker[0].show(activity);
                } else {
                    worker[0].destroy();
                }
            }

            @Override
            public void onAdShowed() {
                listener.onShow();
            }

            @Override
            public void onAdClosed() {
                worker[0].destroy();
                listener.onClose();
            }

            @Override
            public void onAdFailed(String msg) {
                worker[0].destroy();
                listener.onFinish();
            }

            @Override
            public void onAdShowFailed() {
                worker[0].destroy();
                listener.onFinish();
            }
        });
        // Loading starts here. All listener calls arrive later through the SimpleAdListener
        // overrides above.
        worker[0].load();
    }
}
