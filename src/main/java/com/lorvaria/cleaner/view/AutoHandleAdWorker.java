/*
 * Builds an AdWorker from a plain ad position id by wrapping the id in a SceneAdRequest. Loading,
 * showing and the listener callbacks are left to the base AdWorker.
 */
package com.lorvaria.cleaner.view;

import android.app.Activity;

import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;

/**
 * An ad worker for an ad position given by its id.
 */
public class AutoHandleAdWorker extends AdWorker {

    public AutoHandleAdWorker(Activity activity, String adId, AdWorkerParams params, IAdListener listener) {
        super(activity, new SceneAdRequest(adId), params, listener);
    }
}
