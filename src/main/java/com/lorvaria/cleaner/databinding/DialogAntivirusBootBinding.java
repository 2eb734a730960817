/*
 * Binds the dialog_antivirus_boot layout to typed fields for its nine child views and its
 * ConstraintLayout root. inflate creates the layout, and bind resolves the children in declaration
 * order. If every view is found, bind passes them all to the private constructor. If one is
 * absent, bind stops at it and throws an exception naming its id, so callers never see a binding
 * with a null field.
 */
package com.lorvaria.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvaria.cleaner.R;

import unnamed.StringDecoder;

public final class DialogAntivirusBootBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a FrameLayout. The binding adds nothing to it, so any child content is put there by
   * the caller.
   */
  @NonNull
  public final FrameLayout flAd;

  /**
   * Typed as ConstraintLayout because that is the class bind casts the found view to, so callers
   * get layout methods on it directly.
   */
  @NonNull
  public final ConstraintLayout ivBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDialogBg;

  @NonNull
  public final ImageView ivShield;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVirus;

  /**
   * Kept as a plain View, so callers get only View methods here unless they cast.
   */
  @NonNull
  public final View viewVirus;

  private DialogAntivirusBootBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flAd,
      @NonNull ConstraintLayout ivBg, @NonNull ImageView ivClose, @NonNull ImageView ivDialogBg,
      @NonNull ImageView ivShield, @NonNull TextView tvTip, @NonNull TextView tvTitle,
      @NonNull TextView tvVirus, @NonNull View viewVirus) {
    this.rootView = rootView;
    this.flAd = flAd;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.ivDialogBg = ivDialogBg;
    this.ivShield = ivShield;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.tvVirus = tvVirus;
    this.viewVirus = viewVirus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAntivirusBootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAntivirusBootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterwards gives the same result as
    // attaching in one call. It does need a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_antivirus_boot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAntivirusBootBinding bind(@NonNull View rootView) {
    int id;
    // Nine lookups run in field order, and each records its id before searching. The first null
    // breaks out, so at most one missing id is reported per call.
    missingId: {
      id = R.id.flAd;
      FrameLayout flAd = rootView.findViewById(id);
      if (flAd == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ConstraintLayout ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      // ivClose and tvVirus take their ids from a different R class than the other seven views.
      // Both sets must resolve to the integers used in this layout.
      id = com.smart.plus.clean.R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivDialogBg;
      ImageView ivDialogBg = rootView.findViewById(id);
      if (ivDialogBg == null) {
        break missingId;
      }

      id = R.id.ivShield;
      ImageView ivShield = rootView.findViewById(id);
      if (ivShield == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = com.smart.plus.clean.R.id.tvVirus;
      TextView tvVirus = rootView.findViewById(id);
      if (tvVirus == null) {
        break missingId;
      }

      id = R.id.viewVirus;
      View viewVirus = rootView.findViewById(id);
      if (viewVirus == null) {
        break missingId;
      }

      // The cast to ConstraintLayout is unchecked until run time. A layout whose root has another
      // type fails here with ClassCastException.
      return new DialogAntivirusBootBinding((ConstraintLayout) rootView, flAd, ivBg, ivClose,
          ivDialogBg, ivShield, tvTip, tvTitle, tvVirus, viewVirus);
    }
    // Reached only through a break, when id holds the view that was not found. getResourceName
    // turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
