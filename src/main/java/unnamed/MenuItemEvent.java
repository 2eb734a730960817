/*
 * Wraps a menu item in an immutable event value; create is the only factory and returns the
 * generated AutoValue subclass.
 */
package unnamed;

import android.view.MenuItem;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class MenuItemEvent extends MenuItemActionEvent {
  @CheckResult
  @NonNull
  public static MenuItemEvent create(@NonNull MenuItem menuItem) {
    return new AutoValue_MenuItemEvent(menuItem);
  }
}
