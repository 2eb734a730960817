/*
 * Keeps a group's child items and its expanded flag for a collapsible list. The items list may be
 * null: addItem creates an ArrayList on first use, and the read and remove methods treat null as
 * empty. Position-based methods check bounds and return null, false or -1 instead of throwing.
 * setItems stores the caller's list itself, so outside changes show here.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public abstract class ExpandableGroup<T> implements ExpandableItem<T> {

    public List<T> items;
    public boolean expanded = false;

    @Override
    public List<T> getChildren() {
        return items;
    }

    /**
     * 插入数据
     */
    public void insertItem(int position, T item) {
        // Any position outside 0 to size-1 appends instead; with 3 items, position 3 or -1
        // appends, while position 1 inserts before the old second item.
        if (items == null || !(position >= 0 && position < items.size())) {
            addItem(item);
            return;
        }
        items.add(position, item);
    }

    /**
     * 添加数据
     */
    public void addItem(T item) {
        if (null == items) {
            items = new ArrayList<T>();
        }
        items.add(item);
    }

    /**
     * 是否包含
     */
    public boolean containsItem(T item) {
        return items != null
                && items.contains(item);
    }

    /**
     * 获取数据
     */
    public T getItem(int pos) {
        // null means either out of range or a stored null element.
        if (hasItems() && pos >= 0 && pos < items.size()) {
            return items.get(pos);
        }
        return null;
    }

    /**
     * 获取位置
     */
    public int indexOfItem(T item) {
        return items != null
                ? items.indexOf(item)
                : -1;
    }

    /**
     * 是否有数据
     */
    public boolean hasItems() {
        return items != null
                && items.size() > 0;
    }

    /**
     * 移除数据
     */
    public boolean removeItemAt(int pos) {
        if (items != null
                && pos >= 0
                && pos < items.size()) {
            // Uses List.remove(int), so this removes by index, not by value.
            items.remove(pos);
            return true;
        }
        return false;
    }

    public boolean removeItem(T item) {
        return items != null
                && items.remove(item);
    }

    public void setItems(List<T> items) {
        // Stored by reference; null is allowed and read as empty.
        this.items = items;
    }

    @Override
    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
