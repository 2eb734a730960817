/*
 * Loads and shows one banner ad through the mediation SDK's TTBannerView for the positionId held
 * by the base loader. loadAfterInit creates the view, sets its refresh interval and close button,
 * and attaches a listener that logs each event and forwards show, click and close to adListener.
 * It then passes loadBannerAd to the inherited t. A failed load records the failure and moves on
 * with loadNext, while a successful load reports onAdLoaded. doShow then adds the view to the
 * container from params, and destroy releases both the base loader and the view.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.banner.TTAdBannerListener;
import com.bytedance.msdk.api.banner.TTAdBannerLoadCallBack;
import com.bytedance.msdk.api.banner.TTBannerView;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.csjmediationcore.adloaders.BaseCsjMediationLoader;

public class CsjBannerLoader extends BaseCsjMediationLoader {

    /**
     * Null until loadAfterInit runs, so doShow depends on that call having come first.
     */
    private TTBannerView bannerView;

    public CsjBannerLoader(Context context, AdSource adPlatform, PositionConfigBean.PositionConfigItem ad, IAdListener adListener, AdWorkerParams adLoader, String positionId) {
        super(context, adPlatform, ad, adListener, adLoader, positionId);
    }

    @Override
    public void loadAfterInit() {
        bannerView = new TTBannerView(context, positionId);
        // 设置刷新轮播间隔
        bannerView.setRefreshTime(9999);
        // 允许关闭
        bannerView.setAllowShowCloseBtn(true);
        bannerView.setTTAdBannerListener(new TTAdBannerListener() {
            @Override
            public void onAdShow() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                // On show, the view's ad network platform id and rit id go to r before the
                // listener hears of it.
                r(bannerView.getAdNetworkPlatformId(), bannerView.getAdNetworkRitId());
                // adListener can be null, so each event that forwards to it checks first.
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onAdClicked() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onAdOpened() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
            }

            @Override
            public void onAdLeftApplication() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
            }

            @Override
            public void onAdClosed() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }
        });

        // The listener is attached before loadBannerAd runs, so the events of the first load reach
        // it.
        t(() -> loadBannerAd());
    }

    @Override
    public void doShow(Activity context) {
        // The Activity argument is not used; the banner goes into the container supplied by
        // params.
        params.getBannerContainer().addView(bannerView.getBannerView());
    }

    private void loadBannerAd() {
        // The slot asks for deep-link support, banner size 6 and an image size of 300 by 150.
        AdSlot adSlot = new AdSlot.Builder().setSupportDeepLink(true)
            .setBannerSize(6)
            .setImageAdSize(300, 150)
            .build();

        bannerView.loadAd(adSlot, new TTAdBannerLoadCallBack() {

            @Override
            public void onAdFailedToLoad(AdError adError) {
                // The message joins the SDK error code and message with the third-party SDK code
                // and message, so the log and the failure stat both show both layers.
                String msg = adError.code + StringDecoder.decode("") + adError.message + StringDecoder.decode("") + adError.thirdSdkErrorCode + StringDecoder.decode("") + adError.thirdSdkErrorMessage;
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + msg);
                loadFailStat(msg);
                // The failure is recorded before handing over to loadNext.
                loadNext();
            }

            @Override
            public void onAdLoaded() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    @Override
    public void destroy() {
        // The base cleanup runs first; the null check covers a destroy that arrives before
        // loadAfterInit ever created the view.
        super.destroy();

        if (bannerView != null) {
            bannerView.destroy();
        }
    }
}
