package unnamed;

import android.widget.CompoundButton;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import io.reactivex.functions.Consumer;

/**
 * Static factory methods for creating
 * {@linkplain BaseObservable observable} and {@linkplain Consumer actions} for
 * {@link CompoundButton} instances.
 */
public final class RxCompoundButton {

  private RxCompoundButton() {
    throw new AssertionError("No instances.");
  }

  /**
   * Create an observable of check state changes for {@code view}.
   */
  @CheckResult @NonNull
  public static BaseObservable<Boolean> toCheckedObservable(@NonNull CompoundButton view) {
    RxPreconditions.checkNotNull(view, "view == null");
    return new CheckedChangeObservable(view);
  }

  /**
   * Create an action which toggles the checked state of {@code view}.
   */
  @CheckResult @NonNull
  public static Consumer<? super Object> toToggleConsumer(
      @NonNull final CompoundButton view) {
    RxPreconditions.checkNotNull(view, "view == null");
    return new Consumer<Object>() {
      @Override
      public void accept(Object toggle) {
        view.toggle();
      }
    };
  }

  /**
   * Create an action which sets the checked state of {@code view}.
   */
  @CheckResult @NonNull
  public static Consumer<? super Boolean> toCheckedConsumer(
      @NonNull final CompoundButton view) {
    RxPreconditions.checkNotNull(view, "view == null");
    return new Consumer<Boolean>() {
      @Override public void accept(Boolean checked) {
        view.setChecked(checked);
      }
    };
  }
}
