/*
 * Starts the ad SDK's preload through a single static call.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

/**
 * 启动页倒计时开始时预加载后续页面的广告
 */
public final class Preloader {

    private Preloader() {
    }

    public static void preload() {
        SceneAdSdk.preLoadAd();
    }
}
