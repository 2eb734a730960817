/*
 * Both methods return their argument unchanged, null included, so decode and decrypt can be used
 * interchangeably.
 */
package unnamed;

/**
 * Gives back the hidden strings of the code as they are written: a pass-through, no decoding.
 */
public final class StringFog {

    private StringFog() {
    }

    public static String decode(String value) {
        return value;
    }

    public static String decrypt(String value) {
        return value;
    }
}
