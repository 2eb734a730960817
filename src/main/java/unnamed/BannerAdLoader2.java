/*
 * Banner ad loader that reports its source type as banner and shows the ad by having the base
 * loader render its native view. The constructor passes every argument unchanged to the base
 * class.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.mustangcore.adloaders.BaseMustangLoader;

public class BannerAdLoader2 extends BaseMustangLoader {

    public BannerAdLoader2(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String mAppKey) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, mAppKey);

    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.BANNER;
    }

    @Override
    public void doShow(Activity activity) {
        // The activity argument is ignored. Showing is left entirely to the base loader's
        // native-view rendering.
        this.renderNativeView();
    }
}
