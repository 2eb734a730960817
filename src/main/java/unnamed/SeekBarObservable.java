/*
 * Turns a seek bar's interactions into an RxJava stream of events. Progress changes carry the new
 * value and whether the user caused them, and the start and stop of touch tracking are sent as
 * their own events. Subscribing installs one listener and disposal removes it. getValue builds a
 * progress event from the current progress, marked as not coming from the user.
 */
package unnamed;

import android.widget.SeekBar;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

public final class SeekBarObservable extends BaseObservable<SeekBarEvent> {
    private final SeekBar seekBar;

    public SeekBarObservable(SeekBar seekBar) {
        this.seekBar = seekBar;
    }

    @Override public void subscribeListener(Observer<? super SeekBarEvent> observer) {
        if (!RxPreconditions.checkMainThread(observer)) {
            return;
        }
        SeekBarChangeListener listener = new SeekBarChangeListener(seekBar, observer);
        // Here the listener is attached before onSubscribe, so an observer that disposes inside
        // onSubscribe removes a listener that is already in place.
        seekBar.setOnSeekBarChangeListener(listener);
        observer.onSubscribe(listener);
    }

    @Override
    public SeekBarEvent getValue() {
        return SeekBarProgressEvent.fromSeekBar(seekBar, seekBar.getProgress(), false);
    }

    public final static class SeekBarChangeListener extends MainThreadDisposable
            implements SeekBar.OnSeekBarChangeListener {
        private final SeekBar seekBar;
        private final Observer<? super SeekBarEvent> observer;

        public SeekBarChangeListener(SeekBar seekBar, Observer<? super SeekBarEvent> observer) {
            this.seekBar = seekBar;
            this.observer = observer;
        }

        @Override public void onDispose() {
            // Removing the listener ends every kind of event, since one listener delivers
            // progress, start and stop.
            seekBar.setOnSeekBarChangeListener(null);
        }

        @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Each callback checks isDisposed, so nothing is sent after disposal.
            if (!isDisposed()) {
                observer.onNext(SeekBarProgressEvent.fromSeekBar(seekBar, progress, fromUser));
            }
        }

        @Override public void onStartTrackingTouch(SeekBar seekBar) {
            if (!isDisposed()) {
                observer.onNext(SeekBarChangeEvent.create(seekBar));
            }
        }

        @Override
        @SensorsDataInstrumented
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Events stop after disposal, but the analytics click tracking still records every
            // stop of touch tracking.
            if (!isDisposed()) {
                observer.onNext(SeekBarStopEvent.create(seekBar));
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
        }
    }
}
