/*
 * A thin wrapper that builds one AdWorker for a given ad id and forwards the listener, load, show
 * and destroy calls to it. The worker is created once in the constructor and kept for the
 * wrapper's whole life; after destroy it is not rebuilt.
 */
package com.lorvaria.cleaner.ad;

import android.app.Activity;

import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;

/**
 * 激励视频广告位：预加载，加载好后展示
 */
public class VideoAdWorker {

    private final AdWorker adWorker;

    public VideoAdWorker(Activity activity, String adId) {
        adWorker = new AdWorker(activity, new SceneAdRequest(adId), new AdWorkerParams(), null);
    }

    public void setAdListener(IAdListener listener) {
        adWorker.setAdListener(listener);
    }

    public void preload() {
        adWorker.load();
    }

    public void show(Activity activity) {
        adWorker.show(activity);
    }

    public void destroy() {
        adWorker.destroy();
    }
}
