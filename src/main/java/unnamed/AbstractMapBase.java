/*
 * Abstract map type that adds no members of its own to BaseMap.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;

@GwtCompatible
public abstract class AbstractMapBase<K, V> extends BaseMap<K, V> {
}
