/*
 * A grid entry with a public title and action, also exposed through getters.
 */
package unnamed;

/**
 * A grid entry of the "me" page: the page it opens.
 */
public class MeGridItem {
    public String title;
    public String action;

    public String getTitle() {
        return title;
    }

    public String getAction() {
        return action;
    }
}
