/*
 * Splash ad loader that takes part in bidding. Once bidding completes it fetches a SplashAD, using
 * the bid token when one is present, and later shows it in the banner container taken from the
 * work params. SDK callbacks are forwarded to the ad listener. adLoaded decides whether a later
 * no-ad error is a load failure, which reports a loss and moves to the next source, or a show
 * failure. The eCPM is read from the SplashAD on load, and win and loss results are sent back
 * through it once it exists.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Field;

import org.json.JSONObject;

public class SplashAdLoader2 extends BiddingRewardAdLoader {

    /**
     * Ensures onVideoFinish is sent at most once for this loader.
     */
    private boolean videoFinished;
    private SplashAD splashAd;

    /**
     * Set in onADLoaded and never cleared, so any no-ad error after a successful load is handled
     * as a show failure.
     */
    private boolean adLoaded;

    public SplashAdLoader2(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String bidToken) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, bidToken);
    }

    @Override
    public void notifyBidComplete() {
        SplashADListener listener = new SplashADListener() {
            @Override
            public void onADDismissed() {
                LogUtils.logi(AD_LOG_TAG, StringCodec.decode(""));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                // 500 is the fallback code when the SDK passes no error object, with an empty
                // message.
                int errorCode = 500;
                String errorMessage = "";
                if (adError != null) {
                    errorCode = adError.getErrorCode();
                    errorMessage = adError.getErrorMsg();
                }
                LogUtils.loge(AD_LOG_TAG, StringCodec.decode("") + errorCode + StringCodec.decode("") + errorMessage);

                loadSucceed = false;
                if (adLoaded) {
                    // 已加载成功后出错，按展示失败处理
                    if (adListener != null) {
                        adListener.onAdShowFailed();
                    }
                    showFailStat(errorCode + StringCodec.decode("") + errorMessage);
                } else {
                    // Before a load has succeeded, the error sends a loss notice, records a
                    // load-failure stat and hands off to the next source, in that order.
                    sendLossNotice("", 0, 3);
                    loadFailStat(errorCode + StringCodec.decode("") + errorMessage);
                    loadNext();
                }
            }

            @Override
            public void onADPresent() {
                LogUtils.logi(AD_LOG_TAG, StringCodec.decode(""));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onADClicked() {
                LogUtils.logi(AD_LOG_TAG, StringCodec.decode(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onADLoaded(long expireTimestamp) {
                // Updates the eCPM from splashAd before setting adLoaded and notifying the
                // listener of the load.
                updateEcpm(splashAd.getECPM(), splashAd.getECPMLevel());
                adLoaded = true;

                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onADExposure() {
                LogUtils.logi(AD_LOG_TAG, StringCodec.decode(""));
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                // Fires once the remaining time is 900 ms or less. For example, ticks at 2100,
                // 1100 and 850 trigger only at 850, and later ticks are ignored because
                // videoFinished is then true. With a null listener nothing fires and the flag
                // stays false.
                if (millisUntilFinished <= 900
                        && null != adListener
                        && !videoFinished) {
                    LogUtils.logi(AD_LOG_TAG, StringCodec.decode("") + millisUntilFinished);
                    adListener.onVideoFinish();
                    videoFinished = true;
                }
            }

        };
        // A null or empty bid token selects the constructor without a token.
        if (TextUtils.isEmpty(bidToken)) {
            splashAd = new SplashAD(context, getPositionId(), listener, 5000);
        } else {
            splashAd = new SplashAD(context, getPositionId(), listener, 5000, null, null, bidToken);
        }
        // Only fetches the ad. Nothing is displayed until doShow reaches showAd.
        splashAd.fetchAdOnly();
    }

    private void showSplash(Activity activity) {
        // Shows the ad only when the container exists and is attached to a window and the activity
        // exists and is not finishing. Otherwise it reports a show failure to the listener and the
        // stats.
        boolean checkParam = params != null && params.getBannerContainer() != null;
        boolean checkActivity = activity != null && !activity.isFinishing();
        boolean valid = checkParam && params.getBannerContainer().isAttachedToWindow()
                && checkActivity;

        LogUtils.logi(AD_LOG_TAG, StringCodec.decode("") + valid);
        if (valid) {
            splashAd.showAd(params.getBannerContainer());
        } else {
            LogUtils.loge(null, StringCodec.decode(""));
            if (adListener != null) {
                adListener.onAdShowFailed();
            }
            showFailStat(StringCodec.decode(""));
        }
    }

    @Override
    public void doShow(Activity activity) {
        showSplash(activity);
    }

    @Override
    public JSONObject getAdvertisersInformation() throws Throwable {
        // 通过反射逐层取出广告数据对象
        final Field firstField = splashAd.getClass().getSuperclass().getSuperclass().getDeclaredField(StringCodec.decode(""));
        firstField.setAccessible(true);
        final Object firstValue = firstField.get(splashAd);
        final Field secondField = firstValue.getClass().getDeclaredField(StringCodec.decode(""));
        secondField.setAccessible(true);
        final Object secondValue = secondField.get(firstValue);
        final Field thirdField = secondValue.getClass().getDeclaredField(StringCodec.decode(""));
        thirdField.setAccessible(true);
        final Object thirdValue = thirdField.get(secondValue);
        final Field fourthField = thirdValue.getClass().getDeclaredField(StringCodec.decode(""));
        fourthField.setAccessible(true);
        final Object fourthValue = fourthField.get(thirdValue);
        return (JSONObject) fourthValue.getClass().getSuperclass().getDeclaredMethod(StringCodec.decode("")).invoke(fourthValue);
    }


    @Override
    public void reportLoss(String adnId, int bidECPM) {
        // Dropped silently if called before notifyBidComplete has created splashAd.
        if (splashAd != null) {
            LogUtils.logd(AD_LOG_TAG, StringCodec.decode("") + getSource().getSourceType() + StringCodec.decode("") + positionId + StringCodec.decode("") + adnId + StringCodec.decode("") + bidECPM);
            splashAd.sendLossNotification(bidECPM, 1, adnId);
        }
    }

    @Override
    public void reportWin() {
        if (splashAd != null) {
            // Reports the win using winEcpmCents held by the base loader. This also does nothing
            // when splashAd has not been created yet.
            splashAd.sendWinNotification(winEcpmCents);
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }
}
