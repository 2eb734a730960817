/*
 * Narrows a SetMultimap to the entries that pass a predicate and exposes the results as Sets. The
 * constructor hands the wrapped multimap and predicate to FilteredMultimapValues. createEntries
 * builds the entry view with Guava's Sets.filter, which is a live view, so later changes to the
 * wrapped multimap show through. The remaining overrides narrow the inherited return types to Set
 * by casting.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.collect.Sets;

import java.util.Map;
import java.util.Set;

/**
 * Implementation of {@link FilteredMultimap} that supports {@code Set}
 * values.
 */
@GwtCompatible
public final class FilteredSetMultimap<K, V> extends FilteredMultimapValues<K, V>
    implements FilteredMultimap<K, V> {

  public FilteredSetMultimap(SetMultimap<K, V> unfiltered,
      final Predicate<? super Map.Entry<K, V>> predicate) {
    super(unfiltered, predicate);
  }

  @Override
  public SetMultimap<K, V> unfilteredMultimap() {
    return (SetMultimap<K, V>) unfiltered;
  }

  /*
   * The cast is safe because of how unfilteredMultimap() is overridden.
   */
  @SuppressWarnings("unchecked")
  @Override
  public Set<Map.Entry<K, V>> entries() {
    return (Set<Map.Entry<K, V>>) super.entries();
  }

  @Override
  public Set<Map.Entry<K, V>> createEntries() {
    return Sets.filter(unfilteredMultimap().entries(), entryPredicate());
  }

  @Override
  public Set<V> get(K key) {
    return (Set<V>) super.get(key);
  }

  @Override
  public Set<V> removeAll(Object key) {
    return (Set<V>) super.removeAll(key);
  }

  @Override
  public Set<V> replaceValues(K key, Iterable<? extends V> values) {
    return (Set<V>) super.replaceValues(key, values);
  }
}
