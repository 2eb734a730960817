/*
 * An AutoValue type whose create wraps one View in a generated ViewEvent3, a subclass of
 * ViewProvider.
 */
package unnamed;

import android.view.View;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class ViewEvent3 extends ViewProvider {
    @CheckResult
    @NonNull
    public static ViewEvent3 create(@NonNull View view) {
        return new AutoValue_ViewEvent3(view);
    }
}
