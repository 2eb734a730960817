/*
 * Thin wrapper over android.util.Base64.decode; malformed input throws IllegalArgumentException.
 */
package unnamed;

import android.util.Base64;

public class StringUtils3 {

    public static byte[] decode(String str, int flags) {
        return Base64.decode(str, flags);
    }
}
