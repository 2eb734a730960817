/*
 * Base for loaders that fetch one ad through the Mustang SDK service, using the source's app id
 * and this loader's position id. On success it records statistics on the returned plan, wraps the
 * ad in MustangNativeAdData with a shared listener proxy, flags the load as succeeded and notifies
 * the listener. On error it moves on to the next loader and records the failure. The proxy reports
 * the plan's first show and first click back to the service, guarded by the showed and clicked
 * flags.
 */
package com.obraren.sceneadsdk.mustangcore.adloaders;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.AdPlanDto;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.mustangcore.MustangSource;

import java.util.Map;

import unnamed.AdCallback;
import unnamed.AdSourceTypeMap;
import unnamed.MustangAd;
import unnamed.MustangAdService;
import unnamed.MustangNativeAdData;
import unnamed.MustangSdk;
import unnamed.StringDecoder;

public abstract class BaseMustangLoader extends AdLoader {

    private Map<String, Object> extraStatistics;
    /**
     * Assigned only in the success callback; while it is null, the proxy sends no show or click
     * reports.
     */
    public AdPlanDto adPlanDto;
    /**
     * This one instance is passed as both listener arguments of MustangNativeAdData, so show and
     * click events from the wrapped ad pass through it.
     */
    public BaseMustangLoader.AdListenerProxy listenerProxy = new BaseMustangLoader.AdListenerProxy();
    /**
     * Once true, later onAdShowed calls skip reportShow; clicked plays the same role for
     * reportClick.
     */
    public boolean showed;
    public boolean clicked;

    public BaseMustangLoader(Context context, AdSource adSource,
                             PositionConfigBean.PositionConfigItem configItem, IAdListener adListener,
                             AdWorkerParams adWorkerParams, String positionId) {
        super(context, adSource, configItem, adListener, adWorkerParams, positionId);
    }

    /** 获取MustangService */
    public MustangAdService getMustangService() {
        // The service is fetched from the SDK singleton on every call, using the loader's
        // application.
        return MustangSdk.getInstance(application).getAdService();
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceTypeMap.getAdSourceType(this);
    }

    @Override
    public Map<String, Object> getExtraStatistics() {
        return extraStatistics;
    }

    /**************************
     * 广告数据统计，这里设置 mPromotionPrdEcpm,
     * 并把统计对象设置到 dto 上
     **************************/
    public void applyStatistics(AdPlanDto dto) {
        // A null dto leaves mStatisticsAdBean untouched and attaches nothing.
        if (dto != null) {
            mStatisticsAdBean.setPromotionPrdEcpm(dto.getPromotionPrdEcpm());
            dto.setStatisticsAdBean(mStatisticsAdBean);
        }
    }

    @Override
    public void loadAfterInit() {
        LogUtils.logi(AD_LOG_TAG, StringDecoder.decrypt(""));
        // The cast requires this loader's source to be a MustangSource; any other source type
        // throws ClassCastException here.
        String appId = ((MustangSource) getSource()).getMustangAppId();

        getMustangService().loadAd(appId, positionId, new AdCallback<MustangAd>() {
            @Override
            public void onSuccess(MustangAd mustangAd, AdPlanDto dto) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decrypt(""));
                handleAdLoaded(mustangAd, dto);
                adPlanDto = dto;
                // A plan style of 0 leaves the loader's current adStyle in place; any other value
                // overrides it.
                if (dto.getAdStyle() != 0) {
                    adStyle = dto.getAdStyle();
                }
            }

            @Override
            public void onError(String msg) {
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decrypt("") + msg);
                // loadNext runs before loadFailStat, so the next loader is started before this
                // failure is recorded.
                loadNext();
                loadFailStat(msg);
            }
        });
    }

    private void handleAdLoaded(MustangAd mustangAd, AdPlanDto dto) {
        // 设置广告
        applyStatistics(dto);
        // The loader exposes the ad through nativeAdData, with listenerProxy receiving its show
        // and click callbacks.
        nativeAdData = new MustangNativeAdData(mustangAd, listenerProxy, listenerProxy);

        // loadSucceed is set before onAdLoaded fires, so a listener that checks it sees the load
        // as complete.
        loadSucceed = true;
        // 到这里说明广告完全加载完成了
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    public class AdListenerProxy extends SimpleAdListener {
        @Override
        public void onAdClicked() {
            super.onAdClicked();
            // Only the first click can report, and clicked is set even when adPlanDto is null, so
            // a click that arrives before the plan is stored suppresses any later click report.
            if (!clicked) {
                if (adPlanDto != null) {
                    String materialId = adPlanDto.getMaterialId();
                    String creativeId = adPlanDto.getCreativeId();
                    String sourceId = ((MustangSource) getSource()).getMustangAppId();
                    getMustangService().reportClick(sourceId, positionId, creativeId, materialId);
                }
            }
            clicked = true;
        }

        @Override
        public void onAdShowed() {
            super.onAdShowed();
            // Same rule as for clicks: the first show sets showed whether or not a report was
            // sent.
            if (!showed) {
                if (adPlanDto != null) {
                    String materialId = adPlanDto.getMaterialId();
                    String creativeId = adPlanDto.getCreativeId();
                    String sourceId = ((MustangSource) getSource()).getMustangAppId();
                    getMustangService().reportShow(sourceId, positionId, creativeId, materialId);
                }
            }
            showed = true;
        }
    }
}
