/*
 * Chooses and builds an ad loader for one ad position from its source config and ad type. The
 * source type must equal one decoded constant, and then the position's numeric ad type picks one
 * of sixteen loader classes. Each loader gets the same six constructor arguments, and any other
 * combination yields null.
 */
package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

public class AdLoaderFactory {
    /**
     * Returns null rather than throwing when no loader fits, so callers must check the result. A
     * null config is read as source type "" before the comparison, and a null position as ad type
     * -1, which no case handles.
     */
    public static AdLoader createAdLoader(
            Context context, AdSource config, PositionConfigBean.PositionConfigItem position, IAdListener adListener,
            AdWorkerParams adWorkerParams, String typeConfigKey) {
        String sourceType = (config != null) ? config.getSourceType() : "";
        int adType = (position != null) ? position.getAdType() : -1;
        if (sourceType.equals(StringDecoder.decode("bmd6"))) {
            // Only these sixteen type codes are handled. Gaps such as 3, 9 to 11, 13, 14 or 24
            // fall out of the switch without a loader.
            switch (adType) {
                case 1:
                    return new AdTypeOneLoader(context, config, position, adListener, adWorkerParams, typeConfigKey);
                case 2:
                    return new RewardVideoAdWorker(context, config, position, adListener, adWorkerParams, typeConfigKey);
                case 4:
                    return new AdTypeFourLoader(context, config, position, adListener, adWorkerParams, typeConfigKey);
                case 5:
                    return new AdTypeFiveLoader(context, config, position, adListener, adWorkerParams, typeConfigKey);
                case 6:
                    return new AdTypeSixLoader(context, config, position, adListener, adWorkerParams, typeConfigKey);
                case 7:
                    return new AdTypeSevenLoader(context, config, position, adListener, adWorkerParams, typeConfigKey);
                case 8:
                    return new AdTypeEightLoader(context, config, position, adListener, adWorkerParams, typeConfigKey);
                case 12:
                    return new AdTypeTwelveLoader(context, config, position, adListener, adWorkerParams, typeConfigKey);
                case 15:
                    return new AdTypeFifteenLoader(context, config, position, adListener, adWorkerParams, typeConfigKey);
                case 16:
                    return new AdTypeSixteenLoader(context, config, position, adListener, adWorkerParams, typeConfigKey);
                case 17:
                    return new CsjExpressLoader(context, config, position, adListener, adWorkerParams, typeConfigKey);
                case 20:
                    return new AdTypeTwentyLoader(context, config, position, adListener, adWorkerParams, typeConfigKey);
                case 21:
                    return new AdTypeTwentyOneLoader(context, config, position, adListener, adWorkerParams, typeConfigKey);
                case 23:
                    return new AdTypeTwentyThreeLoader(context, config, position, adListener, adWorkerParams, typeConfigKey);
                case 25:
                    return new AdTypeTwentyFiveLoader(context, config, position, adListener, adWorkerParams, typeConfigKey);
                case 26:
                    return new AdTypeTwentySixLoader(context, config, position, adListener, adWorkerParams, typeConfigKey);
            }
        }
        // Reached when the source type does not match or the switch has no case for the ad type.
        return null;
    }
}
