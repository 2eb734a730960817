/*
 * One shared instance with no fields stands for every click-back result, and the private
 * constructor keeps it the only one.
 */
package unnamed;

/** What a click-back callback hands back: nothing but the fact that it ran. */
public final class ClickBackResult {
    public static final ClickBackResult INSTANCE = new ClickBackResult();

    private ClickBackResult() {
    }
}
