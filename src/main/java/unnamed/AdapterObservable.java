package unnamed;

import android.database.DataSetObserver;
import android.widget.Adapter;

import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

public final class AdapterObservable<T extends Adapter> extends BaseObservable<T> {

  private final T adapter;

  public AdapterObservable(T adapter) {
    this.adapter = adapter;
  }

  @Override public void subscribeObserver(Observer<? super T> observer) {
    if (!RxPreconditions.verifyMainThread(observer)) {
      return;
    }

    AdapterDisposable<T> disposable = new AdapterDisposable<>(adapter, observer);
    adapter.registerDataSetObserver(disposable.dataSetObserver);
    observer.onSubscribe(disposable);
  }

  @Override public T currentValue() {
    return adapter;
  }

  public static final class AdapterDisposable<T extends Adapter> extends MainThreadDisposable {
    private final T adapter;
    public final DataSetObserver dataSetObserver;

    public AdapterDisposable(final T adapter, final Observer<? super T> observer) {
      this.adapter = adapter;
      this.dataSetObserver = new DataSetObserver() {
        @Override public void onChanged() {
          if (!isDisposed()) {
            observer.onNext(adapter);
          }
        }
      };
    }

    @Override public void onDispose() {
      adapter.unregisterDataSetObserver(dataSetObserver);
    }
  }
}
