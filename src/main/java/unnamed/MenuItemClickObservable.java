package unnamed;

import android.view.MenuItem;

import com.jakewharton.rxbinding2.internal.Notification;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;
import io.reactivex.functions.Predicate;

public final class MenuItemClickObservable extends Observable<Object> {
  private final Predicate<? super MenuItem> predicate;
  private final MenuItem menuItem;

  public MenuItemClickObservable(MenuItem menuItem, Predicate<? super MenuItem> predicate) {
    this.menuItem = menuItem;
    this.predicate = predicate;
  }

  @Override public void subscribeActual(Observer<? super Object> observer) {
    if (!RxPreconditions.checkObserver(observer)) {
      return;
    }

    MenuItemClickDisposable disposable = new MenuItemClickDisposable(menuItem, predicate, observer);
    observer.onSubscribe(disposable);
    menuItem.setOnMenuItemClickListener(disposable);
  }

  public static final class MenuItemClickDisposable extends MainThreadDisposable
      implements MenuItem.OnMenuItemClickListener {
    private final Observer<? super Object> observer;
    private final Predicate<? super MenuItem> predicate;
    private final MenuItem menuItem;

    public MenuItemClickDisposable(MenuItem menuItem, Predicate<? super MenuItem> predicate,
        Observer<? super Object> observer) {
      this.menuItem = menuItem;
      this.predicate = predicate;
      this.observer = observer;
    }

    @Override public void onDispose() {
      menuItem.setOnMenuItemClickListener(null);
    }

    @Override public boolean onMenuItemClick(MenuItem item) {
      if (!isDisposed()) {
        try {
          if (predicate.test(menuItem)) {
            observer.onNext(Notification.INSTANCE);
            return true;
          }
        } catch (Exception e) {
          observer.onError(e);
          dispose();
        }
      }
      return false;
    }
  }
}
