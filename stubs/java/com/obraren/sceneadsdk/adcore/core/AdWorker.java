// Stand-in for the maker's ad SDK (sceneadsdk): no ad network here, so every load answers "no ad" through the listener's onAdFailed and there is never an ad to show.
package com.obraren.sceneadsdk.adcore.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;

public class AdWorker {

    public static final String NO_AD = "no ad";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final SceneAdRequest request;
    private final AdWorkerParams params;
    private IAdListener listener;
    private boolean destroyed;

    public AdWorker(Context context, SceneAdRequest request, AdWorkerParams params, IAdListener listener) {
        this.request = request;
        this.params = params;
        this.listener = listener;
    }

    public void setAdListener(IAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        handler.post(() -> {
            if (!destroyed && listener != null) {
                listener.onAdFailed(NO_AD);
            }
        });
    }

    public void show(Context context) {
        if (!destroyed && listener != null) {
            listener.onAdShowFailed();
        }
    }

    /** The ad loaded last: none. */
    public Object getAdInfo() {
        return null;
    }

    public boolean isDestroy() {
        return destroyed;
    }

    public void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
    }
}
