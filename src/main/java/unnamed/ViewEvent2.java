package unnamed;

import android.view.View;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;

/**
 * A view event.
 */
@AutoValue
public abstract class ViewEvent2 extends ViewProvider {
  @CheckResult @NonNull public static ViewEvent2 create(@NonNull View view) {
    return new AutoValue_ViewEvent2(view);
  }
}
