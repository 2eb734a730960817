/*
 * Keeps a process-wide pool of cached ad loaders, grouped by placement key into concurrent sorted
 * sets of CacheEntry. Each public add, get, peek, has, remove and clear call hands its key to one
 * private helper that works on a single set. The prefixed variants first prepend a decoded prefix
 * to the placement id, and the dump methods split keys by that prefix. Reads sweep out expired
 * entries and loaders whose show has been transferred before answering. Each add renumbers
 * impression order across its set. Callers reach the shared instance through getInstance.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;

public class AdPoolManager implements AdCache, AdCacheQuery {

    private static final String TAG = StringDecoder.decode("");

    /**
     * findBySession and cacheByMode use the prefixed key only for MODE_PREFIXED; any other value,
     * MODE_DEFAULT included, uses the placement id as given.
     */
    public static final int MODE_DEFAULT = 0;


    public static final int MODE_PREFIXED = 1;

    /**
     * Maps a placement key to its entries; each set keeps CacheEntry's own ordering, and first()
     * is what takeLoader hands out. Keys are never removed from the map, only their sets emptied,
     * and ConcurrentHashMap holds no null values.
     */
    private final Map<String, ConcurrentSkipListSet<CacheEntry>> cacheMap = new ConcurrentHashMap<>();

    /**
     * Sweeps a set in place, dropping entries that have expired or whose loader reports a
     * transferred show. The skip-list iterator is weakly consistent, so removing while iterating
     * does not throw.
     */
    private void removeInvalid(ConcurrentSkipListSet<CacheEntry> queue) {
        if (queue == null) return;
        for (CacheEntry entry : queue) {
            if (entry.isExpired()) {
                queue.remove(entry);
                continue;
            }
            AdLoader loader = entry.loader;
            if (loader.isHasTransferShow()) {
                queue.remove(entry);
            }
        }
    }

    /**
     * Renumbers impression order in the set's iteration order, starting at startOrder; with three
     * entries and startOrder 1 the loaders get 1, 2 and 3.
     */
    private void resetOrder(ConcurrentSkipListSet<CacheEntry> queue, int startOrder) {
        if (queue == null) return;
        int order = startOrder;
        for (CacheEntry entry : queue) {
            entry.loader.setImpressionOrder(order);
            order++;
        }
    }

    /**
     * Returns the one instance created lazily by SingletonHolder.
     */
    public static AdPoolManager getInstance() {
        return SingletonHolder.get();
    }

    /**
     * Empties the set for key but leaves the key in the map, so later adds reuse the same set
     * object; a null key is ignored.
     */
    private void clearKey(String key) {
        if (key == null) return;
        if (key.startsWith(StringDecoder.decode(""))) {
            LogUtils.logi(TAG, StringDecoder.decode("") + key + StringDecoder.decode(""));
        } else {
            LogUtils.logi(TAG, StringDecoder.decode("") + key + StringDecoder.decode(""));
        }
        if (cacheMap.containsKey(key)) {
            ConcurrentSkipListSet<CacheEntry> queue = cacheMap.get(key);
            if (queue != null) {
                queue.clear();
                if (SceneAdSdk.isDebug()) {
                    if (key.startsWith(StringDecoder.decode(""))) {
                        LogUtils.logi(TAG, StringDecoder.decode("") + key + StringDecoder.decode("") + queue.toString());
                    } else {
                        LogUtils.logi(TAG, StringDecoder.decode("") + key + StringDecoder.decode("") + queue.toString());
                    }
                }
            }
        }
    }

    /**
     * Head-of-pool lookup that counts a cache quote on the returned loader; the get methods and
     * takeLoader's retries go through it.
     */
    private AdLoader takeFromCache(String placementId) {
        return takeLoader(placementId, false);
    }

    /**
     * Returns the head loader for placementId without removing it from its set, or null when the
     * key is unknown or nothing valid remains. The flag only decides whether addCacheQuoteCount
     * runs: false counts a quote, while true, which the peek methods pass, skips it.
     */
    private AdLoader takeLoader(String placementId, boolean removeFromQueue) {
        if (!cacheMap.containsKey(placementId)) {
            return null;
        }
        ConcurrentSkipListSet<CacheEntry> queue = cacheMap.get(placementId);
        if (queue == null || queue.isEmpty()) {
            return null;
        }
        // Sweeping first means the head taken below is normally valid and a set holding only
        // invalid entries yields null.
        removeInvalid(queue);
        if (queue.isEmpty()) {
            return null;
        }
        CacheEntry cacheEntry = queue.first();
        AdLoader target = cacheEntry.loader;
        // The head can still have expired or been shown after the sweep, for example when another
        // thread changed it; such a head is dropped and the lookup repeats through takeFromCache.
        if (cacheEntry.isExpired()) {
            if (SceneAdSdk.isDebug()) {
                if (placementId.startsWith(StringDecoder.decode(""))) {
                    LogUtils.logi(TAG, StringDecoder.decode("") + placementId + StringDecoder.decode("") + target.getPositionId());
                } else {
                    LogUtils.logi(TAG, StringDecoder.decode("") + placementId + StringDecoder.decode("") + target.getPositionId());
                }
            }
            queue.remove(cacheEntry);
            return takeFromCache(placementId);
        }
        if (target.isHasTransferShow()) {
            if (SceneAdSdk.isDebug()) {
                if (placementId.startsWith(StringDecoder.decode(""))) {
                    LogUtils.logi(TAG, StringDecoder.decode("") + placementId + StringDecoder.decode("") + target.getPositionId());
                } else {
                    LogUtils.logi(TAG, StringDecoder.decode("") + placementId + StringDecoder.decode("") + target.getPositionId());
                }
            }
            queue.remove(cacheEntry);
            return takeFromCache(placementId);
        }
        if (SceneAdSdk.isDebug()) {
            if (placementId.startsWith(StringDecoder.decode(""))) {
                LogUtils.logi(TAG, StringDecoder.decode("") + placementId + StringDecoder.decode("") + target.getPositionId());
            } else {
                LogUtils.logi(TAG, StringDecoder.decode("") + placementId + StringDecoder.decode("") + target.getPositionId());
            }
        }
        if (SceneAdSdk.isDebug()) {
            if (placementId.startsWith(StringDecoder.decode(""))) {
                LogUtils.logi(TAG, StringDecoder.decode("") + placementId + StringDecoder.decode("") + queue.toString());
            } else {
                LogUtils.logi(TAG, StringDecoder.decode("") + placementId + StringDecoder.decode("") + queue.toString());
            }
        }
        if (!removeFromQueue) {
            target.addCacheQuoteCount();
        }
        // Every loader handed out, whether by get or peek, has its pool-cache placement eCPM
        // statistic set to -1.
        target.getStatisticsAdBean().setAdPoolCachePlacementEcpm(-1D);
        return target;
    }

    /**
     * Reports whether the key has at least one valid entry. The check sweeps invalid entries out,
     * so it changes the set. A null id or an unknown key gives false.
     */
    private boolean hasCache(String placementId) {
        if (placementId == null) return false;
        boolean hasPool = false;
        if (cacheMap.containsKey(placementId)) {
            ConcurrentSkipListSet<CacheEntry> queue = cacheMap.get(placementId);
            removeInvalid(queue);
            hasPool = queue != null && !queue.isEmpty();
        }
        return hasPool;
    }

    /**
     * Stores the cache copy of loader under placementId. Null loaders are skipped, and so are
     * loaders that do not support caching, the latter with a debug log.
     */
    private void addToCache(String placementId, AdLoader loader) {
        if (loader == null) return;
        if (!loader.isSupportCache()) {
            if (SceneAdSdk.isDebug()) {
                if (placementId.startsWith(StringDecoder.decode(""))) {
                    LogUtils.logi(TAG, StringDecoder.decode("") + placementId + StringDecoder.decode("") + loader.getPositionId());
                } else {
                    LogUtils.logi(TAG, StringDecoder.decode("") + placementId + StringDecoder.decode("") + loader.getPositionId());
                }
            }
            return;
        }
        // The worker's mode tags the loader before the copy is made: isFillVAdPosIdCacheMode or
        // isLoadVAdPosIdHostRequest leads to setVADPosIdRequest; failing both,
        // isFillHighEcpmPoolMode leads to setHighEcpmPoolCache.
        AdWorker targetWorker = loader.getTargetWorker();
        if (targetWorker != null) {
            if (targetWorker.isFillVAdPosIdCacheMode() || targetWorker.isLoadVAdPosIdHostRequest()) {
                loader.setVADPosIdRequest();
            } else if (targetWorker.isFillHighEcpmPoolMode()) {
                loader.setHighEcpmPoolCache();
            }
        }
        // The stored entry wraps the object returned by toCache(), not the loader passed in.
        AdLoader toCache = loader.toCache();

        ConcurrentSkipListSet<CacheEntry> arrayDeque;
        // Reuses the key's set or creates and registers a new one. The null branch only covers a
        // missing value, which the map cannot hold, and the put further down stores the set either
        // way.
        if (cacheMap.containsKey(placementId)) {
            arrayDeque = cacheMap.get(placementId);
            if (arrayDeque == null) {
                arrayDeque = new ConcurrentSkipListSet<>();
            }
        } else {
            arrayDeque = new ConcurrentSkipListSet<>();
            cacheMap.put(placementId, arrayDeque);
        }
        arrayDeque.add(CacheEntry.of(toCache));
        // Impression order starts at 1 when the worker is in normal mode and the loader has a
        // succeeded loader, and at 0 otherwise. For example, such a normal-mode add into a set
        // that then holds two entries numbers them 1 and 2.
        resetOrder(arrayDeque, targetWorker != null && targetWorker.isNormalMode() && loader.getSucceedLoader() != null ? 1 : 0);
        if (SceneAdSdk.isDebug()) {
            if (placementId.startsWith(StringDecoder.decode(""))) {
                LogUtils.logi(TAG, StringDecoder.decode("") + placementId + StringDecoder.decode("") + toCache.getPositionId());
            } else {
                LogUtils.logi(TAG, StringDecoder.decode("") + placementId + StringDecoder.decode("") + toCache.getPositionId());
            }
        }
        cacheMap.put(placementId, arrayDeque);
        if (SceneAdSdk.isDebug()) {
            if (placementId.startsWith(StringDecoder.decode(""))) {
                LogUtils.logi(TAG, StringDecoder.decode("") + placementId + StringDecoder.decode("") + arrayDeque.toString());
            } else {
                LogUtils.logi(TAG, StringDecoder.decode("") + placementId + StringDecoder.decode("") + arrayDeque.toString());
            }
        }
    }

    /**
     * Removes the entry the set matches against a fresh CacheEntry wrapping loader, so matching
     * depends on CacheEntry's comparison. A null id or an unknown key does nothing. A successful
     * removal is logged even outside debug mode.
     */
    private void removeFromCache(String placementId, AdLoader loader) {
        if (placementId == null) return;
        if (cacheMap.containsKey(placementId)) {
            ConcurrentSkipListSet<CacheEntry> queue = cacheMap.get(placementId);
            if (!queue.isEmpty()) {
                boolean remove = queue.remove(CacheEntry.of(loader));
                if (remove) {
                    if (placementId.startsWith(StringDecoder.decode(""))) {
                        LogUtils.logi(TAG, StringDecoder.decode("") + placementId + StringDecoder.decode("") + loader.getPositionId());
                    } else {
                        LogUtils.logi(TAG, StringDecoder.decode("") + placementId + StringDecoder.decode("") + loader.getPositionId());
                    }
                }
                if (SceneAdSdk.isDebug()) {
                    if (placementId.startsWith(StringDecoder.decode(""))) {
                        LogUtils.logi(TAG, StringDecoder.decode("") + placementId + StringDecoder.decode("") + queue.toString());
                    } else {
                        LogUtils.logi(TAG, StringDecoder.decode("") + placementId + StringDecoder.decode("") + queue.toString());
                    }
                }
            }
        }
    }

    /**
     * The prefixed variants prepend the decoded prefix to adPlacementId and then share the plain
     * helpers.
     */
    @Override
    public void addPrefixedLoader(String adPlacementId, AdLoader loader) {
        String placementId = StringDecoder.decode("") + adPlacementId;
        addToCache(placementId, loader);
    }

    @Override
    public void removePrefixedLoader(String adPlacementId, AdLoader loader) {
        removeFromCache(StringDecoder.decode("") + adPlacementId, loader);
    }

    @Override
    public AdLoader getPrefixedLoader(String adPlacementId) {
        String placementId = StringDecoder.decode("") + adPlacementId;
        return takeFromCache(placementId);
    }

    /**
     * Passes true, so a valid head found on the first try is returned without a quote count;
     * neither peek nor get removes the entry.
     */
    @Override
    public AdLoader peekLoader(String placementId) {
        return takeLoader(placementId, true);
    }

    @Override
    public boolean hasLoader(String placementId) {
        return hasCache(placementId);
    }

    @Override
    public void clearPrefixedLoaders(String adPlacementId) {
        clearKey(StringDecoder.decode("") + adPlacementId);
    }

    @Override
    public boolean hasPrefixedLoader(String adPlacementId) {
        return hasCache(StringDecoder.decode("") + adPlacementId);
    }

    @Override
    public AdLoader peekPrefixedLoader(String adPlacementId) {
        String placementId = StringDecoder.decode("") + adPlacementId;
        return takeLoader(placementId, true);
    }

    @Override
    public void clearLoaders(String placementId) {
        clearKey(placementId);
    }

    @Override
    public void addLoader(String placementId, AdLoader loader) {
        addToCache(placementId, loader);
    }

    @Override
    public AdLoader getLoader(String placementId) {
        return takeFromCache(placementId);
    }

    @Override
    public void removeLoader(String placementId, AdLoader loader) {
        removeFromCache(placementId,  loader);
    }

    /**
     * Private so that instances only come from SingletonHolder.
     */
    private AdPoolManager() {
    }

    /**
     * Holder idiom: INSTANCE is built when the holder class is first initialised, which the JVM
     * does once and thread-safely.
     */
    public static class SingletonHolder {
        private static final AdPoolManager INSTANCE = new AdPoolManager();

        private SingletonHolder() {
        }

        public static AdPoolManager get() {
            return INSTANCE;
        }
    }

    /**
     * Finds the first valid loader, in set order, whose session id equals sessionId. Unlike the
     * take path, it skips expired, shown or null-loader entries without removing them. A null
     * session, an unknown key or no match returns null.
     */
    public AdLoader findBySession(String adPlacementId, String sessionId, int mode) {
        if (sessionId == null) return null;
        String placementId = adPlacementId;
        if (mode == MODE_PREFIXED) {
            placementId = StringDecoder.decode("") + adPlacementId;
        }
        if (!cacheMap.containsKey(placementId)) {
            return null;
        }
        ConcurrentSkipListSet<CacheEntry> queue = cacheMap.get(placementId);
        if (queue == null) return null;
        CacheEntry cacheEntry;
        for (Iterator<CacheEntry> it = queue.iterator(); it.hasNext(); ) {
            cacheEntry = it.next();
            if (cacheEntry.isExpired()) {
                continue;
            }
            AdLoader loader = cacheEntry.loader;
            if (loader == null || loader.isHasTransferShow()) {
                continue;
            }

            if (sessionId.equals(loader.getSessionId())) {
                return loader;
            }
        }
        return null;
    }

    /**
     * Builds debug text of every prefixed key with its set, each followed by a blank line;
     * dumpOtherCache below lists the remaining keys in the same format.
     */
    public String dumpPrefixedCache() {
        StringBuffer sb = new StringBuffer(StringDecoder.decode(""));
        for (String key : cacheMap.keySet()) {
            if (!key.startsWith(StringDecoder.decode(""))) {
                continue;
            }
            ConcurrentSkipListSet<CacheEntry> queue = cacheMap.get(key);
            if (queue == null) {
                continue;
            }
            sb.append(key);
            sb.append(StringDecoder.decode(""));
            sb.append(queue.toString());
            sb.append("\n");
            sb.append("\n");
        }
        return sb.toString();
    }

    public String dumpOtherCache() {
        StringBuffer sb = new StringBuffer(StringDecoder.decode(""));
        for (String key : cacheMap.keySet()) {
            if (key.startsWith(StringDecoder.decode(""))) {
                continue;
            }
            ConcurrentSkipListSet<CacheEntry> queue = cacheMap.get(key);
            if (queue == null) {
                continue;
            }
            sb.append(key);
            sb.append(StringDecoder.decode(""));
            sb.append(queue.toString());
            sb.append("\n");
            sb.append("\n");
        }
        return sb.toString();
    }

    /**
     * Stores under the prefixed key for MODE_PREFIXED and under the plain key for any other mode.
     */
    public void cacheByMode(String adPlacementId, int mode, AdLoader loader) {
        if (mode == MODE_PREFIXED) {
            addPrefixedLoader(adPlacementId, loader);
        } else {
            addLoader(adPlacementId, loader);
        }
    }
}
