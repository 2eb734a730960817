/*
 * A contract for building a View from a LayoutInflater for each view type, plus a destroy hook.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

public interface ViewHolderFactory {
    View createView(LayoutInflater inflater, int viewType);

    void destroy();
}
