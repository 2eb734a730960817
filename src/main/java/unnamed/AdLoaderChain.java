/*
 * Coordinates a group of ad loaders that run together and reports at most one success from them.
 * Loaders are added with addLoader and started with loadAll. Each loader's result comes in through
 * onLoaderLoaded or onLoaderFailed, and both rescan the whole list in insertion order. The first
 * loader that succeeded and has a source listener wins, but only once every loader before it has a
 * result. If every loader has a result and none won, the chain falls back to its parent, and the
 * root chain reports failure through the last loader's listener.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告请求链路
 */
public class AdLoaderChain {

    public String TAG = StringDecoder.decode("");

    public String name;

    /**
     * Set when a success callback fires and never reset in this class, so a chain dispatches
     * onAdLoaded at most once in its lifetime.
     */
    private boolean loaded;

    /**
     * Fallback chain to try when this chain ends without a usable success; it is set through
     * setParent and stays null at the root.
     */
    private AdLoaderChain parent;
    private List<AdLoader> adLoaders;

    public AdLoaderChain(String name) {
        this.name = name;
    }

    /**
     * 只执行一次回调
     */
    private synchronized void dispatchLoadedAd(){

        // There is nothing to scan before the first addLoader or after clear.
        if(adLoaders == null){
            return;
        }

        // Stops a second callback when later loaders report after a winner was already chosen.
        if(loaded){
            return;
        }

        //对所有加载器，依次检测是否加载成功，若成功则执行回调，并标记
        for (AdLoader adLoader : adLoaders) {
            // An earlier loader that is still pending blocks any later success, so earlier loaders
            // keep priority. With loaders A, B and C, where B succeeded and A is pending, the scan
            // returns here; when A later fails, the rescan picks B.
            if(!adLoader.mHasLoadResult){
                LogUtils.logi(TAG, StringDecoder.decode("") + name + StringDecoder.decode(""));
                return;
            }else if(adLoader.loadSucceed){
                try {
                    // A succeeded loader with no source listener is skipped and the scan goes on,
                    // so the chain can still fall through to the parent.
                    if(adLoader.getSourceListener() != null){
                        // loaded is set before onAdLoaded runs, so even if the callback throws, a
                        // later rescan will not fire it again.
                        loaded = true;
                        LogUtils.logi(TAG, StringDecoder.decode("") + name + StringDecoder.decode("") + adLoader.getPositionId());
                        adLoader.getSourceListener().onAdLoaded();
                        return;
                    }
                } catch (Exception e) {
                    //延迟上报异常信息，并继续抛出
                    ThreadUtils.runDelayed(()->{
                        try {
                            // The report holds the exception class name, its message and each
                            // stack frame joined with separator strings. It goes to the loader's
                            // failure statistic 6000 ms later, and any error while building it is
                            // swallowed.
                            StringBuilder errorMsg = new StringBuilder();
                            errorMsg.append(StringDecoder.decode(""));
                            errorMsg.append(e.getClass().getName());
                            errorMsg.append(e.getMessage());
                            for (StackTraceElement element : e.getStackTrace()) {
                                errorMsg.append(StringDecoder.decode(""));
                                errorMsg.append(element.toString());
                            }
                            adLoader.loadFailStat(errorMsg.toString());
                        }catch (Exception e1){
                        }
                    },6000L);
                    // After the delayed report is scheduled, the original exception still reaches
                    // the caller of onLoaderLoaded or onLoaderFailed.
                    throw e;
                }
            }
        }

        //对于所有加载器都加载失败的情况
        loadFromParent();
    }

    private AdLoader getLastLoader(){

        if(adLoaders != null){
            // A non-null list always has at least one element, because addLoader creates the list
            // and adds to it in the same call.
            return adLoaders.get(adLoaders.size()-1);
        }

        return null;
    }

    /**
     * Reports the failure of the whole chain only through the adListener of the last loader added.
     * Nothing is reported if there are no loaders or that listener is null.
     */
    private void notifyAllFailed(){
        AdLoader lastLoader = getLastLoader();
        if(lastLoader != null){
            IAdListener adListener = lastLoader.adListener;
            if(adListener != null){
                adListener.onAdFailed(StringDecoder.decode(""));
            }
        }
    }

    public void addLoader(AdLoader adLoader){
        if(adLoaders == null){
            adLoaders = new ArrayList<>();
        }
        adLoaders.add(adLoader);
    }

    /**
     * 清理当前加载器和父加载器
     */
    public void clear(){

        // Clearing starts at the parent, so every chain up the ancestor line drops its loaders;
        // the parent links themselves are kept.
        if(parent != null){
            parent.clear();
        }

        adLoaders = null;
    }

    public void loadAll(){

        if(adLoaders == null){
            return;
        }

        // Starts every loader in insertion order without waiting for any of their results.
        for (AdLoader adLoader : adLoaders) {
            adLoader.load();
        }
    }

    public void loadFromParent() {

        // Escalates by starting the parent's loaders; the parent's own dispatch then decides
        // between success and a further fallback.
        if (parent != null) {
            LogUtils.logi(TAG, StringDecoder.decode("") + name);
            parent.loadAll();
        } else {
            LogUtils.logi(TAG, StringDecoder.decode("") + name);
            // At the root, the failure is handed to runOnMainThread instead of being called
            // directly on the current thread.
            ThreadUtils.runOnMainThread(()->{
                notifyAllFailed();
            });
        }
    }
    /**
     * Success and failure are handled the same way because dispatch rescans every loader's
     * recorded state; the loader argument is not used.
     */
    public void onLoaderLoaded(AdLoader loader) {
        dispatchLoadedAd();
    }

    public void onLoaderFailed(AdLoader loader) {
        dispatchLoadedAd();
    }


    public void setParent(AdLoaderChain parent) {
        this.parent = parent;
    }


}
