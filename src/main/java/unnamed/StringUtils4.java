package unnamed;

public final class StringUtils4 {

    /**
     * Returns true if the given string is null or is the empty string.
     */
    public static boolean isEmpty(CharSequence string) {
        return string == null || string.length() == 0;
    }

}
