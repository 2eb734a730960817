/*
 * Abstract supplier whose subclasses must return a non-null View from getView.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class ViewProvider {

    @NonNull
    public abstract View getView();
}
