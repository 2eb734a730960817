/*
 * Immutable AutoValue snapshot of one AbsListView scroll callback: the list view, its scroll
 * state, and the first visible, visible and total item counts.
 */
package unnamed;

import android.widget.AbsListView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class ListScrollEvent {
    @CheckResult @NonNull
    public static ListScrollEvent create(AbsListView view, int scrollState, int firstVisibleItem,
                                         int visibleItemCount, int totalItemCount) {
        // The factory takes scrollState second, but the generated constructor takes it fourth,
        // after the item counts, following the abstract property order below.
        return new AutoValue_ListScrollEvent(view, firstVisibleItem, visibleItemCount, scrollState,
                totalItemCount);
    }

    @NonNull
    public abstract AbsListView view();

    public abstract int firstVisibleItem();

    public abstract int visibleItemCount();

    public abstract int scrollState();

    public abstract int totalItemCount();
}
