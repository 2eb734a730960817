package unnamed;

import com.google.common.annotations.GwtCompatible;

import java.util.Map;

@GwtCompatible
public interface SortedMultimapView<K, V> extends Multimap<K, V> {
  /** Returns the underlying multimap. */
  Multimap<K, V> backingMultimap();

  /** Returns the predicate applied to entries. */
  Predicate<? super Map.Entry<K, V>> entryPredicate();
}
