/*
 * Turns an ad-position config lookup into a single ad id for an AdConfigListener. On a loaded
 * config it takes the ad id of the first entry. On an error or an empty config it logs, and
 * notifyResult delivers a preset id from setAdId if one exists, or onPositionError otherwise.
 * Listener calls are posted through ThreadUtils.post rather than made inline.
 */
package unnamed;

import android.text.TextUtils;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * 广告位请求器
 */
public final class AdPositionRequest implements AdPositionListener {

    /**
     * Log tag, null until setTag is called.
     */
    private String tag;

    /**
     * Callers implement only onAdIdReady. onPositionError does nothing by default, and
     * onPositionLoaded is final and empty, so the raw config bean never reaches subclasses.
     */
    public static abstract class AdConfigListener implements AdPositionListener {

        /**
         * 广告位请求成功
         */
        public abstract void onAdIdReady(String adId);

        /**
         * 广告位请求失败
         */
        @Override
        public void onPositionError(int code, String error) {

        }

        @Override
        @Deprecated
        public final void onPositionLoaded(PositionConfigBean bean) {

        }
    }

    private final String positionTag;

    /**
     * 广告位请求结果
     */
    private String adId;

    /**
     * 广告位请求结果回调
     */
    private final AdConfigListener listener;

    /**
     * 广告位请求器
     *
     * @param positionTag 广告位
     * @param listener    广告位请求结果回调
     */
    public AdPositionRequest(String positionTag, AdConfigListener listener) {
        this.positionTag = positionTag;
        this.listener = listener;
    }

    /**
     * A non-empty preset id turns later failures into onAdIdReady calls with this id.
     */
    public void setAdId(String adId) {
        this.adId = adId;
    }

    private void notifyResult(int code, String error) {
        if (listener == null) {
            return;
        }

        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                // adId is read when the posted task runs, not when it is posted. Example: an error
                // with adId "a1" already set ends in onAdIdReady("a1").
                if (TextUtils.isEmpty(adId)) {
                    listener.onPositionError(code, error);
                } else {
                    listener.onAdIdReady(adId);
                }
            }
        });
    }

    @Override
    public void onPositionError(int code, String error) {
        LogUtils.loge(tag, positionTag + error);
        // Reports the failure with code 3 and the position tag before notifying.
        ReportManager.getInstance(SceneAdSdk.getApplication()).reportAdConfig(3, positionTag, "", "", error);
        notifyResult(code, error);
    }

    @Override
    public void onPositionLoaded(PositionConfigBean bean) {
        // A null bean, a null config and an empty config all take the error path with code -1.
        // That path still ends in onAdIdReady if a preset id exists.
        if (bean == null || bean.getAdConfig() == null || bean.getAdConfig().isEmpty()) {
            LogUtils.loge(tag, positionTag + StringFog.decode(""));

            notifyResult(-1, StringFog.decode(""));
            return;
        }

        LogUtils.logd(tag, positionTag + StringFog.decode(""));
        LogUtils.logd(tag, positionTag + StringFog.decode("") + bean.getAdConfig().toString());
        // Only the first config entry's id is used. This path does not go through notifyResult, so
        // a preset adId is not consulted here.
        final String adId = bean.getAdConfig().get(0).getAdId();
        if (listener != null) {
            ThreadUtils.post(new Runnable() {
                @Override
                public void run() {
                    listener.onAdIdReady(adId);
                }
            });
        }
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
