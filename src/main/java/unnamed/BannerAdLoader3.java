/*
 * Loads a Baidu banner AdView into the container taken from params, keeps it hidden until doShow,
 * and forwards the SDK callbacks for load, show, click and close to adListener. loadAfterInit
 * stops with a logged error and a debug toast when there is no container; otherwise it creates the
 * view, registers the listener and attaches the view hidden. The first failure report removes the
 * view, records a failure stat and moves on through loadNext, and later reports are only logged.
 * Caching is declined, and destroy frees the AdView after the base cleanup.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.AdView;
import com.baidu.mobads.sdk.api.AdViewListener;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * 百度 banner 广告加载器
 */
@Deprecated
public class BannerAdLoader3 extends AdLoader {

    /**
     * Created in loadAfterInit and null before that, which is why destroy checks it.
     */
    private AdView adView;

    /**
     * getAndSet returns the old value atomically, so only one failure callback gets past the
     * check, even when callbacks race.
     */
    private final AtomicBoolean loadFailed = new AtomicBoolean(false);

    public BannerAdLoader3(Context context, AdSource ad, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams params, String positionId) {
        super(context, ad, positionConfigItem, listener, params, positionId);
    }

    @Override
    public void doShow(Activity activity) {
        // Shows the container that addBannerView hid; it relies on loadAfterInit having found a
        // container.
        params.getBannerContainer().setVisibility(View.VISIBLE);
    }

    @Override
    public void loadAfterInit() {
        ViewGroup container = params.getBannerContainer();
        if (container == null) {
            String msg = StringDecoder.decode("");
            LogUtils.loge(AD_LOG_TAG, msg);
            debugToast(msg);
            return;
        }

        // positionId is passed to the SDK as the ad placement.
        adView = new AdView(context, positionId);
        adView.setListener(new AdViewListener() {
            @Override
            public void onAdReady(AdView adView) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onAdSwitch() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
            }

            @Override
            public void onAdShow(JSONObject arg0) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));

                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onAdClick(JSONObject jsonObject) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onAdFailed(String s) {
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + s);
                // 该广告位多次上报则只要第一次失败就行，其余都忽略
                if (loadFailed.getAndSet(true)) {
                    return;
                }

                // The failed view is taken out of the container before loadNext, so it does not
                // stay next to whatever the next loader adds.
                params.getBannerContainer().removeView(adView);
                loadFailStat(s);
                loadNext();
            }

            @Override
            public void onAdClose(JSONObject arg0) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));

                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }
        });
        // The listener is set before the view is attached, so no SDK callback can arrive without a
        // handler.
        addBannerView();
    }

    private void addBannerView() {
        // 做隐藏，调用show的时候再显示
        params.getBannerContainer().setVisibility(View.GONE);
        // The banner fills the container in both dimensions.
        params.getBannerContainer().addView(adView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void destroy() {
        // Base cleanup runs first, then the SDK view is destroyed if one was created.
        super.destroy();
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    public boolean isSupportCache() {
        // Returning false means a banner is not kept for later showing.
        return false;
    }
}
