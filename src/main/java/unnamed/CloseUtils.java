/*
 * Closes a Closeable, does nothing for null, and swallows any exception that close throws.
 */
package unnamed;

import java.io.Closeable;

public class CloseUtils {

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }
}
