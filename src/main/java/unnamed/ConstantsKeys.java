/*
 * Holds the shared preference-style key naming whether the app is in the foreground.
 */
package unnamed;

public class ConstantsKeys {

    /**
     * 是否在前台的key
     */
    public static final String FOREGROUND_KEY = "is_foreground";
}
