package unnamed;

import android.view.ViewGroup;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import io.reactivex.Observable;

public final class RxViewGroup {
  private RxViewGroup() {
    throw new AssertionError("No instances.");
  }

  /**
   * Create an observable of child view change events for {@code viewGroup}.
   */
  @CheckResult @NonNull
  public static Observable<ViewChildEvent> childChangeEvents(@NonNull ViewGroup viewGroup) {
    RxPreconditions.checkNotNull(viewGroup, "viewGroup == null");
    return new ViewChildChangeObservable(viewGroup);
  }
}
