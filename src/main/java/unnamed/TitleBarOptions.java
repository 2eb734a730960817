/*
 * Mutable holder; the public title field can be changed after construction.
 */
package unnamed;

/** Title bar of a BaseTransparentActivity: its title; null means the page has none. */
public class TitleBarOptions {
    public String title;

    public TitleBarOptions(String title) {
        this.title = title;
    }
}
