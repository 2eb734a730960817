/*
 * Loads and shows a banner from a third-party banner SDK as one ad source in the scene-ad
 * pipeline. loadAfterInit creates the loader. The loader's callback stores the ready ad, records
 * its eCPM, and relays clicks, closes and exposures to adListener. doShow then places the stored
 * ad into the container taken from params. Load errors fall through to the next source, and
 * destroy releases the loader.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.meishu.sdk.core.ad.banner.BannerAdListener;
import com.meishu.sdk.core.ad.banner.BannerAdLoader;
import com.meishu.sdk.core.ad.banner.IBannerAd;
import com.meishu.sdk.core.loader.AdPlatformError;
import com.meishu.sdk.core.loader.InteractionListener;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;

public class BannerAdSource2 extends BaseAdSource {
    /**
     * Kept so that destroy can release it and so that onAdReady can read its eCPM.
     */
    private BannerAdLoader bannerLoader;
    /**
     * Set only in onAdReady; doShow refuses to show while it is null.
     */
    private IBannerAd bannerAd;

    public BannerAdSource2(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                           IAdListener adWorkerListener, AdWorkerParams adWorkerParams, String str) {
        super(context, adSource, positionConfigItem, adWorkerListener, adWorkerParams, str);
    }

    @Override
    public void destroy() {
        // The parent is torn down first, then the loader; bannerAd itself is left as it is.
        super.destroy();
        BannerAdLoader bannerAdLoader = this.bannerLoader;
        if (bannerAdLoader != null) {
            bannerAdLoader.destroy();
        }
    }

    @Override
    public void doShow(Activity activity) {
        // All three must be present: an ad that has reached onAdReady, the worker params and a
        // banner container. Otherwise the show fails with code -1 and a fixed message.
        if (this.bannerAd == null || this.params == null || this.params.getBannerContainer() == null) {
            onShowFailed(-1, "美数Banner展示失败");
            return;
        }
        ViewGroup bannerContainer = this.params.getBannerContainer();
        this.bannerAd.setCloseButtonVisible(true);
        // Sizes the ad to the container's measured size, so the container is expected to be laid
        // out already; before measurement both values are 0.
        bannerAd.setWidthAndHeight(bannerContainer.getMeasuredWidth(), bannerContainer.getMeasuredHeight());
        bannerContainer.addView(this.bannerAd.getAdView());
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.BANNER;
    }

    @Override
    public void loadAfterInit() {
        // Nothing is requested when canLoad() is false, and no listener is called in that case.
        if (canLoad()) {
            this.bannerLoader = new BannerAdLoader(this.activity, this.positionId, new BannerAdListener() {
                // Left empty: readiness is reported from onAdReady, once the ad object exists.
                public void onAdLoaded(IBannerAd iBannerAd) {
                }

                public void onAdReady(IBannerAd iBannerAd) {
                    BannerAdSource2.this.bannerAd = iBannerAd;
                    BannerAdSource2.this.bannerAd.setInteractionListener(new InteractionListener() {
                        @Override
                        public void onAdClicked() {
                            if (BannerAdSource2.this.adListener != null) {
                                BannerAdSource2.this.adListener.onAdClicked();
                            }
                        }
                    });
                    // An empty eCPM string counts as 0.0; a non-empty one is parsed as a number,
                    // so "1500" gives 1500.0.
                    double parseDouble = Double.parseDouble(TextUtils.isEmpty(BannerAdSource2.this.bannerLoader.eCPM()) ? "0.0" : BannerAdSource2.this.bannerLoader.eCPM());
                    // Only a positive value is stored, divided by 100, so "1500" becomes a price
                    // of 15.0; otherwise the previous price stays.
                    if (parseDouble > 0.0d) {
                        BannerAdSource2.this.setCurADSourceEcpmPrice(Double.valueOf(parseDouble / 100.0d));
                    }
                    if (BannerAdSource2.this.adListener != null) {
                        BannerAdSource2.this.adListener.onAdLoaded();
                    }
                }

                public void onAdClosed() {
                    if (BannerAdSource2.this.adListener != null) {
                        BannerAdSource2.this.adListener.onAdClosed();
                    }
                }

                public void onAdError() {
                    // Moves on to the next source first, then records the failure using errorCode
                    // and errorMessage, which hold whatever onAdPlatformError last stored.
                    BannerAdSource2.this.loadNext();
                    BannerAdSource2 bannerAdSource2 = BannerAdSource2.this;
                    bannerAdSource2.loadFailStat(bannerAdSource2.errorCode, String.format("美数Banner广告回调错误, code = %d ， msg = %s", BannerAdSource2.this.errorCode, BannerAdSource2.this.errorMessage));
                }

                // Exposure is what the pipeline treats as the ad being shown.
                public void onAdExposure() {
                    if (BannerAdSource2.this.adListener != null) {
                        BannerAdSource2.this.adListener.onAdShowed();
                    }
                }

                public void onAdPlatformError(AdPlatformError adPlatformError) {
                    // Only stored here; they are reported when onAdError arrives.
                    BannerAdSource2.this.errorCode = adPlatformError.getCode();
                    BannerAdSource2.this.errorMessage = adPlatformError.getMessage();
                }

                public void onAdRenderFail(String str, int i) {
                    // The SDK passes the message before the code, and onShowFailed takes them the
                    // other way round.
                    BannerAdSource2.this.onShowFailed(i, str);
                }
            });
            // Starts the request with the listener above already attached.
            this.bannerLoader.loadAd();
        }
    }

}
