package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtCompatible;

import java.util.Map;

/**
 * An escaper that looks up replacements for characters in a dense array and
 * treats a range of code points as safe. Code points outside that range without
 * an array entry are handed to {@link #getReplacement(int)}.
 */
@Beta
@GwtCompatible
public abstract class ArrayCharEscaper extends CodePointEscaper {

    /**
     * The array of replacements indexed by unescaped character. A {@code null}
     * entry means the character has no fixed replacement.
     */
    private final char[][] replacements;

    /**
     * The number of elements in the replacement array.
     */
    private final int replacementsLength;

    /**
     * Lowest char left unchanged by the fast scans.
     */
    private final char safeMinChar;

    /**
     * Highest char left unchanged by the fast scans.
     */
    private final char safeMaxChar;

    private final int safeMinCodePoint;
    private final int safeMaxCodePoint;

    /**
     * Creates a new ArrayCharEscaper from the specified map of characters to
     * their replacement Strings.
     *
     * @param replacementMap      a map of characters to their escaped form
     * @param safeMin             the lowest 'safe' character that does not need to be escaped
     * @param safeMax             the highest 'safe' character that does not need to be escaped
     * @param unsafeReplacement   not used
     */
    public ArrayCharEscaper(Map<Character, String> replacementMap, int safeMin, int safeMax,
                            String unsafeReplacement) {
        this(EscaperReplacementMap.create(replacementMap), safeMin, safeMax, unsafeReplacement);
    }


    /**
     * Creates a new ArrayCharEscaper from the specified replacement array map.
     *
     * @param safeCodePoints      the replacement array map
     * @param safeMinChar             the lowest 'safe' character that does not need to be escaped
     * @param safeMaxChar             the highest 'safe' character that does not need to be escaped
     * @param unsafeReplacement   not used
     */
    public ArrayCharEscaper(EscaperReplacementMap safeCodePoints, int safeMinChar, int safeMaxChar,
                            String unsafeReplacement) {
        Preconditions.checkNotNull(safeCodePoints);
        this.replacements = safeCodePoints.getReplacementArray();
        this.replacementsLength = replacements.length;
        // If the minimum code point is already greater than the maximum
        // code point, then any overlap between safe/unsafe code points
        // is a non-issue.
        if (safeMaxChar < safeMinChar) {
            safeMaxChar = -1;
            safeMinChar = Integer.MAX_VALUE;
        }
        this.safeMinCodePoint = safeMinChar;
        this.safeMaxCodePoint = safeMaxChar;

        // Adjust the min/max char range.
        if (safeMinChar >= Character.MIN_HIGH_SURROGATE) {
            this.safeMinChar = Character.MAX_VALUE;
            this.safeMaxChar = Character.MIN_VALUE;
        } else {
            this.safeMinChar = (char) safeMinChar;
            this.safeMaxChar = (char) Math.min(safeMaxChar, (int) Character.MIN_HIGH_SURROGATE - 1);
        }
    }

    /**
     * Returns the replacement for a code point outside the safe range that has
     * no entry in the replacement array.
     */
    public abstract char[] getReplacement(int codePoint);

    // Scans for the first character that needs escaping before doing any escaping work.
    @Override
    public final String escape(String s) {
        Preconditions.checkNotNull(s);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if ((c < replacementsLength && replacements[c] != null)
                    || c > safeMaxChar
                    || c < safeMinChar) {
                return escapeSlow(s, i);
            }
        }
        return s;
    }

    @Override
    public final char[] escapeCodePoint(int cp) {
        if (cp < replacementsLength) {
            char[] chars = replacements[cp];
            if (chars != null) {
                return chars;
            }
        }
        if (cp >= safeMinCodePoint && cp <= safeMaxCodePoint) {
            return null;
        }
        return getReplacement(cp);
    }

    @Override
    public final int nextEscapeIndex(CharSequence csq, int start, int end) {
        int index = start;
        for (; index < end; index++) {
            char c = csq.charAt(index);
            if ((c < replacementsLength && replacements[c] != null)
                    || c > safeMaxChar
                    || c < safeMinChar) {
                break;
            }
        }
        return index;
    }
}
