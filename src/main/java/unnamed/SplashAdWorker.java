/*
 * Ad source that loads a splash ad through an ad SDK's loader and later shows it in the container
 * from the worker params. loadAfterInit creates the loader with a listener and only loads. When
 * the SDK reports the ad ready, the listener keeps the ad, records the eCPM and tells adListener
 * it loaded, and doShow then displays the ad. Platform error details are saved when reported, so
 * the error callback can include them in its failure stat. destroy releases the loader.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.meishu.sdk.core.ad.splash.ISplashAd;
import com.meishu.sdk.core.ad.splash.SplashAdListener;
import com.meishu.sdk.core.ad.splash.SplashAdLoader;
import com.meishu.sdk.core.loader.AdLoader;
import com.meishu.sdk.core.loader.AdPlatformError;
import com.meishu.sdk.core.loader.InteractionListener;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;

public class SplashAdWorker extends BaseAdSource {

    /**
     * Set only in onAdReady; doShow depends on it being non-null.
     */
    private ISplashAd splashAd;
    /**
     * Created in loadAfterInit and read in onAdReady for the price.
     */
    private SplashAdLoader splashLoader;

    public SplashAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem sdkParam, IAdListener adListener, AdWorkerParams params, String adPosition) {
        super(context, adSource, sdkParam, adListener, params, adPosition);
    }

    @Override
    public void loadAfterInit() {

        // canLoad comes from the base class; when it is false, nothing is requested here.
        if (canLoad()) {
            SplashAdListener splashAdListener = new SplashAdListener() {
                @Override
                public void onAdLoaded(ISplashAd iSplashAd) {
                }

                @Override
                public void onAdReady(ISplashAd iSplashAd) {
                    SplashAdWorker.this.splashAd = iSplashAd;
                    // Clicks arrive through a separate interaction listener attached to the ready
                    // ad, which forwards them to adListener.
                    SplashAdWorker.this.splashAd.setInteractionListener(new InteractionListener() {
                        @Override
                        public void onAdClicked() {
                            if(SplashAdWorker.this.adListener != null) {
                                SplashAdWorker.this.adListener.onAdClicked();
                            }

                        }
                    });

                    // An empty eCPM becomes 0.0 so that Double.valueOf has text to parse.
                    String e = TextUtils.isEmpty(SplashAdWorker.this.splashLoader.eCPM()) ? "0.0" : SplashAdWorker.this.splashLoader.eCPM();
                    Double d = Double.valueOf(e);
                    // Only a positive value is stored, divided by 100, so an eCPM of 250 records
                    // 2.5, while 0 leaves the price unchanged.
                    if (d > 0.0) {
                        SplashAdWorker.this.setCurADSourceEcpmPrice(d / 100.0);
                    }

                    if (null != adListener) {
                        adListener.onAdLoaded();
                    }
                }

                @Override
                public void onAdPresent(ISplashAd iSplashAd) {
                }

                @Override
                public void onAdExposure() {
                    if(SplashAdWorker.this.adListener != null) {
                        SplashAdWorker.this.adListener.onAdShowed();
                    }
                }

                @Override
                public void onAdSkip(ISplashAd iSplashAd) {
                }

                @Override
                public void onAdTick(long l) {
                }

                @Override
                public void onAdTimeOver(ISplashAd iSplashAd) {
                }

                @Override
                public void onAdClosed() {
                    if(SplashAdWorker.this.adListener != null) {
                        SplashAdWorker.this.adListener.onAdClosed();
                    }
                }

                @Override
                public void onAdError() {
                    // Moves on to the next source first, then reports the failure with the code
                    // and message fields, which hold whatever onAdPlatformError last saved.
                    SplashAdWorker.this.loadNext();
                    SplashAdWorker.this.loadFailStat(SplashAdWorker.this.platformErrorCode, String.format("美数开屏广告回调错误, code = %d ， msg = %s", new Object[]{Integer.valueOf(SplashAdWorker.this.platformErrorCode), SplashAdWorker.this.platformErrorMsg}));
                }

                @Override
                public void onAdRenderFail(String s, int i) {
                    // Render failures report the SDK's code and message through notifyLoadError.
                    SplashAdWorker.this.notifyLoadError(i, s);
                }

                @Override
                public void onAdPlatformError(AdPlatformError adPlatformError) {
                    // Only stores the details; onAdError reads these fields when it reports the
                    // failure.
                    SplashAdWorker.this.platformErrorCode = adPlatformError.getCode();
                    SplashAdWorker.this.platformErrorMsg = adPlatformError.getMessage();
                }
            };

            // The loader gets the application context and the position id from the base class.
            this.splashLoader = new SplashAdLoader(this.appContext, this.positionId, splashAdListener,3000);

            // 无Activity展示，请「分两步」调用；(e.g Application)
            this.splashLoader.loadAdOnly();

        }
    }

    @Override
    public void doShow(Activity activity) {
        // Showing needs the ad from onAdReady; a call before it arrives reports load error -1
        // instead of throwing.
        if(this.splashAd != null) {
            // The ad is placed in the container from params, not in the passed activity.
            this.splashAd.showAd(this.params.getBannerContainer());
        } else {
            notifyLoadError(-1,"mISplashAd 出现空指针异常");
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }

    @Override
    public void destroy() {
        // Base cleanup runs first; then the loader is destroyed if loadAfterInit created one.
        super.destroy();
        // Held as AdLoader, the supertype that declares destroy.
        AdLoader loader = this.splashLoader;
        if(loader != null){
            loader.destroy();
        }
    }
}
