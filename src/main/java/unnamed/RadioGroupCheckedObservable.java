/*
 * Turns a RadioGroup's checked-button changes into an RxJava stream of button ids.
 * subscribeListener installs a listener that is also the subscription's Disposable, and disposing
 * it removes the listener from the group. A RadioGroup holds a single change listener, so a new
 * subscription replaces the previous one's listener.
 */
package unnamed;

import android.widget.RadioGroup;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

public final class RadioGroupCheckedObservable extends BaseObservable<Integer> {
    private final RadioGroup radioGroup;

    public RadioGroupCheckedObservable(RadioGroup view) {
        radioGroup = view;
    }

    /**
     * RadioGroup reports -1 here when no button is checked.
     */
    @Override public Integer getInitialValue() {
        return radioGroup.getCheckedRadioButtonId();
    }

    @Override public void subscribeListener(Observer<? super Integer> observer) {
        if (!RxPreconditions.checkObserver(observer)) {
            return;
        }

        CheckedChangeListener listener = new CheckedChangeListener(radioGroup, observer);
        radioGroup.setOnCheckedChangeListener(listener);
        observer.onSubscribe(listener);
    }

    public static final class CheckedChangeListener extends MainThreadDisposable
            implements RadioGroup.OnCheckedChangeListener {
        private final RadioGroup radioGroup;
        private final Observer<? super Integer> observer;

        public CheckedChangeListener(RadioGroup radioGroup, Observer<? super Integer> observer) {
            this.radioGroup = radioGroup;
            this.observer = observer;
        }

        @SensorsDataInstrumented
        @Override public void onCheckedChanged(RadioGroup radioGroup, int i) {
            // Repeated callbacks with the same id are filtered out; because lastCheckedId starts
            // at -1, a clear to -1 before any selection emits nothing. The tracking call below
            // runs even when the value is filtered.
            if (!isDisposed() && i != lastCheckedId) {
                lastCheckedId = i;
                observer.onNext(i);
            }
            SensorsDataAutoTrackHelper.trackRadioGroup(radioGroup, i);
        }

        /**
         * MainThreadDisposable runs this on the main thread, where detaching the view listener is
         * allowed.
         */
        @Override public void onDispose() {
            radioGroup.setOnCheckedChangeListener(null);
        }

        private int lastCheckedId = -1;
    }
}
