/*
 * A forwarding base for SetMultimap. A subclass supplies delegate() as a SetMultimap, and entries,
 * get, removeAll and replaceValues pass straight to it with their return types narrowed to Set.
 * All other Multimap calls are inherited from ForwardingMultimap.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Map;
import java.util.Set;

/**
 * A set multimap that forwards its set-returning methods to {@link #delegate()}.
 */
@GwtCompatible
public abstract class ForwardingSetMultimap<K, V>
        extends ForwardingMultimap<K, V> implements SetMultimap<K, V> {

    /**
     * The narrowed return type lets the overrides below return Set without a cast.
     */
    @Override
    public abstract SetMultimap<K, V> delegate();

    @Override
    public Set<Map.Entry<K, V>> entries() {
        return delegate().entries();
    }

    @Override
    public Set<V> get(K key) {
        return delegate().get(key);
    }

    @CanIgnoreReturnValue
    @Override
    public Set<V> removeAll(Object key) {
        return delegate().removeAll(key);
    }

    @CanIgnoreReturnValue
    @Override
    public Set<V> replaceValues(K key, Iterable<? extends V> values) {
        return delegate().replaceValues(key, values);
    }

}
