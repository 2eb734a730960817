/*
 * Read-only, index-based access to a sequence of items.
 */
package unnamed;

/**
 * A read-only list of numbers: its size, the item at an index, and the index of an item.
 */
public interface IntList {
    int size();

    Object getItem(int index);

    int indexOf(Object item);
}
