/*
 * Reward video ad worker built on the ad library's reward video handler. loadAfterInit creates the
 * handler from the placement ids, sets its mute and reward options, registers a listener and
 * starts the load. The listener turns library callbacks into adListener events, a fallback to the
 * next source and failure statistics. doShow and destroy act only once the handler exists, and
 * destroy detaches the listener.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.mbridge.msdk.out.MBRewardVideoHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;
import com.mbridge.msdk.out.RewardVideoListener;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.net.URLEncoder;

public class MintegralRewardVideoAd extends BaseAdWorker3 {
    /**
     * Stays null until loadAfterInit runs, so doShow and destroy check it first.
     */
    private MBRewardVideoHandler rewardVideoHandler;
    public MintegralRewardVideoAd(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfig, IAdListener adListener, AdWorkerParams adWorkerParams, String adSourceJson) {
        super(context, source, positionConfig, adListener, adWorkerParams, adSourceJson);
    }

    @Override
    public void destroy() {
        super.destroy();
        if (rewardVideoHandler != null){
            // Removing the listener stops library callbacks from reaching a destroyed worker.
            rewardVideoHandler.setRewardVideoListener(null);
        }
    }

    @Override
    public void doShow(Activity activity) {
        if (rewardVideoHandler != null){
            // The extra data is URL-encoded with the one-argument URLEncoder.encode, which uses
            // the platform default charset.
            rewardVideoHandler.show(makeRewardCallbackUserid(), URLEncoder.encode(makeRewardCallbackExtraData()));
        }

    }


    @Override
    public boolean isVideo() {
        return true;
    }

    @Override
    public AdSourceType getAdSourceType() {
        // 激励视频
        return AdSourceType.REWARD_VIDEO;
    }

    @Override
    public void loadAfterInit() {
        LogUtils.logi(AD_LOG_TAG, EncodedStrings.decode("") + adType);
        // portionId and portionId2 come from the base class and select the placement.
        rewardVideoHandler = new MBRewardVideoHandler(context, portionId, portionId2);
        rewardVideoHandler.playVideoMute(2);
        rewardVideoHandler.setRewardPlus(true);
        rewardVideoHandler.setRewardVideoListener(new RewardVideoListener() {
            @Override
            public void onLoadSuccess(MBridgeIds ids) {
                LogUtils.logi(AD_LOG_TAG, EncodedStrings.decode(""));
                // This only resets the load timeout; adListener hears onAdLoaded later, from
                // onVideoLoadSuccess.
                resetLoadAdTimeOutHandler();

            }

            @Override
            public void onVideoLoadSuccess(MBridgeIds ids) {
                LogUtils.logi(AD_LOG_TAG, EncodedStrings.decode(""));
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onVideoLoadFail(MBridgeIds ids, String msg) {
                LogUtils.logi(AD_LOG_TAG, EncodedStrings.decode("") + msg);
                // The next source is loaded first, then the failure message is recorded.
                loadNext();
                loadFailStat(msg);
            }

            @Override
            public void onShowFail(MBridgeIds ids, String msg) {
                // Show failures go to the base class with code -1 and the library's message.
                handleShowFail(-1, msg);
            }

            @Override
            public void onAdShow(MBridgeIds ids) {
                LogUtils.logi(AD_LOG_TAG, EncodedStrings.decode(""));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onAdClose(MBridgeIds ids, RewardInfo rewardInfo) {
                if (adListener != null) {
                    // A completed view reports stimulate success and then reward finish; otherwise
                    // the video counts as skipped. In both cases onAdClosed follows.
                    if (rewardInfo.isCompleteView()) {
                        LogUtils.logi(AD_LOG_TAG, EncodedStrings.decode(""));
                        LogUtils.logi(AD_LOG_TAG, EncodedStrings.decode(""));
                        adListener.onStimulateSuccess();
                        adListener.onRewardFinish();
                    } else {
                        LogUtils.logi(AD_LOG_TAG, EncodedStrings.decode(""));
                        adListener.onSkippedVideo();
                    }
                    LogUtils.logi(AD_LOG_TAG, EncodedStrings.decode(""));
                    adListener.onAdClosed();
                } else {
                    LogUtils.logi(AD_LOG_TAG, EncodedStrings.decode(""));
                }

            }

            @Override
            public void onVideoAdClicked(MBridgeIds ids) {
                // This callback and onVideoComplete log with a null tag instead of AD_LOG_TAG.
                LogUtils.logi(null, EncodedStrings.decode(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onVideoComplete(MBridgeIds ids) {
                LogUtils.logi(null, EncodedStrings.decode(""));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }

            @Override
            public void onEndcardShow(MBridgeIds ids) {
            }
        });
        //请求广告
        rewardVideoHandler.load();
    }

}
