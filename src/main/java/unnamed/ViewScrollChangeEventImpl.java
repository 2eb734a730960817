/*
 * Value object for one scroll change of a view, holding the new and old scroll offsets behind the
 * ViewScrollEvent accessors. equals and hashCode cover the view and all four offsets.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

public final class ViewScrollChangeEventImpl extends ViewScrollEvent {
  private final View view;
  private final int scrollX;
  private final int scrollY;
  private final int oldScrollX;
  private final int oldScrollY;

  public ViewScrollChangeEventImpl(
      View view,
      int scrollX,
      int scrollY,
      int oldScrollX,
      int oldScrollY) {
    // A null view is rejected up front, so equals, hashCode and toString can use it without
    // checks.
    if (view == null) {
      throw new NullPointerException("Null view");
    }
    this.view = view;
    this.scrollX = scrollX;
    this.scrollY = scrollY;
    this.oldScrollX = oldScrollX;
    this.oldScrollY = oldScrollY;
  }

  @Override public int oldScrollX() {
    return oldScrollX;
  }

  @Override public int oldScrollY() {
    return oldScrollY;
  }

  @Override public int scrollX() {
    return scrollX;
  }

  @Override public int scrollY() {
    return scrollY;
  }

  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any ViewScrollEvent qualifies and is compared through its accessors, so another
    // implementation with the same view and offsets is equal.
    if (o instanceof ViewScrollEvent) {
      ViewScrollEvent that = (ViewScrollEvent) o;
      return (this.view.equals(that.view()))
           && (this.scrollX == that.scrollX())
           && (this.scrollY == that.scrollY())
           && (this.oldScrollX == that.oldScrollX())
           && (this.oldScrollY == that.oldScrollY());
    }
    return false;
  }

  @Override @NonNull public View view() {
    return view;
  }

  @Override public int hashCode() {
    // Each field is mixed in by multiplying by 1000003 and then xoring; with a view hash of 0 and
    // all offsets 0, the result is 1000003 to the fifth power, wrapped to int.
    int h = 1;
    h *= 1000003;
    h ^= view.hashCode();
    h *= 1000003;
    h ^= scrollX;
    h *= 1000003;
    h ^= scrollY;
    h *= 1000003;
    h ^= oldScrollX;
    h *= 1000003;
    h ^= oldScrollY;
    return h;
  }

  @Override public String toString() {
    return "ViewScrollChangeEvent{"
         + "view=" + view + ", "
         + "scrollX=" + scrollX + ", "
         + "scrollY=" + scrollY + ", "
         + "oldScrollX=" + oldScrollX + ", "
         + "oldScrollY=" + oldScrollY
        + "}";
  }
}
