/*
 * Ad source that reports a fixed decoded type name and stores the app id from the SDK params
 * during init, then marks itself initialised. It treats no ad id as a video ad and every ad id as
 * cacheable.
 */
package com.obraren.sceneadsdk.mustangcore;

import android.content.Context;

import androidx.annotation.Keep;

import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;

import unnamed.StringDecoder;

@Keep
public class MustangSource extends AdSource {

    /**
     * Null until init runs; loaders read it through getMustangAppId.
     */
    private String mustangAppId;

    public String getMustangAppId() {
        return mustangAppId;
    }

    @Override
    public String getSourceType() {
        return StringDecoder.decrypt("");
    }

    @Override
    public void init(Context context, SceneAdParams sceneAdParams) {
        mustangAppId = sceneAdParams.getMustangAppId();

        initSucceed();
    }

    @Override
    public boolean isVideoAd(int adId) {
        return false;
    }

    @Override
    public boolean canCache(int adId) {
        return true;
    }
}
