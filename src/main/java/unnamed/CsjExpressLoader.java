/*
 * Loads a single draw-feed express ad from the ad SDK, renders it, and reports its lifecycle to
 * the shared ad listener. loadAd sizes the request from the banner container and attaches any bid
 * response. When ads arrive, it wires the click, show and render callbacks and then calls render,
 * and only a successful render counts as loaded. Any load or render failure records a failure stat
 * and calls loadNext. doShow later places the rendered view into the container, and destroy
 * releases it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.utils.graphics.PxUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

public class CsjExpressLoader extends BaseAdWorker2 {

    /**
     * Set only when a load returns at least one ad, and null before that and after destroy.
     */
    public TTNativeExpressAd expressAd;

    public CsjExpressLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    public JSONObject getAdvertisersInformation() throws Throwable {
        // Reads the advertiser info from the SDK's internal ad object by reflection
        Field field = expressAd.getClass().getSuperclass().getSuperclass().getDeclaredField(StringDecoder.decode(""));
        // Climbs two superclasses from the ad's runtime class to find the field. If that class
        // layout differs, this throws NoSuchFieldException, and a null expressAd throws
        // NullPointerException; both reach the caller through throws Throwable.
        field.setAccessible(true);
        Object obj = field.get(expressAd);
        Method method = obj.getClass().getDeclaredMethod(StringDecoder.decode(""));
        return (JSONObject) method.invoke(obj);
    }

    @Override
    public void destroy() {
        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
    }

    @Override
    public void doShow(Activity activityContext) {
        // Adds the view only when it has no parent, since Android refuses to add a view that is
        // already attached; a repeat call is then a no-op.
        if (expressAd != null && expressAd.getExpressAdView().getParent() == null) {
            if (params != null && params.getBannerContainer() != null) {
                params.getBannerContainer().addView(expressAd.getExpressAdView());
            }
        }
    }

    @Override
    public void loadAd() {
        int adWidth;
        int adHeight;
        int bannerWidth = ScreenUtils.getAppScreenWidth();
        int bannerHeight = ScreenUtils.getAppScreenHeight();

        // Uses the container's size only after it has been laid out; a zero width or height, as
        // before layout, falls back to the full app screen size.
        if (params != null) {
            ViewGroup parent = params.getBannerContainer();
            if (parent != null) {
                adWidth = parent.getWidth();
                adHeight = parent.getHeight();
                if (adWidth > 0 && adHeight > 0) {
                    bannerWidth = adWidth;
                    bannerHeight = adHeight;
                }
            }
        }
        // The express size is passed in dp through px2dip, while the image size stays in pixels.
        AdSlot.Builder builder = new AdSlot.Builder().setCodeId(positionId).setSupportDeepLink(true).setAdCount(1).setExpressViewAcceptedSize(PxUtils.px2dip(bannerWidth), PxUtils.px2dip(bannerHeight)).setImageAcceptedSize(bannerWidth, bannerHeight).setOrientation(TTAdConstant.VERTICAL);

        // A non-empty bidResponse is attached to the slot, and an empty or null one leaves a plain
        // request.
        if (!TextUtils.isEmpty(bidResponse)) {
            builder.withBid(bidResponse);
        }

        getAdNative().loadExpressDrawFeedAd(builder.build(), new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + code + StringDecoder.decode("") + message);
                loadFailStat(code + StringDecoder.decode("") + message);
                loadNext();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty result records no failure stat and only calls loadNext.
                if (ads == null || ads.size() == 0) {
                    loadNext();
                    return;
                }
                expressAd = ads.get(0);
                handleMediaExtraInfo(expressAd.getMediaExtraInfo());
                expressAd.setCanInterruptVideoPlay(true);
                expressAd.setDownloadListener(new AdDownloadListener(CsjExpressLoader.this));
                expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {

                    @Override
                    public void onAdClicked(View view, int type) {
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }


                    @Override
                    public void onAdShow(View view, int type) {
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }


                    @Override
                    public void onRenderFail(View view, String errorMsg, int errorCode) {
                        LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + errorMsg);
                        // A render failure is handled like a load failure, with loadNext and a
                        // failure stat, though here loadNext comes first.
                        loadNext();
                        loadFailStat(errorCode + StringDecoder.decode("") + errorMsg);
                    }


                    // Loaded is reported here rather than in onNativeExpressAdLoad, so listeners
                    // hear of the ad only once its view has rendered.
                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                    }
                });
                // Called after every listener above is attached, so the render callbacks are in
                // place before rendering starts.
                expressAd.render();
            }
        });
    }

    @Override
    public String getBiddingToken2() {
        return TTAdSdk.getAdManager().getBiddingToken(getBiddingAdSlot(), true, 9);
    }

}
