/*
 * Wraps one AdLoader for one AdRequest and shows it on request. The load callbacks onLoadSucceed
 * and onCacheLoaded both feed handleLoadResult, which sets the loaded flag and notifies the
 * listener. show() reads that flag together with getShowLoader. From there it either shows the
 * succeeded loader, or swaps in a substitute from a pool and calls itself again, or reports a show
 * failure to the listener. Instances come from create(), which builds the wrapper before attaching
 * the loader through setupLoader.
 */
package unnamed;

import android.app.Activity;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.core.IAdListener2;
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * 广告加载器的封装
 */
public class AdLoaderWrapper extends BaseAdLoader {

    /**
     * 广告是否加载完成，根据回调标识是否加载完成
     */
    public boolean loaded;


    /**
     * 广告加载
     *
     * @param request 广告请求
     */
    public AdLoaderWrapper(AdRequest request) {
        // config, adTag and positionId below are inherited fields, so they are only read after the
        // superclass constructor has run.
        super(request);

        // Starts with the default decoded label and switches to the alternate one in V
        // ad-position-id request mode; the chosen label is only used inside logPrefix.
        String adPositionIdConfigStr = StringFog.decode("");
        if (config.isVAdPosIdRequestMode()) {
            adPositionIdConfigStr = StringFog.decode("");
        }

        // 组装后的log字符串
        logPrefix = StringFog.decode("") +
                adTag +
                StringFog.decode("") +
                request.getRequestId() +
                StringFog.decode("") +
                positionId +
                StringFog.decode("") +
                adPositionIdConfigStr +
                StringFog.decode("");
    }

    /**
     * 处理加载结果， 成功或失败
     */
    private void handleLoadResult(AdLoader adLoader) {
        // Once the wrapper is finished, a late load callback changes neither loaded nor the
        // listener.
        if (isFinished()) {
            return;
        }

        if (adLoader.loadSucceed) {
            try {
                // loaded is set before notifying, so a listener that calls show() from onAdLoaded
                // already gets a loader from getShowLoader.
                loaded = true;
                LogUtils.logi(TAG, logPrefix + StringFog.decode("") + adLoader.getIndex() + StringFog.decode("") + adLoader.getPositionId()
                        + StringFog.decode("") + adLoader.getPositionId(), logEnabled);
                if (listener != null) {
                    listener.onAdLoaded();
                }


            } catch (Exception e) {
                // 延迟上报异常堆栈
                ThreadUtils.postDelayed(() -> {
                    // Runs after 6000 ms. It builds a report from the exception class name, its
                    // message and every stack frame, each frame preceded by a decoded separator,
                    // and passes it to loadFailStat. Errors while building the report are
                    // swallowed.
                    try {
                        StringBuilder builder = new StringBuilder();
                        builder.append(StringFog.decode(""));
                        builder.append(e.getClass().getName());
                        builder.append(e.getMessage());
                        for (StackTraceElement stackTraceElement : e.getStackTrace()) {
                            builder.append(StringFog.decode(""));
                            builder.append(stackTraceElement.toString());
                        }

                        adLoader.loadFailStat(builder.toString());
                    } catch (Exception e1) {
                    }
                }, 6000L);
                // Only the report is deferred; the exception still propagates to whoever invoked
                // the load callback.
                throw e;
            }
        } else {
            // A load that did not succeed clears loaded, so show() takes its not-loaded branch.
            loaded = false;
        }
    }


    /**
     * Constructs first so logPrefix and the inherited fields are ready, then hands adLoader to
     * setupLoader.
     */
    public static AdLoaderWrapper create(AdRequest request, AdLoader adLoader) {
        AdLoaderWrapper wrapper = new AdLoaderWrapper(request);
        wrapper.setupLoader(adLoader);
        return wrapper;
    }

    /**
     * 加载成功回调
     *
     * @param adLoader
     */
    @Override
    public void onLoadSucceed(AdLoader adLoader) {
        // Fresh loads and cache loads differ only in the logged message; both are handled by
        // handleLoadResult.
        LogUtils.logi(TAG, logPrefix + StringFog.decode("") + adLoader.getIndex() + StringFog.decode("") + adLoader.getPositionId() + StringFog.decode(""), logEnabled);

        handleLoadResult(adLoader);
    }


    /**
     *
     * 缓存加载成功回调
     *
     * @param adLoader
     */
    @Override
    public void onCacheLoaded(AdLoader adLoader) {
        LogUtils.logi(TAG, logPrefix + StringFog.decode("") + adLoader.getIndex() + StringFog.decode("") + adLoader.getPositionId() + StringFog.decode(""), logEnabled);

        handleLoadResult(adLoader);
    }

    /**
     * 广告展示
     *
     * @param activity
     * @param flowId
     */
    @Override
    public void show(Activity activity, int flowId) {
        // getShowLoader returns null whenever loaded is false, so the null check below matters
        // only in the loaded case.
        AdLoader adLoader = getShowLoader();
        // Loaded but with no succeeded loader counts as a show failure. Clearing loaded sends a
        // later show() to the not-loaded branch.
        if (loaded && adLoader == null) {
            LogUtils.logi(TAG, logPrefix + StringFog.decode(""), logEnabled);
            loaded = false;
            if (listener != null) {
                listener.onAdShowFailed();
            }
            return;
        }

        LogUtils.logi(TAG, logPrefix + StringFog.decode(""), logEnabled);

        if (loaded) {
            LogUtils.logi(TAG, logPrefix + StringFog.decode(""), logEnabled);

            // A cached, V-ad-position-id or high-eCPM-pool loader with isHasTransferShow set is
            // not shown itself. A substitute is picked instead, and pickLoader is told whether
            // this loader is a high-eCPM pool cache.
            if ((adLoader.isCache() || adLoader.isVADPosIdRequest() || adLoader.isHighEcpmPoolCache())
                    && adLoader.isHasTransferShow()) {
                LogUtils.logi(TAG, logPrefix + StringFog.decode("") + adLoader.getPositionId(), logEnabled);
                // 从缓存池取出替代的广告
                AdLoader pickedLoader = pickLoader(adLoader.isHighEcpmPoolCache());
                if (pickedLoader != null) {
                    LogUtils.logi(TAG, logPrefix + StringFog.decode("") + pickedLoader.getPositionId(), logEnabled);
                    // loaded stays true, so the recursive call runs this branch again with the
                    // picked loader. The recursion ends when a loader without that flag
                    // combination is reached or pickLoader returns null.
                    markUsed(adLoader);
                    replaceLoader(pickedLoader);
                    show(activity, flowId);
                } else {
                    LogUtils.logi(TAG, logPrefix + StringFog.decode(""), logEnabled);
                    // In V ad-position-id mode an IAdListener2 gets the ErrorInfo overload and
                    // returns early, so it does not also receive the plain onAdShowFailed. Every
                    // other case records showFailStat and then gets the plain callback.
                    loaded = false;
                    if (getConfig() != null && getConfig().isVAdPosIdRequestMode()) {
                        if (listener != null) {
                            if (listener instanceof IAdListener2) {
                                adLoader.showFailStat(StringFog.decode(""));
                                ((IAdListener2) listener).onAdShowFailed(new ErrorInfo(0, StringFog.decode("")));
                                return;
                            }
                        }
                    }
                    adLoader.showFailStat(StringFog.decode(""));
                    if (listener != null) {
                        listener.onAdShowFailed();
                    }
                }
                return;
            }

            // Normal path: turns the loader into an entity bound to the scene id, config, extra
            // and listener, then shows it.
            adLoader.toEntity(this.sceneId, getConfig(), extra, listener)
            .show(activity, flowId);

        } else {

            LogUtils.logi(TAG, logPrefix + StringFog.decode(""), logEnabled);


            // 当前广告不可用时，尝试从缓存池取替代的广告
            if (getConfig() != null && getConfig().isVAdPosIdRequestMode()) {
                // In V ad-position-id mode, a pool loader stored under cacheKey replaces the
                // current one. loaded is forced to true so that the recursive show() takes the
                // loaded branch.
                AdLoader poolLoader = AdPoolManager.getInstance().getLoader(cacheKey);
                if (poolLoader != null) {
                    LogUtils.logi(TAG, logPrefix + StringFog.decode("") + poolLoader.getPositionId(), logEnabled);
                    markUsed(adLoader);
                    replaceLoader(poolLoader);
                    loaded = true;
                    show(activity, flowId);
                    return;
                }

                // With no pool loader, an IAdListener2 gets the ErrorInfo overload; any other
                // listener falls through to the plain callback below.
                if (listener != null) {
                    if (listener instanceof IAdListener2) {
                        ((IAdListener2) listener).onAdShowFailed(new ErrorInfo(0, StringFog.decode("")));
                        return;
                    }
                }
            }

            if (listener != null) {
                listener.onAdShowFailed();
            }
        }
    }

    @Override
    public AdLoader getShowLoader() {
        // Null unless a load succeeded and a loader is attached; otherwise it is the attached
        // loader's getSucceedLoader result.
        return loaded && loader != null ? loader.getSucceedLoader() : null;
    }


    @Override
    public void retry() {
        // Skipped once finished; otherwise reloads the current loader through loadAd.
        if (isFinished()) {
            return;
        }

        LogUtils.logi(TAG, logPrefix + StringFog.decode("") + loader.getPositionId());
        loadAd(loader);
    }


    /**
     * 广告关闭
     */
    @Override
    public void onClosed() {
    }


    /**
     * 广告销毁
     */
    @Override
    public void onDestroyed() {
    }

}
