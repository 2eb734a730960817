/*
 * Empties the utility library's default memory cache, then its default disk cache.
 */
package unnamed;

import com.blankj.utilcode.util.CacheDiskStaticUtils;
import com.blankj.utilcode.util.CacheMemoryStaticUtils;

/**
 * The app's memory and disk caches.
 */
public final class CacheManager {

    private CacheManager() {
    }

    public static void clearAll() {
        CacheMemoryStaticUtils.clear();
        CacheDiskStaticUtils.clear();
    }
}
