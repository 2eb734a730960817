/*
 * Immutable value for one editor action on a TextView: the view, the action id and an optional
 * KeyEvent, with value-based equality and hashing.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

/**
 * A view editor action event on a {@link TextView}.
 */
public final class TextViewEditorActionEvent extends EditorActionEvent {
  private final TextView view;
  private final int actionId;
  private final KeyEvent keyEvent;

  public TextViewEditorActionEvent(TextView view, int actionId, @Nullable KeyEvent keyEvent) {
    // A null view is rejected here because equals, hashCode and toString dereference it, while
    // keyEvent may be null.
    Objects.requireNonNull(view, "Null view");
    this.view = view;
    this.actionId = actionId;
    this.keyEvent = keyEvent;
  }

  @Override
  public int actionId() {
    return actionId;
  }

  @Override
  @Nullable
  public KeyEvent keyEvent() {
    return keyEvent;
  }

  @Override
  @NonNull
  public TextView view() {
    return view;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any EditorActionEvent, not just this class, so an equal value from another
    // implementation also matches.
    if (o instanceof EditorActionEvent) {
      EditorActionEvent that = (EditorActionEvent) o;
      return view.equals(that.view())
          && actionId == that.actionId()
          && (keyEvent == null ? that.keyEvent() == null : keyEvent.equals(that.keyEvent()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds the fields in order with the multiplier 1000003 and XOR; a null keyEvent contributes
    // 0, in line with equals treating two null keyEvents as equal.
    int h = ((view.hashCode() ^ 0xf4243) * 1000003 ^ actionId) * 1000003;
    return h ^ (keyEvent == null ? 0 : keyEvent.hashCode());
  }

  @Override
  public String toString() {
    return "TextViewEditorActionEvent{view=" + view + ", actionId=" + actionId + ", keyEvent=" + keyEvent + "}";
  }
}
