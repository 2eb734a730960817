/*
 * Ad loading strategy whose behaviour depends on the strategy config mode. The constructor builds
 * a log prefix that names the mode. In high-eCPM fill mode, loaded ads are filtered by price:
 * onAdLoaded fills only ads priced above the configured lowest eCPM. The fillAd override blocks
 * the normal fill path in that mode, so onAdLoaded's super.fillAd call is the only way an ad is
 * filled there.
 */
package unnamed;

import android.app.Activity;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * 高价广告加载
 */
public class HighEcpmAdLoader extends BaseAdStrategy {

    public HighEcpmAdLoader(AdRequest adRequest) {
        super(adRequest);

        String prefix = StringFog.decrypt("");
        String preMsg;

        // The modes are tested in this order and only the first true one names the message; when
        // none is true the message stays empty.
        if (strategyConfig.isPushCacheMode()) {
            preMsg = StringFog.decrypt("");
        } else if (strategyConfig.isFillHighEcpmMode()) {
            preMsg = StringFog.decrypt("");
        } else if (strategyConfig.isFillVAdPosIdCacheMode()) {
            preMsg = StringFog.decrypt("");
        } else if (strategyConfig.isFillHighEcpmPoolMode()) {
            preMsg = StringFog.decrypt("");
            // Only the pool mode also replaces the prefix.
            prefix = StringFog.decrypt("");
        } else {
            preMsg = "";
        }

        logPrefix = prefix + StringFog.decrypt("") + positionId + StringFog.decrypt("") + adRequest.getPositionName() + StringFog.decrypt("") + strategyId + StringFog.decrypt("") + preMsg + StringFog.decrypt("");
    }

    @Override
    public void onStatusChanged(Activity activity, int status) {

    }

    /**
     * 当广告加载成功了
     */
    @Override
    public void onAdLoaded(AdLoader AdLoader, AdLoader nativeLoader) {
        // 监听到了广告加载的接口了
        if (AdLoader != null) {
            if (strategyConfig.isFillHighEcpmMode()) {
                LogUtils.logi(logTag, logPrefix + StringFog.decrypt("") + AdLoader.getEcpm());
                LogUtils.logi(logTag, logPrefix + StringFog.decrypt("") + strategyConfig.getLowestEcmp());
                // Equality counts as too low: with a lowest value of 5, an ad with eCPM 5 is
                // rejected and never reaches notifyLoaded.
                if (AdLoader.getEcpm() <= strategyConfig.getLowestEcmp()) {
                    LogUtils.logi(logTag, logPrefix + StringFog.decrypt("") );
                    rejectLoader(AdLoader);
                    return;
                } else {
                    LogUtils.logi(logTag, logPrefix + StringFog.decrypt(""));
                }
                super.fillAd(AdLoader);
            }
            // Outside high-eCPM fill mode, every non-null loader is reported without a price
            // check.
            notifyLoaded(loadListener,AdLoader);
        }
    }

    /**
     * 填充广告
     */
    @Override
    public void fillAd(AdLoader loader) {
        if (strategyConfig.isFillHighEcpmMode()) {
            return;
        }
        super.fillAd(loader);
    }

}
