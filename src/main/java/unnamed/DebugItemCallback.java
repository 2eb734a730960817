package unnamed;

import com.obraren.debugtools.model.subitem.DebugModelItem;

/**
 * 子Item的回调
 */
public interface DebugItemCallback<T extends DebugModelItem> {

    /**
     * 选中item时回调
     * @param item 对应的item的数据
     */
    void onItemSelected(T item);
}
