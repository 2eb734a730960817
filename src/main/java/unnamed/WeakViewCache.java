/*
 * Maps string keys to views through weak references, so a cached view can be collected once
 * nothing else holds it, after which get returns null. After clear, the map is gone for good: put
 * does nothing and get returns null.
 */
package unnamed;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class WeakViewCache {
    private Map<String, WeakReference<? extends View>> views = new HashMap<>();

    public <T extends View> void put(String key, T view) {
        if (views == null) {
            return;
        }

        // Putting the same live view again under its key keeps the existing reference; a different
        // view, or a key whose view was collected, gets a new reference.
        WeakReference<? extends View> existedView = views.get(key);
        if (existedView != null) {
            if (existedView.get() != null && existedView.get() == view) {
                return;
            }
        }
        WeakReference<T> ref = new WeakReference<>(view);
        views.put(key, ref);
    }

    public void clear() {
        if (views == null || views.isEmpty()) {
            return;
        }
        Set<Map.Entry<String, WeakReference<? extends View>>> entrySet = views.entrySet();
        for (Map.Entry<String, WeakReference<? extends View>> entry : entrySet) {
            WeakReference<? extends View> ref = entry.getValue();
            if (ref != null) {
                // Each reference is cleared, so any holder of one of these WeakReference objects
                // also sees null.
                ref.clear();
            }
        }
        views.clear();
        // Setting the map to null makes the cache single-use, as the null checks in put and get
        // show.
        views = null;
    }

    public View get(String key) {
        if (views == null) {
            return null;
        }
        WeakReference<? extends View> ref = views.get(key);
        return ref != null ? ref.get() : null;
    }
}
