/*
 * Emits an event each time a child view is added to or removed from a given ViewGroup, as an
 * RxJava Observable. Each subscription installs a ViewChildChangeListener as the group's
 * hierarchy-change listener, and disposing the subscription removes that listener. The stream
 * never completes or errors on its own.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

public final class ViewChildChangeObservable extends Observable<ViewChildEvent> {

    private final ViewGroup viewGroup;

    public ViewChildChangeObservable(ViewGroup viewGroup) {
        this.viewGroup = viewGroup;
    }

    @Override
    public void subscribeActual(Observer<? super ViewChildEvent> observer) {
        // If the check returns false, the subscription ends here and no listener is installed.
        if (!ObservableUtils.checkMainThread(observer)) {
            return;
        }

        ViewChildChangeListener viewChildChangeListener = new ViewChildChangeListener(viewGroup, observer);
        observer.onSubscribe(viewChildChangeListener);
        // A ViewGroup holds only one hierarchy-change listener, so this replaces any listener set
        // before, including one from another subscription.
        viewGroup.setOnHierarchyChangeListener(viewChildChangeListener);
    }

    public static final class ViewChildChangeListener extends MainThreadDisposable implements ViewGroup.OnHierarchyChangeListener {

        private final ViewGroup viewGroup;
        private final Observer<? super ViewChildEvent> observer;

        public ViewChildChangeListener(ViewGroup viewGroup, Observer<? super ViewChildEvent> observer) {
            this.viewGroup = viewGroup;
            this.observer = observer;
        }

        @Override
        public void onChildViewAdded(View parent, View child) {
            if (!isDisposed()) {
                observer.onNext(ViewChildAddEvent.create(viewGroup, child));
            }
        }

        @Override
        public void onChildViewRemoved(View parent, View child) {
            if (!isDisposed()) {
                observer.onNext(ViewChildRemoveEvent.create(viewGroup, child));
            }
        }

        /**
         * MainThreadDisposable runs this once, on the main thread, when the subscription is
         * disposed.
         */
        @Override
        public void onDispose() {
            viewGroup.setOnHierarchyChangeListener(null);
        }
    }
}
