/*
 * Turns the selected position of an AdapterView into an RxJava stream of Integers. subscribeActual
 * checks the main thread through ObservableUtils, installs a SelectionListener as the view's
 * item-selected listener and passes that same listener to the observer as its Disposable.
 * Disposing it clears the listener from the view again. getValue reads the current position
 * straight from the view instead of waiting for an event.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

public final class AdapterSelectionObservable extends AbstractObservable<Integer> {
    private final AdapterView<?> adapterView;

    public AdapterSelectionObservable(AdapterView<?> view) {
        this.adapterView = view;
    }

    @Override
    public void subscribeActual(Observer<? super Integer> observer) {
        // When the check fails, the method returns before any listener is installed on the view.
        if (!ObservableUtils.checkMainThread(observer)) {
            return;
        }

        SelectionListener selectionListener = new SelectionListener(this.adapterView, observer);
        // setOnItemSelectedListener replaces whatever listener the view had, so only the latest
        // subscriber receives selection events.
        this.adapterView.setOnItemSelectedListener(selectionListener);
        observer.onSubscribe(selectionListener);
    }

    @Override
    public Integer getValue() {
        return this.adapterView.getSelectedItemPosition();
    }


    public static final class SelectionListener extends MainThreadDisposable implements AdapterView.OnItemSelectedListener {
        private final AdapterView<?> view;
        private final Observer<? super Integer> observer;

        public SelectionListener(AdapterView<?> view, Observer<? super Integer> observer) {
            this.view = view;
            this.observer = observer;
        }

        @Override
        public void onDispose() {
            this.view.setOnItemSelectedListener(null);
        }

        @Override
        @SensorsDataInstrumented
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Events that arrive after disposal are dropped rather than forwarded.
            if (!this.isDisposed()) {
                this.observer.onNext(position);
            }
            // The tracking call runs on every selection, whether or not the subscription is
            // disposed.
            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            if (!this.isDisposed()) {
                // Losing the selection is reported as AdapterView.INVALID_POSITION (-1), so
                // subscribers see a single stream of positions.
                this.observer.onNext(AdapterView.INVALID_POSITION);
            }
        }
    }
}
