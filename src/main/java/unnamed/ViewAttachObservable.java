/*
 * Emits an event each time a View is attached to or detached from a window, as an RxJava stream of
 * ViewProvider values. Each subscription adds its own AttachListener, which also serves as the
 * observer's Disposable and removes only itself when disposed, so several subscribers can watch
 * the same view.
 */
package unnamed;

import android.view.View;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

public final class ViewAttachObservable extends Observable<ViewProvider> {
    private final View view;

    public ViewAttachObservable(View view) {
        this.view = view;
    }

    @Override
    public void subscribeActual(Observer<? super ViewProvider> observer) {
        if (!RxPreconditions.checkObserver(observer)) {
            return;
        }
        AttachListener listener = new AttachListener(view, observer);
        // onSubscribe comes before the listener is added, so disposal is possible before any event
        // arrives.
        observer.onSubscribe(listener);
        view.addOnAttachStateChangeListener(listener);
    }

    public static final class AttachListener extends MainThreadDisposable implements View.OnAttachStateChangeListener {
        private final View view;
        private final Observer<? super ViewProvider> observer;

        public AttachListener(View view, Observer<? super ViewProvider> observer) {
            this.view = view;
            this.observer = observer;
        }

        @Override
        public void onDispose() {
            // Removes only this listener, so other subscribers on the same view keep receiving
            // events.
            view.removeOnAttachStateChangeListener(this);
        }

        @Override
        public void onViewAttachedToWindow(View v) {
            if (!isDisposed()) {
                // Both events are built from the observed view rather than the v argument; attach
                // uses ViewEvent2 and detach uses ViewEvent3.
                observer.onNext(ViewEvent2.create(view));
            }
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            if (!isDisposed()) {
                observer.onNext(ViewEvent3.create(view));
            }
        }
    }
}
