package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtCompatible;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.HashMap;
import java.util.Map;

/**
 * A builder for simple, fast escapers.
 *
 * <p>An instance of this class is not thread safe. Each call to {@link #build()} creates the
 * escaper from a fresh replacement table.
 *
 */
@Beta
@GwtCompatible
public final class CharReplacerBuilder {

    private final Map<Character, String> replacements;
    private int maxChar = -1;

    /**
     * Constructs a new builder that is initially empty.
     */
    public CharReplacerBuilder() {
        super();
        replacements = new HashMap<Character, String>();
    }

    /**
     * Maps the given character to the specified replacement text. Multiple calls to this method to
     * register replacements for the same character will replace any earlier values.
     *
     * @param c           the character for which the replacement text is specified.
     * @param replacement the text replacement for {@code c}.
     * @return this builder, to allow method chaining.
     */
    @CanIgnoreReturnValue
    public CharReplacerBuilder addReplacement(char c, String replacement) {
        replacements.put(c, NullChecks.checkNotNull(replacement));
        if (c > maxChar) {
            maxChar = c;
        }
        return this;
    }

    /**
     * Bulk version of {@link #addReplacement}. Maps all of the characters in the given array to the
     * same replacement text.
     *
     * @param chars       the characters that should all be replaced.
     * @param replacement the text replacement for {@code chars}.
     * @return this builder, to allow method chaining.
     */
    @CanIgnoreReturnValue
    public CharReplacerBuilder addReplacements(char[] chars, String replacement) {
        NullChecks.checkNotNull(replacement);
        for (char c : chars) {
            addReplacement(c, replacement);
        }
        return this;
    }

    /**
     * Returns an array of size max+1 where max is the maximum character value that has a replacement
     * registered in this builder. All entries in the array that do not represent an explicit
     * replacement are null.
     *
     * @return a new {@code char[][]} array.
     */
    public char[][] toCharArrays() {
        char[][] result = new char[maxChar + 1][];
        for (Map.Entry<Character, String> entry : replacements.entrySet()) {
            result[entry.getKey()] = entry.getValue().toCharArray();
        }
        return result;
    }

    /**
     * Returns a new escaper based on the current state of the builder.
     */
    public StringEscaper build() {
        return new ArrayCharReplacer(toCharArrays());
    }

    /**
     * An escaper that replaces given characters with replacement char arrays, backed by a
     * simple replacement array.
     */
    public static class ArrayCharReplacer extends PerCharEscaper {

        private final char[][] table;
        private final int tableLength;

        public ArrayCharReplacer(char[][] table) {
            this.table = table;
            this.tableLength = table.length;
        }

        @Override
        public String escape(String s) {
            int slen = s.length();
            for (int index = 0; index < slen; index++) {
                char c = s.charAt(index);
                if (c < table.length && table[c] != null) {
                    return escapeSlow(s, index);
                }
            }
            return s;
        }

        @Override
        public char[] replacementOf(char c) {
            return (c < tableLength ? table[c] : null);
        }
    }
}
