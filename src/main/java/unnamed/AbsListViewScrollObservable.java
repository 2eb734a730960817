/*
 * Turns scroll callbacks of one AbsListView into a stream of ListScrollEvent values for a single
 * observer. Subscribing first checks the main thread, hands the observer a disposable Listener,
 * and only then installs that Listener as the view's scroll listener; disposing removes it again.
 * The Listener remembers the last scroll state so that onScroll events, which carry positions but
 * no state, can still report it.
 */
package unnamed;

import android.widget.AbsListView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

public final class AbsListViewScrollObservable extends Observable<ListScrollEvent> {
  private final AbsListView view;

  public AbsListViewScrollObservable(AbsListView view) {
    this.view = view;
  }

  @Override public void subscribeActual(Observer<? super ListScrollEvent> observer) {
    if (!RxPreconditions.checkMainThread(observer)) {
      return;
    }
    Listener listener = new Listener(view, observer);
    observer.onSubscribe(listener);
    // AbsListView keeps a single scroll listener, so this replaces whatever listener was set
    // before.
    view.setOnScrollListener(listener);
  }

  public static final class Listener extends MainThreadDisposable implements AbsListView.OnScrollListener {
    private final AbsListView view;
    private final Observer<? super ListScrollEvent> observer;
    /**
     * Starts as idle until the first onScrollStateChanged call, and onScroll reads it for every
     * event it emits.
     */
    private int scrollState = SCROLL_STATE_IDLE;

    public Listener(AbsListView view, Observer<? super ListScrollEvent> observer) {
      this.view = view;
      this.observer = observer;
    }

    @Override public void onDispose() {
      view.setOnScrollListener(null);
    }

    @Override public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
        int totalItemCount) {
      if (!isDisposed()) {
        ListScrollEvent event = ListScrollEvent.create(this.view, scrollState, firstVisibleItem, visibleItemCount,
            totalItemCount);
        observer.onNext(event);
      }
    }

    @Override public void onScrollStateChanged(AbsListView view, int scrollState) {
      this.scrollState = scrollState;
      if (!isDisposed()) {
        // This callback carries only the new state, so the positions and counts are read from the
        // view itself.
        ListScrollEvent event = ListScrollEvent.create(this.view, scrollState, this.view.getFirstVisiblePosition(),
            this.view.getChildCount(), this.view.getCount());
        observer.onNext(event);
      }
    }
  }
}
