/*
 * Turns a SearchView's query text changes into an RxJava stream. Each subscription installs a
 * QueryTextListenerDisposable as the view's query listener. It forwards every text change to its
 * observer until disposed, and on disposal it removes the view's listener. getValue reads the
 * current query straight from the view.
 */
package unnamed;

import android.widget.SearchView;

import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

// 搜索框监听
public final class SearchViewQueryObservable extends BaseObservable<CharSequence> {

    private final SearchView searchView;

    public SearchViewQueryObservable(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public void subscribeActual(Observer<? super CharSequence> observer) {
        // When the main-thread check fails, the subscription ends here and no listener is
        // installed.
        if (!RxPreconditions.checkMainThread(observer)) {
            return;
        }
        QueryTextListenerDisposable disposable = new QueryTextListenerDisposable(searchView, observer);
        // A SearchView holds one query listener, so a newer subscription replaces the listener of
        // an older one.
        searchView.setOnQueryTextListener(disposable);
        observer.onSubscribe(disposable);
    }

    @Override
    public CharSequence getValue() {
        return searchView.getQuery();
    }

    // searchView listener   接口
    public static final class QueryTextListenerDisposable extends MainThreadDisposable implements SearchView.OnQueryTextListener {

        private final SearchView searchView;
        private final Observer<? super CharSequence> observer;

        public QueryTextListenerDisposable(SearchView searchView, Observer<? super CharSequence> observer) {
            this.searchView = searchView;
            this.observer = observer;
        }

        @Override
        public void onDispose() {
            // Clears whatever listener the view holds at this moment.
            searchView.setOnQueryTextListener(null);
        }

        @Override
        public boolean onQueryTextSubmit(String query) {
            // Returning false leaves submit handling to the SearchView.
            return false;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            // After disposal, changes are not forwarded and returning false hands them back to the
            // view.
            if (!isDisposed()) {
                observer.onNext(newText);
                return true;
            }
            return false;
        }
    }
}
