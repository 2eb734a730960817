/*
 * Loads and shows a splash ad through the WindSplashAD classes, as one worker in the SDK's ad
 * chain. loadAfterInit builds the request and only loads the ad; doShow later shows it in the
 * banner container from params, but only if it is ready. The listener callbacks turn ad-library
 * events into IAdListener calls. A missing source and a load failure are handled the same way:
 * log, hand off with loadNext, and record a failure stat.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.sigmob.windad.Splash.WindSplashAD;
import com.sigmob.windad.Splash.WindSplashADListener;
import com.sigmob.windad.Splash.WindSplashAdRequest;
import com.sigmob.windad.WindAdError;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

public class SplashAdWorker2 extends BaseSplashAdWorker {
    /**
     * Set by loadAfterInit; while it is null, doShow does nothing.
     */
    private WindSplashAD splashAd;

    public SplashAdWorker2(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem item, IAdListener listener, AdWorkerParams params, String sceneAdId) {
        super(context, adSource, item, listener, params, sceneAdId);
    }

    @Override
    public void doShow(Activity activity) {
        // 展示广告前，请检查广告是否ready
        if (null != splashAd && splashAd.isReady()) {
            // A call made before the ad is ready, or before loadAfterInit has run, is skipped
            // without any callback.
            splashAd.showAd(params.getBannerContainer());
        }
    }

    @Override
    public void loadAfterInit() {
        // With no source the worker stops at once and passes control to the next source; the toast
        // appears only when the SDK params are in debug mode.
        if (source == null) {
            String errorLog = StringDecoder.decode("");
            LogUtils.logi(AD_LOG_TAG, errorLog);
            loadNext();
            loadFailStat(errorLog);
            if (SceneAdSdk.getParams().isDebug()) {
                Toast.makeText(context, StringDecoder.decode("") + sceneAdId + " " + errorLog, Toast.LENGTH_SHORT).show();
            }
            return;
        }

        WindSplashAdRequest request = new WindSplashAdRequest(portionId, null, null);
        request.setDisableAutoHideAd(false);
        // Integer division truncates: a bestWaiting of 3500 gives 3, and anything below 1000 gives
        // 0.
        request.setFetchDelay((int) (bestWaiting / 1000L)); //设置开屏超时时间
        splashAd = new WindSplashAD(source, request, new WindSplashADListener() {
            @Override
            public void onSplashAdSuccessPresent() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onSplashAdSuccessLoad() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onSplashAdFailToLoad(WindAdError windAdError, String s) {
                String errorLog = StringDecoder.decode("");
                // With no error object the default message is kept; otherwise the error code and
                // the error's text are joined.
                if (windAdError != null) {
                    errorLog = windAdError.getErrorCode() + StringDecoder.decode("") + windAdError.toString();
                }
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + errorLog);
                loadNext();
                loadFailStat(errorLog);
            }

            @Override
            public void onSplashClosed() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    // On close the listener gets onRewardFinish and then onAdClosed, in that
                    // order.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onSplashAdClicked() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }
        });
        // This call only loads; the ad is shown later by doShow.
        splashAd.loadAdOnly();
    }
}
