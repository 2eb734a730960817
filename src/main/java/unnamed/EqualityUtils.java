/*
 * Null-tolerant equality: identical references, including two nulls, are equal; otherwise
 * p1.equals decides, and a null p1 with a non-null p2 gives false.
 */
package unnamed;

public final class EqualityUtils {
    public static boolean equalsNullSafe(Object p1, Object p2) {
        return (p1 == p2) || (p1 != null && p1.equals(p2));
    }
}
