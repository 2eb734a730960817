/*
 * Tests two char values for exact code-unit equality, with no case folding.
 */
package unnamed;

public class CharCompare extends BaseCharUtils {

    public static final boolean isEqual(char a, char b) {
        return a == b;
    }
}
