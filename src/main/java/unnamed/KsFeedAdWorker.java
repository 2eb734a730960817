/*
 * Loads one feed ad through KsAdSDK and places its view in the banner container. loadAfterInit
 * requests ads. The load callback keeps the first ad in feedAd, wires its click, show and dislike
 * events to adListener, records its ECPM as a price and then reports loaded. Any failure falls
 * through to loadNext and a failure stat. doShow needs a prior successful load and reuses that
 * price as the bid.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.core.response.model.AdInfo;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.util.List;

public class KsFeedAdWorker extends BaseFeedAdWorker {
    /**
     * Set only by a successful load and null until then; doShow and getAdvertisersInformation
     * depend on it.
     */
    private KsFeedAd feedAd;

    public KsFeedAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String adRequestId) {
        super(context, adSource, positionConfigItem, adListener, params, adRequestId);
    }

    @Override
    public void loadAfterInit() {
        KsAdSDK.getLoadManager().loadFeedAd(getKsScene(), new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                LogUtils.loge(AD_LOG_TAG, ot.a("") + code + ot.a("") + msg);
                // Moves on to the next source before recording the failure; the stat text is built
                // from the code and the message.
                loadNext();
                loadFailStat(code + ot.a("") + msg);
            }


            @Override
            public void onFeedAdLoad(@Nullable List<KsFeedAd> feedAdList) {
                LogUtils.loge(AD_LOG_TAG, ot.a(""));
                // Only the first ad is used. A null or empty list, or a null first entry, is
                // treated as a failure.
                if (feedAdList != null && feedAdList.size() > 0 && feedAdList.get(0) != null) {
                    feedAd = feedAdList.get(0);
                    feedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            LogUtils.logi(AD_LOG_TAG, ot.a(""));
                            if (adListener != null) {
                                adListener.onAdClicked();
                            }
                        }

                        @Override
                        public void onAdShow() {
                            LogUtils.logi(AD_LOG_TAG, ot.a(""));
                            if (adListener != null) {
                                adListener.onAdShowed();
                            }
                        }

                        @Override
                        public void onDislikeClicked() {
                            LogUtils.logi(AD_LOG_TAG, ot.a(""));
                            if (adListener != null) {
                                // A dislike reaches adListener as a close.
                                adListener.onAdClosed();
                            }
                        }
                    });
                    // The SDK value is divided by 100 to get the stored price, so 1500 becomes
                    // 15.0. A zero or negative ECPM leaves the price unset.
                    if (feedAd.getECPM() > 0) {
                        setCurADSourceEcpmPrice(feedAd.getECPM() / 100.00);
                    }
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    // Same fallback as onError: try the next source, then record the failure.
                    loadNext();
                    loadFailStat(ot.a(""));
                }
            }
        });
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    public void doShow(Activity activity) {
        // Showing does nothing until an ad has loaded, or when no activity is given.
        if (feedAd == null || activity == null) {
            return;
        }
        View view = feedAd.getFeedView(activity);
        if (view.getParent() != null) {
            // 避免重复渲染
            return;
        }
        // Without a banner container there is nowhere to attach the view, so nothing is shown.
        if (this.params == null || this.params.getBannerContainer() == null) {
            return;
        }
        // Reverses the load-time scaling with a truncating int cast, so 15.0 gives 1500 and 15.257
        // gives 1525.
        if (curADSourceEcpmPrice != null && curADSourceEcpmPrice > 0) {
            feedAd.setBidEcpm((int) (curADSourceEcpmPrice * 100));
        }
        this.params.getBannerContainer().addView(feedAd.getFeedView(activity));
    }

    @Override
    public Object getAdvertisersInformation()
            throws Throwable {
        // Reads a private field declared directly on the ad's runtime class by reflection;
        // superclass fields are not searched. A missing field, a null feedAd or a value that is
        // not AdInfo ends in a thrown exception.
        Field f = feedAd.getClass().getDeclaredField(ot.a(""));
        f.setAccessible(true);
        AdInfo info = (AdInfo) f.get(feedAd);
        return info;
    }
}
