/*
 * Maps list item view types to layout resource ids for adapters. Subclasses derive a type per
 * item. Layouts are registered either one at a time with explicit types or as an array indexed
 * from 0, and mixing the two modes on one instance throws.
 */
package unnamed;

import android.util.SparseIntArray;

import androidx.annotation.LayoutRes;

import java.util.List;

public abstract class ViewTypeRegistry<T> {
    private static final int VIEW_TYPE_NULL = -255;
    private SparseIntArray layoutIdMap;
    private boolean singleRegistered;
    private boolean arrayRegistered;

    public ViewTypeRegistry() {

    }

    /**
     * A supplied map is used as given and later registrations add to it; the mode flags still
     * start false.
     */
    public ViewTypeRegistry(SparseIntArray layoutIdMap) {
        this.layoutIdMap = layoutIdMap;
    }

    private void putLayoutId(int viewType, @LayoutRes int layoutId) {
        if (layoutIdMap == null) {
            layoutIdMap = new SparseIntArray();
        }
        layoutIdMap.put(viewType, layoutId);
    }

    private void checkMode(boolean condition) {
        if (condition) {
            throw new RuntimeException("Don't mess two register mode");
        }
    }

    public final int getItemViewTypeAt(List<T> items, int position) {
        final T t = items.get(position);
        // Null items get VIEW_TYPE_NULL (-255) without calling the subclass.
        return t != null ? getItemViewType(t) : VIEW_TYPE_NULL;
    }

    public abstract int getItemViewType(T item);

    public final int getLayoutId(int viewType) {
        // Unregistered types yield -404; with no registration and the no-argument constructor,
        // layoutIdMap is still null here and the call throws a NullPointerException.
        return layoutIdMap.get(viewType, -404);
    }

    public ViewTypeRegistry addLayout(int viewType, @LayoutRes int layoutId) {

        // The flag is set before the check, so even a rejected call marks single mode.
        singleRegistered = true;
        checkMode(arrayRegistered);
        putLayoutId(viewType, layoutId);
        return this;
    }

    /**
     * Registers the layouts with their index as view type.
     */
    @SuppressWarnings("UnusedReturnValue")
    public ViewTypeRegistry addLayouts(@LayoutRes int... layoutIds) {

        arrayRegistered = true;
        checkMode(singleRegistered);
        // For example, addLayouts(a, b) maps type 0 to a and type 1 to b; a later addLayout call
        // then throws because arrayRegistered is set.
        for (int type = 0; type < layoutIds.length; type++) {

            putLayoutId(type, layoutIds[type]);
        }
        return this;
    }
}
