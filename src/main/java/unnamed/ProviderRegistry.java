/*
 * Keeps item providers keyed by their view type.
 */
package unnamed;

import android.util.SparseArray;

import com.chad.library.adapter.base.util.ItemProviderException;

public class ProviderRegistry {
  private SparseArray<ItemProvider> providers = new SparseArray<>();

  public SparseArray<ItemProvider> getProviders() {
    // Returns the live array, so callers see later registrations.
    return providers;
  }

  public void register(ItemProvider itemProvider) {
    if (itemProvider == null) {
      throw new ItemProviderException("ItemProvider can not be null");
    } else {
      int viewType = itemProvider.getViewType();
      // The first provider for a view type wins; a later one with the same type is ignored without
      // error.
      if (providers.get(viewType) == null) {
        providers.put(viewType, itemProvider);
      }
    }
  }
}
