/*
 * Treats null and zero-length text as empty; text of only whitespace is not empty.
 */
package unnamed;

public class StringUtils2 {
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }
}
