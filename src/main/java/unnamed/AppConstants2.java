/*
 * Holds a request code and a decoded string key as shared constants.
 */
package unnamed;

public class AppConstants2 {
    public static final int requestCode = 1008;
    public static final String key = StringDecoder.decode("");
}
