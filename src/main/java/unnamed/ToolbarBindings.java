/*
 * Static factories that connect an android.widget.Toolbar to RxJava. Two return Observables of
 * menu item selections and navigation clicks; four return Consumers that set the title or subtitle
 * from text or a string resource id. Each factory checks the view for null when called, not when
 * the result is later subscribed or used. The API 21 requirement matches the platform Toolbar
 * class.
 */
package unnamed;

import android.view.MenuItem;
import android.widget.Toolbar;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.jakewharton.rxbinding2.widget.ToolbarNavigationClickObservable;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

@RequiresApi(21)
public final class ToolbarBindings {
    private ToolbarBindings() {
        // Throws so the class cannot be instantiated, even by reflection.
        throw new AssertionError("No instances.");
    }

    @CheckResult
    @NonNull
    public static Observable<MenuItem> menuItemSelections(@NonNull Toolbar view) {
        RxPreconditions.checkNotNull(view, "view == null");
        return new ToolbarMenuItemClickObservable(view);
    }

    @CheckResult @NonNull
    public static Observable<Object> navigationClicks(@NonNull Toolbar view) {
        RxPreconditions.checkNotNull(view, "view == null");
        return new ToolbarNavigationClickObservable(view);
    }

    @CheckResult @NonNull
    public static Consumer<? super CharSequence> subtitleConsumer(@NonNull final Toolbar view) {
        RxPreconditions.checkNotNull(view, "view == null");
        return new Consumer<CharSequence>() {
            // Each accepted value is written at once with no thread switch, so values must arrive
            // on the thread allowed to touch the view.
            @Override public void accept(CharSequence text) {
                view.setSubtitle(text);
            }
        };
    }

    @CheckResult @NonNull
    public static Consumer<? super Integer> subtitleResConsumer(@NonNull final Toolbar view) {
        RxPreconditions.checkNotNull(view, "view == null");
        return new Consumer<Integer>() {
            @Override public void accept(Integer integer) {
                // The Integer is unboxed and passed to the resource-id overload of setSubtitle, so
                // it must name a string resource.
                view.setSubtitle(integer);
            }
        };
    }

    @CheckResult @NonNull
    public static Consumer<? super CharSequence> titleConsumer(@NonNull final Toolbar view) {
        RxPreconditions.checkNotNull(view, "view == null");
        return new Consumer<CharSequence>() {
            @Override public void accept(CharSequence text) {
                view.setTitle(text);
            }
        };
    }

    @CheckResult @NonNull
    public static Consumer<? super Integer> titleResConsumer(@NonNull final Toolbar view) {
        RxPreconditions.checkNotNull(view, "view == null");
        return new Consumer<Integer>() {
            @Override public void accept(Integer integer) {
                view.setTitle(integer);
            }
        };
    }
}
