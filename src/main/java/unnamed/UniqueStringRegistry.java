/*
 * Keeps a process-wide list of distinct, non-empty strings behind a lazily created singleton. add
 * skips duplicates and empty values, contains tests membership, and getItems exposes the backing
 * list.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 唯一的String注册表
 */
public class UniqueStringRegistry {


    private static volatile UniqueStringRegistry instance;

    private UniqueStringRegistry() {
    }

    public static UniqueStringRegistry getInstance() {
        // Double-checked locking: the volatile field lets other threads see a fully constructed
        // instance without taking the lock after first creation.
        if (instance == null) {
            synchronized (UniqueStringRegistry.class) {
                if (instance == null) {
                    instance = new UniqueStringRegistry();
                }
            }
        }
        return instance;
    }

    private List<String> items = new ArrayList<>();

    /**
     * 向注册表添加字符串
     */
    public void add(String item) {
        // The duplicate test scans the list linearly; TextUtils.isEmpty rejects both null and "".
        if (!items.contains(item) && !TextUtils.isEmpty(item)) {
            items.add(item);
        }
    }

    /**
     * 判断字符串是否已经存在注册表中
     */
    public boolean contains(String item) {
        List<String> items = this.items;
        return items != null && items.contains(item);
    }

    /**
     * 获取全部字符串
     */
    public List<String> getItems() {
        // Returns the live list rather than a copy, so anything a caller adds to it bypasses the
        // checks in add.
        return items;
    }

}
