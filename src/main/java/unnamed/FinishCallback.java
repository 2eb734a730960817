/*
 * One callback that fires when the splash ad ends, whether it was shown, closed or failed.
 */
package unnamed;

/**
 * 启动页广告结束（展示完、关闭或失败）时的回调
 */
public interface FinishCallback {

    void finishAd();
}
