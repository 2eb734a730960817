package unnamed;

import android.widget.RatingBar;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import io.reactivex.functions.Consumer;

/**
 * Static factory methods for creating observable and consumer bindings for {@link RatingBar}.
 */
public final class RatingBarBindings {
    private RatingBarBindings() {
        throw new AssertionError("No instances.");
    }

    /**
     * Create a consumer for {@code view} which sets a boolean value indicating
     * whether this rating bar is an indicator (and therefore not changeable by touch user input).
     */
    @CheckResult @NonNull
    public static Consumer<? super Boolean> indicatorConsumer(
            @NonNull final RatingBar view) {
        RxPreconditions.checkNotNull(view, "view == null");
        return new Consumer<Boolean>() {
            @Override public void accept(Boolean value) {
                view.setIsIndicator(value);
            }
        };
    }

    /**
     * Create a consumer for {@code view} which sets a new rating on the rating bar.
     */
    @CheckResult @NonNull
    public static Consumer<? super Float> ratingConsumer(
            @NonNull final RatingBar view) {
        RxPreconditions.checkNotNull(view, "view == null");
        return new Consumer<Float>() {
            @Override public void accept(Float value) {
                view.setRating(value);
            }
        };
    }

    /**
     * Create an observable of rating change events for {@code view}.
     */
    @CheckResult @NonNull
    public static BaseObservable<RatingBarChange> ratingChangeEvents(
            @NonNull RatingBar view) {
        RxPreconditions.checkNotNull(view, "view == null");
        return new RatingChangeEvents(view);
    }

    /**
     * Create an observable of rating values for {@code view}.
     */
    @CheckResult @NonNull
    public static BaseObservable<Float> ratingValues(
            @NonNull RatingBar view) {
        RxPreconditions.checkNotNull(view, "view == null");
        return new RatingValueObservable(view);
    }
}
