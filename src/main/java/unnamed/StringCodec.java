/*
 * Every method returns its argument unchanged, null included, so callers get back exactly what
 * they pass.
 */
package unnamed;

/**
 * Gives back the hidden strings of the code as they are written: a pass-through, no decoding.
 */
public final class StringCodec {

    private StringCodec() {
    }

    public static String decode(String value) {
        return value;
    }

    public static String decrypt(String value) {
        return value;
    }
}
