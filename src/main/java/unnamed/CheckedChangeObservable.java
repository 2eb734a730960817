/*
 * Exposes a compound button's checked state as an RxJava stream of Booleans. Subscribing installs
 * a listener that forwards each checked change to the observer until it is disposed, and getValue
 * reads the current state directly. Disposal removes the button's listener. Setting a listener
 * replaces the previous one, so only the latest subscriber receives events.
 */
package unnamed;

import android.widget.CompoundButton;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

public final class CheckedChangeObservable extends BaseObservable<Boolean> {
    private final CompoundButton button;

    public CheckedChangeObservable(CompoundButton button) {
        this.button = button;
    }

    @Override public void subscribeListener(Observer<? super Boolean> observer) {
        // When the main-thread check fails, no listener is installed.
        if (!RxPreconditions.checkMainThread(observer)) {
            return;
        }
        CheckedChangeListener listener = new CheckedChangeListener(button, observer);
        // The observer gets its disposable before the listener is attached; events start only once
        // setOnCheckedChangeListener runs.
        observer.onSubscribe(listener);
        button.setOnCheckedChangeListener(listener);
    }

    @Override
    public Boolean getValue() {
        return button.isChecked();
    }

    public final static class CheckedChangeListener extends MainThreadDisposable
            implements CompoundButton.OnCheckedChangeListener {
        private final CompoundButton button;
        private final Observer<? super Boolean> observer;

        public CheckedChangeListener(CompoundButton button, Observer<? super Boolean> observer) {
            this.button = button;
            this.observer = observer;
        }

        @Override
        @SensorsDataInstrumented
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Changes after disposal are dropped, but the analytics click tracking below still
            // runs on every change.
            if (!isDisposed()) {
                observer.onNext(isChecked);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
        }

        @Override public void onDispose() {
            // Detaching the listener lets the button stop holding a reference to this observer.
            button.setOnCheckedChangeListener(null);
        }
    }
}
