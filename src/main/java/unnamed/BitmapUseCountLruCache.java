/*
 * A size-limited bitmap cache that evicts the bitmap read least often. It keeps a hit count for
 * each bitmap that put accepts, raises it on each get, and removes it on remove, clear and
 * eviction. The parent cache calls removeNext to choose a victim and getSize to weigh entries.
 */
package unnamed;

import android.graphics.Bitmap;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class BitmapUseCountLruCache extends LimitedBitmapCache {
    /**
     * 用来保存使用次数
     */
    private final Map<Bitmap, Integer> hitCounts = Collections.synchronizedMap(new HashMap<Bitmap, Integer>());

    /**
     * maxSize is passed unchanged to LimitedBitmapCache, which enforces the limit.
     */
    public BitmapUseCountLruCache(int maxSize) {
        super(maxSize);
    }

    @Override
    public boolean put(String key, Bitmap value) {
        boolean put = super.put(key, value);
        // The count starts at 0 only when the parent accepted the bitmap; putting the same bitmap
        // again resets its count.
        if (put) hitCounts.put(value, 0);
        return put;
    }

    @Override
    public Reference<Bitmap> createReference(Bitmap value) {
        // The weak reference lets the garbage collector reclaim a bitmap once nothing else holds
        // it strongly.
        return new WeakReference<>(value);
    }

    @Override
    public int getSize(Bitmap value) {
        // Byte size is row bytes times height; for example, 400-byte rows and 100 rows weigh
        // 40,000.
        return value.getRowBytes() * value.getHeight();
    }

    @Override
    public void clear() {
        hitCounts.clear();
        super.clear();
    }

    /**
     * Returns the bitmap with the smallest hit count, or null when no counts are tracked.
     */
    @Override
    public Bitmap removeNext() {
        Bitmap toRemove = null;
        Set<Map.Entry<Bitmap, Integer>> entries = hitCounts.entrySet();
        // Iterating over a view of a synchronizedMap needs a manual lock on the map itself.
        synchronized (hitCounts) {
            Integer minCount = null;
            for (Map.Entry<Bitmap, Integer> entry : entries) {
                if (toRemove == null) {
                    toRemove = entry.getKey();
                    minCount = entry.getValue();
                } else {
                    Integer hit = entry.getValue();
                    // Strict less-than keeps the first bitmap met on a tie, and HashMap iteration
                    // order decides which one that is.
                    if (hit.intValue() < minCount.intValue()) {
                        toRemove = entry.getKey();
                        minCount = hit;
                    }
                }
            }
        }
        // Dropping the count makes sure the same bitmap is not picked again on the next eviction.
        hitCounts.remove(toRemove);
        return toRemove;
    }

    @Override
    public Bitmap get(String key) {
        Bitmap value = super.get(key);
        // Increment usage count for value if value is contained in hitCounts
        if (value != null) {
            Integer hitCount = hitCounts.get(value);
            // Bitmaps with no tracked count, such as ones put before a clear, are returned without
            // counting.
            if (hitCount != null) {
                hitCounts.put(value, hitCount + 1);
            }
        }
        return value;
    }

    @Override
    public Bitmap remove(String key) {
        // The bitmap is looked up before removal so its count can be dropped by object rather than
        // by key.
        Bitmap value = super.get(key);
        if (value != null) {
            hitCounts.remove(value);
        }
        return super.remove(key);
    }
}
