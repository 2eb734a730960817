/*
 * Keeps items in a SparseArray keyed by each item's getId(), and lets callers add, look up,
 * remove, dismiss and push state changes by id. Lookups for an unknown id return null, and the
 * mutating methods then do nothing.
 */
package unnamed;

import android.util.SparseArray;

/**
 * 按id管理的条目集合
 */
public class KeyedItemManager<T extends KeyedItem> {

    private final SparseArray<T> items = new SparseArray<>();

    /**
     * 添加条目，已存在相同id的条目会被替换
     *
     * @param item 条目
     */
    public void add(T item) {
        items.remove(item.getId());
        items.put(item.getId(), item);
    }

    /**
     * 移除并关闭某个
     */
    public void dismiss(int id) {
        // The item is removed before its dismiss runs, so get no longer finds it during the
        // dismissal.
        T item = remove(id);
        if (item == null) {
            return;
        }

        item.dismiss();
    }

    /**
     * 关闭所有
     */
    public void dismissAll() {
        // The map is copied and emptied before any dismiss runs, so a dismiss callback that calls
        // back into this manager sees it already empty.
        SparseArray<T> newItems = items.clone();
        items.clear();

        for (int i = 0; i < newItems.size(); i++) {
            newItems.get(newItems.keyAt(i)).dismiss();
        }
    }

    /**
     * 是否包含
     *
     * @param id id
     */
    public boolean contains(int id) {
        return get(id) != null;
    }

    /**
     * 获取item
     *
     * @param id id
     * @return item
     */
    public T get(int id) {
        return items.get(id);
    }

    /**
     * 移除item
     *
     * @param id itemId
     * @return 移除的item
     */
    public T remove(int id) {
        T item = get(id);
        if (item != null) {
            items.remove(id);
            return item;
        }

        return null;
    }

    public void updateState(int id, int state) {
        T item = get(id);
        if (item == null) {
            return;
        }

        item.setState(state);
        item.refresh(false);
    }


    public void update(int id, int type, int data) {
        T item = get(id);
        if (item == null) {
            return;
        }

        // Unlike updateState, which takes the state from the caller and refreshes with false, this
        // forces state 3 and then forwards type and data.
        item.setState(3);
        item.update(type, data);
    }

}
