/*
 * Immutable value wrapping the non-null SeekBar of a stop event; equality and hash depend on the
 * view alone.
 */
package unnamed;

import android.widget.SeekBar;

import androidx.annotation.NonNull;

public final class SeekBarStopEventImpl extends SeekBarStopEvent {
  private final SeekBar view;

  public SeekBarStopEventImpl(SeekBar view) {
    if (view == null) {
      throw new NullPointerException("Null view");
    }
    this.view = view;
  }
  @NonNull
  @Override
  public SeekBar getView() {
    return view;
  }
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any SeekBarStopEvent with an equal view counts as equal, not only this class, and hashCode
    // mixes only the view's hash to match.
    if (o instanceof SeekBarStopEvent) {
      SeekBarEvent that = (SeekBarStopEvent) o;
      return view.equals(that.getView());
    }
    return false;
  }
  @Override
  public int hashCode() {
    return view.hashCode() ^ 1000003;
  }
  @Override
  public String toString() {
    return "SeekBarStopChangeEvent{view=" + view + "}";
  }
}
