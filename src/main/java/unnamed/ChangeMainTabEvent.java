/*
 * Event carrying one mutable int, the tab index to switch to.
 */
package unnamed;

/**
 * Asks home to switch to the tab at index.
 */
public class ChangeMainTabEvent {
    public int index;

    public ChangeMainTabEvent(int index) {
        this.index = index;
    }
}
