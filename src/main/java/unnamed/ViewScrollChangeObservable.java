/*
 * Turns a view's scroll-change callbacks into an RxJava stream of scroll events. Subscribing on
 * the main thread installs a listener that also serves as the subscription's disposable. Each
 * callback emits one event until disposal, which removes the listener. API 23 is required because
 * setOnScrollChangeListener only exists from that level.
 */
package unnamed;

import android.view.View;

import androidx.annotation.RequiresApi;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

@RequiresApi(23)
public final class ViewScrollChangeObservable extends Observable<ViewScrollEvent> {
  private final View view;

  public ViewScrollChangeObservable(View view) {
    this.view = view;
  }

  @Override public void subscribeActual(Observer<? super ViewScrollEvent> observer) {
    // When the main-thread check returns false, the method returns without attaching any listener.
    if (!RxPreconditions.checkMainThread(observer)) {
      return;
    }

    ScrollChangeDisposable listener = new ScrollChangeDisposable(view, observer);
    // onSubscribe runs before the listener is set, so the observer holds the disposable before any
    // event can arrive.
    observer.onSubscribe(listener);
    // A view keeps only one scroll listener, so a second subscription replaces the first one's
    // listener, and disposing either subscription clears it.
    view.setOnScrollChangeListener(listener);
  }

  public static final class ScrollChangeDisposable extends MainThreadDisposable
      implements View.OnScrollChangeListener {
    private final View view;
    private final Observer<? super ViewScrollEvent> observer;

    public ScrollChangeDisposable(View view, Observer<? super ViewScrollEvent> observer) {
      this.view = view;
      this.observer = observer;
    }

    @Override public void onDispose() {
      view.setOnScrollChangeListener(null);
    }

    @Override public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX,
        int oldScrollY) {
      // Drops any callback that arrives after disposal.
      if (!isDisposed()) {
        observer.onNext(ViewScrollEvent.create(v, scrollX, scrollY, oldScrollX, oldScrollY));
      }
    }
  }
}
