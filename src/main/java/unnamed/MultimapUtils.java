/*
 * Static calls that forward to the given SetMultimap's own methods and return their results
 * unchanged.
 */
package unnamed;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Collection;

/**
 * Static forms of the collection methods of {@link SetMultimap}.
 */
public final class MultimapUtils {
    /**
     * Uses raw types, so callers get an unchecked Collection of entries.
     */
    public static Collection entries(SetMultimap multimap) {
        return multimap.entries();
    }

    public static Collection get(SetMultimap multimap, Object key) {
        return multimap.get(key);
    }

    @CanIgnoreReturnValue
    public static Collection removeAll(SetMultimap multimap, Object key) {
        return multimap.removeAll(key);
    }

    @CanIgnoreReturnValue
    public static Collection replaceValues(SetMultimap multimap, Object key, Iterable values) {
        return multimap.replaceValues(key, values);
    }
}
