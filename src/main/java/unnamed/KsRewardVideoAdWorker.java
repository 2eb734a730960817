/*
 * Loads and shows a rewarded video ad through KsAdSDK. loadAfterInit requests ads for the scene
 * from buildKsScene(), keeps the first one, stores its eCPM and reports onAdLoaded. On an error or
 * an empty result it calls loadNext() and loadFailStat instead. doShow only works after a
 * successful load: it registers a listener that maps each SDK playback event to an IAdListener
 * callback, passes any bid price and starts portrait playback. getAdvertisersInformation reads a
 * private field of the loaded ad by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 快手激励视频
 */
public class KsRewardVideoAdWorker extends BaseAdWorker {

    /**
     * Set only by a successful load; it stays null until then and is replaced by each later
     * successful load.
     */
    private KsRewardVideoAd rewardVideoAd;

    public KsRewardVideoAdWorker(Context context, AdSource AdSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String logTag) {
        super(context, AdSource, positionConfigItem, adListener,adWorkerParams,logTag);
    }

    @Override
    public void doShow(Activity activity) {

        // Does nothing, and sends no failure callback, if no ad is loaded, the SDK reports the ad
        // unusable, or there is no activity.
        if (rewardVideoAd == null || !rewardVideoAd.isAdEnable() || activity == null) {
            return;
        }

        // Forces portrait playback.
        KsVideoPlayConfig playConfig = new KsVideoPlayConfig.Builder()
                .showLandscape(false)
                .build();

        rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdClicked() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onPageDismiss() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    // A dismissed page always reports onRewardFinish before onAdClosed, whether or
                    // not onRewardVerify fired earlier.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onVideoPlayError(int code, int extra) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + code + StringDecoder.decode("") + extra);
                // code and extra are joined into one string for both the log and showFailStat.
                showFailStat(code + StringDecoder.decode("") + extra);
                if (adListener != null) {
                    adListener.onAdShowFailed();
                }
            }

            @Override
            public void onVideoPlayEnd() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }

            @Override
            public void onVideoPlayStart() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onVideoSkipToEnd(long l) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
            }

            @Override
            public void onRewardVerify() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    // Reward verification from the SDK maps to onStimulateSuccess.
                    adListener.onStimulateSuccess();
                }
            }
        });

        // A null or zero price sends no bid. The load step divides the SDK eCPM by 100 and this
        // line multiplies it back: 1500 becomes 15.0, then 1500 again. The int cast truncates any
        // fraction.
        if (curADSourceEcpmPrice != null && curADSourceEcpmPrice > 0) {
            rewardVideoAd.setBidEcpm((int) (curADSourceEcpmPrice*100));
        }
        rewardVideoAd.showRewardVideoAd(activity, playConfig);

    }

    @Override
    public Object getAdvertisersInformation() throws Throwable {
        // Throws if no ad is loaded, since rewardVideoAd is then null, or if the field is absent;
        // the Throwable goes to the caller.
        Field field = rewardVideoAd.getClass().getDeclaredField(StringDecoder.decode(""));
        field.setAccessible(true);
        AdInfo adInfo = (AdInfo) field.get(rewardVideoAd);
        return adInfo;
    }

    @Override
    public void loadAfterInit() {
        // The load is asynchronous; its outcome arrives only through the listener below.
        KsAdSDK.getLoadManager().loadRewardVideoAd(buildKsScene(),new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                LogUtils.loge(AD_LOG_TAG,StringDecoder.decode("")+code+StringDecoder.decode("")+msg);
                // The next source is tried first, then the failure is recorded with code and
                // message joined into one string.
                loadNext();
                loadFailStat(code+StringDecoder.decode("")+msg);
            }

            @Override
            public void onRequestResult(int adNumber) {

            }

            @Override
            public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
                LogUtils.loge(AD_LOG_TAG,StringDecoder.decode(""));
                // A null list, an empty list or a null first entry counts as a failure just like
                // onError; only the first ad is ever kept.
                if (list  == null || list.size() <= 0 || list.get(0) == null) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(""));
                    return;
                }
                rewardVideoAd = list.get(0);
                // The price is updated only when positive, so a zero eCPM leaves any earlier price
                // in place.
                if (rewardVideoAd.getECPM() > 0) {
                    setCurADSourceEcpmPrice(rewardVideoAd.getECPM()/100.0);
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    @Override
    public boolean isVideo(){
        return true;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }
}
