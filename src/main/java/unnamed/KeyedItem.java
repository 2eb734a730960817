package unnamed;

/**
 * Operations on an item addressed by its integer id.
 */
public interface KeyedItem {
    int getId();

    void dismiss();

    void setState(int state);

    void refresh(boolean force);

    void update(int type, int data);
}
