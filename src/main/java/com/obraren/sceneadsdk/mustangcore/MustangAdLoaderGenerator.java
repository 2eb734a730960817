/*
 * Chooses the ad loader for one ad source and position. It reads the source type and ad type and
 * logs them, then returns null for any source whose type does not match a fixed decoded name,
 * ignoring case. A matching source is passed on unchanged to LoaderFactory, and its result, which
 * may itself be null, is logged and returned to the caller.
 */
package com.obraren.sceneadsdk.mustangcore;

import android.content.Context;

import androidx.annotation.Keep;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.loader.IAdComponentLoaderGenerator;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import unnamed.LoaderFactory;
import unnamed.StringDecoder;

@Keep
public class MustangAdLoaderGenerator implements IAdComponentLoaderGenerator {

    @Override
    public AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem configItem, IAdListener adListener, AdWorkerParams adWorkerParams, String logTag) {
        // A null source gives an empty type and a null config item gives ad type -1, so the
        // logging and the type check below need no null checks of their own.
        String sourceType = adSource != null ? adSource.getSourceType() : "";
        int adType = configItem != null ? configItem.getAdType() : -1;
        String logitag = StringDecoder.decrypt("") + logTag;
        LogUtils.logi(logitag, StringDecoder.decrypt("") + sourceType + StringDecoder.decrypt(
                "") + adType);
        if (!sourceType.equalsIgnoreCase(StringDecoder.decrypt(""))) {
            LogUtils.loge(logitag, StringDecoder.decrypt("") + sourceType + StringDecoder.decrypt(""));
            // On a mismatch the caller gets null rather than an exception, so callers must handle
            // a null loader.
            return null;
        }
        // The factory receives the caller's original logTag, not the prefixed logitag used for
        // logging here.
        AdLoader loader = LoaderFactory.create(context, adSource, configItem, adListener, adWorkerParams, logTag);
        if (loader != null) {
            LogUtils.logi(logitag, StringDecoder.decrypt("") + loader.getClass().getSimpleName());
        } else {
            LogUtils.logw(logitag, StringDecoder.decrypt("") + adType + StringDecoder.decrypt(""));
        }

        return loader;
    }
}
