/*
 * Contract for drawing a native ad and setting its display ratio.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;

public interface NativeAdRenderer {

    void render(NativeAd<?> ad);

    /**
     * 设置显示的比例
     */
    void setRatio(float ratio);
}
