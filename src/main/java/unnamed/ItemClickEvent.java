package unnamed;

import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class ItemClickEvent {
    @CheckResult
    @NonNull
    public static ItemClickEvent create(@NonNull AdapterView<?> adapterView, @NonNull View clickedView,
                                        int position, long id) {
        return new AutoValue_ItemClickEvent(adapterView, clickedView, position, id);

    }

    /**
     * The view within the {@link AdapterView} that was clicked.
     */
    public abstract @NonNull
    View getView();

    /**
     * The position of the view in the adapter.
     */
    public abstract int getPosition();

    /**
     * The row id of the item that was clicked.
     */
    public abstract long getItemId();

    /**
     * The view that reported the item click.
     */
    public abstract @NonNull
    AdapterView<?> getAdapterView();
}
