/*
 * Wraps the inflated bottom progress layout so callers reach its three progress item containers,
 * their three icons and two line views as typed fields instead of repeated lookups. Both inflate
 * overloads end in bind, which looks up every child by id and builds the binding only after all
 * eight are found. A missing child makes bind throw a NullPointerException that names its id, so a
 * layout edit that drops or renames one fails on first binding. The root must be a
 * ConstraintLayout, because bind casts it.
 */
package com.lorvaria.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.smart.plus.clean.R;

import unnamed.StringDecoder;

public final class ViewBottomProgressBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot, which returns it as its concrete
   * ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a plain View, so a caller that needs a subclass method must cast it.
   */
  @NonNull
  public final View itemLine1;

  @NonNull
  public final View itemLine2;

  @NonNull
  public final ImageView ivBottomProgressItem1;

  @NonNull
  public final ImageView ivBottomProgressItem2;

  @NonNull
  public final ImageView ivBottomProgressItem3;

  @NonNull
  public final LinearLayout viewBottomProgressItem1;

  @NonNull
  public final LinearLayout viewBottomProgressItem2;

  @NonNull
  public final LinearLayout viewBottomProgressItem3;

  private ViewBottomProgressBinding(@NonNull ConstraintLayout rootView, @NonNull View itemLine1,
      @NonNull View itemLine2, @NonNull ImageView ivBottomProgressItem1,
      @NonNull ImageView ivBottomProgressItem2, @NonNull ImageView ivBottomProgressItem3,
      @NonNull LinearLayout viewBottomProgressItem1, @NonNull LinearLayout viewBottomProgressItem2,
      @NonNull LinearLayout viewBottomProgressItem3) {
    this.rootView = rootView;
    this.itemLine1 = itemLine1;
    this.itemLine2 = itemLine2;
    this.ivBottomProgressItem1 = ivBottomProgressItem1;
    this.ivBottomProgressItem2 = ivBottomProgressItem2;
    this.ivBottomProgressItem3 = ivBottomProgressItem3;
    this.viewBottomProgressItem1 = viewBottomProgressItem1;
    this.viewBottomProgressItem2 = viewBottomProgressItem2;
    this.viewBottomProgressItem3 = viewBottomProgressItem3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBottomProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBottomProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build the root's layout params
    // from that parent while leaving any attaching to the next step; calling with attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(com.lorvaria.cleaner.R.layout.view_bottom_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBottomProgressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup assigns id before searching, so when a break leaves this block, id still holds
    // the id that was not found.
    missingId: {
      id = R.id.item_line1;
      View itemLine1 = rootView.findViewById(id);
      if (itemLine1 == null) {
        break missingId;
      }

      id = R.id.item_line2;
      View itemLine2 = rootView.findViewById(id);
      if (itemLine2 == null) {
        break missingId;
      }

      id = R.id.iv_bottom_progress_item1;
      ImageView ivBottomProgressItem1 = rootView.findViewById(id);
      if (ivBottomProgressItem1 == null) {
        break missingId;
      }

      id = R.id.iv_bottom_progress_item2;
      ImageView ivBottomProgressItem2 = rootView.findViewById(id);
      if (ivBottomProgressItem2 == null) {
        break missingId;
      }

      id = R.id.iv_bottom_progress_item3;
      ImageView ivBottomProgressItem3 = rootView.findViewById(id);
      if (ivBottomProgressItem3 == null) {
        break missingId;
      }

      id = com.lorvaria.cleaner.R.id.view_bottom_progress_item1;
      LinearLayout viewBottomProgressItem1 = rootView.findViewById(id);
      if (viewBottomProgressItem1 == null) {
        break missingId;
      }

      id = com.lorvaria.cleaner.R.id.view_bottom_progress_item2;
      LinearLayout viewBottomProgressItem2 = rootView.findViewById(id);
      if (viewBottomProgressItem2 == null) {
        break missingId;
      }

      id = com.lorvaria.cleaner.R.id.view_bottom_progress_item3;
      LinearLayout viewBottomProgressItem3 = rootView.findViewById(id);
      if (viewBottomProgressItem3 == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new ViewBottomProgressBinding((ConstraintLayout) rootView, itemLine1, itemLine2,
          ivBottomProgressItem1, ivBottomProgressItem2, ivBottomProgressItem3,
          viewBottomProgressItem1, viewBottomProgressItem2, viewBottomProgressItem3);
    }
    // getResourceName turns the numeric id back into its full resource name, so a missing
    // item_line2, for example, is reported by a name ending in id/item_line2 rather than by a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message ends with that resource name, so the failing child can be read
    // straight from the log.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
