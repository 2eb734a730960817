/*
 * Binds the item_software_layout layout, a ConstraintLayout root with one image and one text view,
 * to typed final fields. inflate produces the view and hands it to bind, which resolves ivIc and
 * then tv and throws if either is absent.
 */
package com.lorvaria.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.smart.plus.clean.R;

import unnamed.StringDecoder;

public final class ItemSoftwareLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIc;

  @NonNull
  public final TextView tv;

  private ItemSoftwareLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIc,
      @NonNull TextView tv) {
    this.rootView = rootView;
    this.ivIc = ivIc;
    this.tv = tv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSoftwareLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSoftwareLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; the view is added to it separately, and
    // only when attachToParent is true.
    View root = inflater.inflate(com.lorvaria.cleaner.R.layout.item_software_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSoftwareLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_ic;
      ImageView ivIc = rootView.findViewById(id);
      if (ivIc == null) {
        break missingId;
      }

      // Reached only when ivIc was found; if tv is then missing, id keeps this value and the
      // exception names tv.
      id = com.lorvaria.cleaner.R.id.tv;
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; ivIc and tv are typed by inference on findViewById,
      // so a view of another class under either id fails at assignment with ClassCastException.
      return new ItemSoftwareLayoutBinding((ConstraintLayout) rootView, ivIc, tv);
    }
    // The resource name of the missing id, taken from the view's own Resources, is appended to the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
