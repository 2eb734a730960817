/*
 * Turns item clicks on an AdapterView into an RxJava stream of clicked positions. Each
 * subscription builds one ItemClickListener that is both the observer's Disposable and the view's
 * click listener, and disposing it detaches that listener.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

public final class AdapterItemClickObservable extends Observable<Integer> {

    private final AdapterView<?> adapterView;

    public AdapterItemClickObservable(AdapterView<?> adapterView) {
        this.adapterView = adapterView;
    }

    @Override
    public void subscribeActual(Observer<? super Integer> observer) {
        // When checkObserver returns false, nothing is attached and onSubscribe is not called
        // here.
        if (!RxPreconditions.checkObserver(observer)) {
            return;
        }
        ItemClickListener listener = new ItemClickListener(adapterView, observer);
        // onSubscribe runs before the listener is set, so the observer holds its Disposable before
        // any click can reach onNext.
        observer.onSubscribe(listener);
        // setOnItemClickListener replaces any earlier listener, so only the latest subscriber
        // receives clicks.
        adapterView.setOnItemClickListener(listener);
    }

    public static final class ItemClickListener extends MainThreadDisposable implements AdapterView.OnItemClickListener {

        private final AdapterView<?> adapterView;
        private final Observer<? super Integer> observer;

        public ItemClickListener(AdapterView<?> adapterView, Observer<? super Integer> observer) {
            this.adapterView = adapterView;
            this.observer = observer;
        }

        @Override
        public void onDispose() {
            adapterView.setOnItemClickListener(null);
        }

        @SensorsDataInstrumented
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Clicks that arrive after disposal are not emitted; only position is passed on and
            // the id is dropped.
            if (!isDisposed()) {
                observer.onNext(position);
            }
            // The tracker call sits outside the disposal check, so it runs on every click.
            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
        }
    }
}
