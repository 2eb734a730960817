/*
 * Turns item clicks on an AdapterView into a ReactiveX stream of ItemClickEvent values. Each
 * subscription builds its own ItemClickDisposable, hands it to the observer, and then installs it
 * as the view's item-click listener. Every click creates an event while the subscription is live.
 * Disposing removes the listener through MainThreadDisposable. An AdapterView holds one item-click
 * listener, so a newer subscription replaces the listener of an older one.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

public final class ItemClickObservable extends Observable<ItemClickEvent> {
    private final AdapterView<?> adapterView;

    public ItemClickObservable(AdapterView<?> view) {
        this.adapterView = view;
    }

    @Override
    public void subscribeActual(Observer<? super ItemClickEvent> observer) {
        // If the precondition check fails, the method returns before any listener is installed or
        // onSubscribe is called.
        if (!ObserverPreconditions.checkObserver(observer)) {
            return;
        }
        ItemClickDisposable listener = new ItemClickDisposable(adapterView, observer);
        // onSubscribe runs before the listener is set, so the observer holds the disposable before
        // any click can arrive.
        observer.onSubscribe(listener);
        adapterView.setOnItemClickListener(listener);
    }

    public static final class ItemClickDisposable extends MainThreadDisposable implements AdapterView.OnItemClickListener {
        private final AdapterView<?> adapterView;
        private final Observer<? super ItemClickEvent> observer;

        public ItemClickDisposable(AdapterView<?> view, Observer<? super ItemClickEvent> observer) {
            this.adapterView = view;
            this.observer = observer;
        }

        @Override
        public void onDispose() {
            // Clears whatever item-click listener the view has at this moment, even one set by a
            // later subscription.
            adapterView.setOnItemClickListener(null);
        }

        @Override
        @SensorsDataInstrumented
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

            // The isDisposed guard stops events that race with disposal. The analytics tracking
            // call below runs whether or not the subscription is disposed.
            if (!isDisposed()) {
                observer.onNext(ItemClickEvent.create(adapterView, view, position, id));
            }
            SensorsDataAutoTrackHelper.trackListView(adapterView, view, position);
        }
    }
}
