/*
 * Immutable value object for one RatingBar rating change: the bar, the new rating and whether the
 * user caused it, with equality, hashing and a text form that all cover these three fields.
 */
package unnamed;

import android.widget.RatingBar;

import androidx.annotation.NonNull;

/**
 * A rating change event on RatingBar
 */
public final class AutoRatingBarChangeEvent extends RatingBarChange {
  private final RatingBar view;
  private final float rating;
  private final boolean fromUser;

  public AutoRatingBarChangeEvent(RatingBar view, float rating, boolean fromUser) {
    if (view == null) {
      throw new NullPointerException("Null view");
    }
    this.view = view;
    this.rating = rating;
    this.fromUser = fromUser;
  }

  @Override public boolean isFromUser() {
    return fromUser;
  }

  @Override public float getRating() {
    return rating;
  }

  @NonNull @Override public RatingBar getView() {
    return view;
  }

  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any RatingBarChange is compared through its getters, not only this class; ratings compare by
    // bit pattern, so NaN equals NaN but 0.0f and -0.0f differ.
    if (o instanceof RatingBarChange) {
      RatingBarChange that = (RatingBarChange) o;
      return (this.view.equals(that.getView()))
          && (Float.floatToIntBits(this.rating) == Float.floatToIntBits(that.getRating()))
          && (this.fromUser == that.isFromUser());
    }
    return false;
  }

  @Override public int hashCode() {
    int h = 1;
    // Each field is mixed in by multiplying by 1000003 and then XOR-ing; the boolean adds 1231 or
    // 1237, the same values Boolean.hashCode uses.
    h *= 1000003;
    h ^= view.hashCode();
    h *= 1000003;
    h ^= Float.floatToIntBits(rating);
    h *= 1000003;
    h ^= fromUser ? 1231 : 1237;
    return h;
  }

  @Override public String toString() {
    return "RatingBarChangeEvent{"
        + "view=" + view + ", "
        + "rating=" + rating + ", "
        + "fromUser=" + fromUser
        + "}";
  }
}
