/*
 * Loads and shows a reward video ad through TTAdNative and maps the SDK's callbacks onto the
 * IAdListener supplied by the caller. On failure, loadAd logs the error, calls loadNext and
 * records a load-failure stat. On success it keeps the ad, attaches a download listener and an
 * interaction listener, and then reports onAdLoaded. rewardVideoAd and rewardListener are the
 * state shared between loading and showing, so doShow does nothing until a load has succeeded.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.obraren.sceneadsdk.adcore.ad.controller.VideoAdFloatController;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * 功能描述：激励视频
 */
public class RewardVideoAdWorker extends BaseAdWorker2 {

    private TTRewardVideoAd rewardVideoAd;
    private TTRewardVideoAd.RewardAdInteractionListener rewardListener;

    public RewardVideoAdWorker(Context context, AdSource ad, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, ad, positionConfigItem, adListener,params,sceneAdId);
    }

    @Override
    public void loadAd() {
        getAdNative().loadRewardVideoAd(getAdSlot(), new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.loge(AD_LOG_TAG, RewardVideoAdWorker.this.toString()+ StringDecoder.decode("")+ sceneAdId+ StringDecoder.decode("")+ positionId + StringDecoder.decode("") + code + StringDecoder.decode("")+message);
                // Every error both advances to the next source and records the code and message,
                // in that order.
                loadNext();
                loadFailStat(code + StringDecoder.decode("")+  message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                LogUtils.logi(AD_LOG_TAG,RewardVideoAdWorker.this.toString() +StringDecoder.decode("") + sceneAdId +StringDecoder.decode("") +positionId);
                // Each successful load overwrites the previously stored ad and listener.
                rewardVideoAd = ad;

                setMediaExtraInfo(rewardVideoAd.getMediaExtraInfo());
                rewardVideoAd.setDownloadListener(new AdDownloadListener(RewardVideoAdWorker.this));
                rewardListener = new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("")+ sceneAdId + StringDecoder.decode("")+  positionId);
                        //广告显示
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // The tip text comes from params, or is empty when no params were given.
                        VideoAdFloatController.getIns(application).showTip(params != null ? params.getVideoTips() : "");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
										    if (adListener != null) {
												adListener.onAdClicked();
											}
                    }

                    @Override
                    public void onAdClose() {
                        LogUtils.logi(AD_LOG_TAG,  RewardVideoAdWorker.this.toString()+ StringDecoder.decode(""));
                        if(adListener != null){
                          // Close always reports onRewardFinish and then onAdClosed, whether or
                          // not the reward was verified or the video finished.
                          adListener.onRewardFinish();
                          adListener.onAdClosed();
                       }
                    }

                    @Override
                    public void onVideoComplete() {
                        LogUtils.logi(AD_LOG_TAG, RewardVideoAdWorker.this.toString() + StringDecoder.decode(""));
                        if(adListener != null){
                         adListener.onVideoFinish();
                        }
                        // The tip shown in onAdShow is hidden on completion and on playback error;
                        // close and skip leave it alone.
                        VideoAdFloatController.getIns(application).hideTip();
                    }

                    @Override
                    public void onVideoError() {
                        LogUtils.logi(AD_LOG_TAG, RewardVideoAdWorker.this.toString() + StringDecoder.decode("") + sceneAdId +StringDecoder.decode("") + positionId);
                        VideoAdFloatController.getIns(application).hideTip();
                        // A playback error hides the tip, records a show-failure stat, and then
                        // reports onAdShowFailed.
                        showFailStat( StringDecoder.decode(""));
													if (adListener != null) {
														adListener.onAdShowFailed();
													}

                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                      //视频激励
                      if(adListener != null && rewardVerify){
                          adListener.onStimulateSuccess();
                       }
                    }

                    @Override
                    public void onSkippedVideo() {
                        if(adListener != null){
                          adListener.onSkippedVideo();
                        }
                    }
                };

                rewardVideoAd.setRewardAdInteractionListener(rewardListener);


                // onAdLoaded fires after both listeners are attached, so a caller that shows the
                // ad immediately still receives every callback.
                if(adListener != null){
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onRewardVideoCached() {
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
            }
        });
    }


    @Override
    public String getBiddingToken3() {
	    // Asks the SDK's global ad manager for a bidding token for the same slot that loadAd
	    // requests.
	    return TTAdSdk.getAdManager().getBiddingToken(getAdSlot(), true, 7);
    }

    @Override
    public void doShow(Activity activity) {
        // Without a loaded ad or an activity, this does nothing. The interaction listener is set
        // again just before showing.
        if (rewardVideoAd != null && activity != null) {
            rewardVideoAd.setRewardAdInteractionListener(rewardListener);
            rewardVideoAd.showRewardVideoAd(activity);
        }
    }

    @Override
    public JSONObject getAdvertisersInformation() throws Throwable {
        // Reads a field declared directly on the ad's runtime class (superclasses are not
        // searched) and makes it accessible. It then invokes a no-argument method declared on that
        // value's class and casts the result to JSONObject. A missing field or method, a null ad,
        // or a wrong result type throws out of this method.
        Field materialMetaField = rewardVideoAd.getClass().getDeclaredField(StringDecoder.decode(""));
        materialMetaField.setAccessible(true);
        Object materialMeta = materialMetaField.get(rewardVideoAd);

        Method getAdvertisersInformationMethod = materialMeta.getClass().getDeclaredMethod(StringDecoder.decode(""));
        return (JSONObject)getAdvertisersInformationMethod.invoke(materialMeta);
    }

    @Override
    public boolean isVideo() {
        // Always true: this worker only serves video ads.
        return true;
    }
}
