/*
 * Static factory that wraps an AbsListView in an AbsListViewScrollObservable for scroll events. A
 * null view is rejected up front, and the class cannot be instantiated.
 */
package unnamed;

import android.widget.AbsListView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import io.reactivex.Observable;

public final class RxAbsListView {
    @CheckResult
    @NonNull
    public static Observable<ViewScrollEventBase> scrollEvents(@NonNull AbsListView absListView) {
        ObservableUtils.checkNotNull(absListView, "absListView == null");
        return new AbsListViewScrollObservable(absListView);
    }

    /**
     * Throwing here stops instances even when the constructor is called through reflection.
     */
    private RxAbsListView() {
        throw new AssertionError("No instances.");
    }
}
