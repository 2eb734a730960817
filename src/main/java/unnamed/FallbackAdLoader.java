/*
 * Ad loader that stands in when an ad source cannot be served. Loading records a failure stat and
 * passes control to the next loader, and showing passes straight to the next one. It reports
 * AdSourceType.ERROR and keeps a non-null source after construction.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

public class FallbackAdLoader extends AdLoader {

    public String sourceType;

    public String adPlatform;

    public AdSource source;

    public FallbackAdLoader(Context context,
                            AdSource source,
                            PositionConfigBean.PositionConfigItem positionConfigItem,
                            IAdListener adListener,
                            AdWorkerParams adWorkerParams,
                            String configId
    ) {
        super(context, source, positionConfigItem, adListener, adWorkerParams, configId);
        // A null source yields an empty sourceType. positionConfigItem is read with no null check
        // on the next line, so it must be non-null.
        this.sourceType = source != null ? source.getSourceType() : "";
        this.adPlatform = positionConfigItem.getAdPlatform();
        // Super still receives the original, possibly null source, while getSource returns this
        // substitute.
        this.source = source == null ? new FallbackAdSource() : source;
    }

    @Override
    public void doShow(Activity activity) {
        showNext(activity);
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.ERROR;
    }

    @Override
    public AdSource getSource() {
        return this.source;
    }

    @Override
    public void loadAfterInit() {
        // The log line carries only the ad type, while the stat message also carries the source
        // type and platform.
        LogUtils.logi(null, StringDecoder.decode("") + this.adType);
        String message = StringDecoder.decode("") + this.adType
                + StringDecoder.decode("") + this.sourceType
                + StringDecoder.decode("") + this.adPlatform
                + StringDecoder.decode("");
        // The failure stat is recorded first, then loadNext hands the ad slot to the next loader
        // in the chain.
        loadFailStat(message);
        loadNext();
    }
}
