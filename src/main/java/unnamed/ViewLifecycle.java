/*
 * Declares inflating a layout resource id into a view with the given inflater, and releasing that
 * view in destroy.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

/** A view holder that inflates its layout and lets go of it. */
public interface ViewLifecycle {
    View createView(LayoutInflater inflater, int resId);

    void destroy();
}
