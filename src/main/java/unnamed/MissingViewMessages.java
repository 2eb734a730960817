/*
 * Pass-through helpers: each of the three methods returns its argument unchanged, null included.
 */
package unnamed;

/**
 * The hidden view messages and keys of the code: handed back as they are given, no decoding.
 */
public final class MissingViewMessages {

    private MissingViewMessages() {
    }

    public static String get(String value) {
        return value;
    }

    public static String decode(String value) {
        return value;
    }

    public static String prefix(String value) {
        return value;
    }
}
