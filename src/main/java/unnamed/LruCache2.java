/*
 * A cache bounded by total weight and matched by key equality. Entries sit in a LinkedList ordered
 * from most to least recently used, so every lookup is a linear scan. put inserts at the head with
 * weight 1 and then evicts from the tail until the total fits maxSize; a get hit moves the entry
 * to the head and refreshes its timestamp. Capacity eviction, evictAll and evictOlderThan each
 * pass removed pairs to the EvictionListener when one is set; replacing an existing key does not.
 * With maxSize zero or less, get returns null, put returns false and both eviction methods do
 * nothing.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * A cache that holds strong references to a limited number of values. Each time
 * a value is accessed, it is moved to the head of a queue. When a value is
 * added to a full cache, the value at the end of that queue is evicted and may
 * become eligible for garbage collection.
 */
public class LruCache2<K, V> {
    /**
     * This is a budget on summed weights, compared against size. It equals an entry count only
     * when every entry has weight 1, as put uses.
     */
    private int maxSize;
    /**
     * The running total of the weights in entries. Each insertion and removal updates it.
     */
    private int size;
    private EvictionListener<K, V> evictionListener;

    /**
     * The head is the entry most recently put or read, and the tail is evicted first. A null key
     * is allowed and matches only another null key.
     */
    private LinkedList<Entry<K, V>> entries;

    public class Entry<K, V> {
        public K key;
        public V value;
        /**
         * Set on put and on each get hit. evictOlderThan compares against it.
         */
        private long timestamp;
        private int weight;

        private Entry() {}
    }

    public LruCache2(int maxSize) {
        this.maxSize = maxSize;
        this.entries = new LinkedList<>();
    }

    public synchronized void evictAll() {
        if (this.entries != null && this.maxSize > 0) {
            // Without a listener the list is cleared in one step. With a listener, entries are
            // removed from the tail, so it sees them least recent first.
            if (this.evictionListener == null) {
                this.entries.clear();
            } else {
                while (this.entries.size() > 0) {
                    Entry<K, V> v = this.entries.removeLast();
                    if (v != null) {
                        this.size -= v.weight;
                        if (this.evictionListener != null) {
                            this.evictionListener.onEvict(v.key, v.value);
                        }
                    }
                }
            }
            // Resetting here covers the clear() branch, which does not subtract weights.
            this.size = 0;
        }
    }

    public synchronized V get(K key) {
        if (this.entries == null || this.maxSize <= 0) {
            return null;
        }
        try {
            while (this.size > this.maxSize) {
                Entry<K, V> v = this.entries.removeLast();
                if (v != null) {
                    this.size -= v.weight;
                    if (this.evictionListener != null) {
                        this.evictionListener.onEvict(v.key, v.value);
                    }
                }
            }

            Entry<K, V> retVal = null;

            for (Entry<K, V> entry : this.entries) {
                // Two keys match when both are null or when key.equals(entry.key).
                if (entry != null && (key == null && entry.key == null || key != null && key.equals(entry.key))) {
                    retVal = entry;
                    break;
                }
            }

            if (retVal != null) {
                // Move the entry to the head of the queue.
                this.entries.remove(retVal);
                this.entries.add(0, retVal);
                retVal.timestamp = System.currentTimeMillis();
                return retVal.value;
            }
        } catch (Throwable e) {
            // Any Throwable, including one thrown by the listener, is reported, and get then
            // returns null.
            ErrorReporter.getInstance().report(e);
        }

        return null;
    }

    public synchronized boolean put(K key, V value) {
        return putInternal(key, value, 1);
    }

    /**
     * Any weight is accepted. Example: with maxSize 3 and entries [B(1), A(1)], adding C with
     * weight 5 gives a total of 7, so A, B and then C itself are evicted. The cache ends empty,
     * yet the call returns true.
     */
    public synchronized boolean putInternal(K key, V value, int weight) {
        if (this.entries == null || this.maxSize <= 0) {
            return false;
        }
        try {
            Entry<K, V> v = new Entry<>();
            v.key = key;
            v.value = value;
            v.timestamp = System.currentTimeMillis();
            v.weight = weight;
            for (Iterator<Entry<K, V>> it = this.entries.iterator(); it.hasNext(); ) {
                Entry<K, V> old = it.next();
                if (old != null && (key == null && old.key == null || key != null && key.equals(old.key))) {
                    // An existing entry with the same key is dropped and its weight subtracted,
                    // with no listener call, before the new entry goes to the head.
                    it.remove();
                    this.size -= old.weight;
                    break;
                }
            }
            this.entries.add(0, v);
            this.size += weight;
            // Example with weight 1: with maxSize 2 holding [B, A], putting C makes [C, B, A] with
            // total 3, so A is removed and passed to the listener, leaving a total of 2.
            while (this.size > this.maxSize) {
                v = this.entries.removeLast();
                if (v != null) {
                    this.size -= v.weight;
                    if (this.evictionListener != null) {
                        this.evictionListener.onEvict(v.key, v.value);
                    }
                }
            }
            return true;
        } catch (Throwable e) {
            // If the listener throws during eviction, put returns false even though the new entry
            // is already in the list.
            ErrorReporter.getInstance().report(e);
            return false;
        }
    }


    /**
     * Passing null stops notifications, and evictAll then falls back to a plain clear.
     */
    public void setEvictionListener(EvictionListener<K, V> evictionListener) {
        this.evictionListener = evictionListener;
    }

    /**
     * Returns the total weight, not the entry count. The two are equal when only put is used.
     */
    public synchronized int size() {
        return size;
    }

    public interface EvictionListener<K, V> {
        void onEvict(K key, V value);
    }


    /**
     * Walks by index from tail to head, so removing index i leaves the indices still to visit
     * unchanged. An entry is removed when its timestamp is strictly less than olderTs.
     * LinkedList.get(i) is itself linear, so the pass is quadratic in the number of entries.
     */
    public synchronized void evictOlderThan(long olderTs) {
        if (this.entries != null && this.maxSize > 0) {
            for (int i = this.entries.size() - 1; i >= 0; i--) {
                Entry<K, V> v = this.entries.get(i);
                if (v.timestamp < olderTs) {
                    v = this.entries.remove(i);
                    if (v != null) {
                        this.size -= v.weight;
                        if (this.evictionListener != null) {
                            this.evictionListener.onEvict(v.key, v.value);
                        }
                    }
                }
            }

            // After the age pass, the list is trimmed to the weight budget the same way put does
            // it.
            while (this.size > this.maxSize) {
                Entry<K, V> v = this.entries.removeLast();
                if (v != null) {
                    this.size -= v.weight;
                    if (this.evictionListener != null) {
                        this.evictionListener.onEvict(v.key, v.value);
                    }
                }
            }
        }
    }

}
