package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;

/**
 * 广告样式：把原生广告放进容器
 */
public class CusStyleAdView implements NativeAdRenderer {

    private final Context context;
    private final ViewGroup container;

    public CusStyleAdView(Context context, ViewGroup container) {
        this.context = context;
        this.container = container;
    }

    @Override
    public void render(NativeAd<?> ad) {
    }

    @Override
    public void setRatio(float ratio) {
    }
}
