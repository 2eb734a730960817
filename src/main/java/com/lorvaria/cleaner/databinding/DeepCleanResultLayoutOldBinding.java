/*
 * Binds the deep_clean_result_layout_old tree. inflate inflates it and passes the root to bind,
 * which first casts the root to ConstraintLayout and then looks up five child views. The binding
 * it builds keeps the same object as both rootView and deepCleanEndLayout. Two ids come from the
 * imported R class and three from another, and all are matched by integer against this tree.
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

@SuppressWarnings("ALL")
public final class DeepCleanResultLayoutOldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout deepCleanEndLayout;

  @NonNull
  public final ImageView dpcImg;

  @NonNull
  public final TextView dpcSizeUtil;

  @NonNull
  public final ImageView oldDpcActionBack;

  @NonNull
  public final TextView oldDpcSize;

  @NonNull
  public final FrameLayout oldFlAdBottom;

  private DeepCleanResultLayoutOldBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout deepCleanEndLayout, @NonNull ImageView dpcImg,
      @NonNull TextView dpcSizeUtil, @NonNull ImageView oldDpcActionBack,
      @NonNull TextView oldDpcSize, @NonNull FrameLayout oldFlAdBottom) {
    this.rootView = rootView;
    this.deepCleanEndLayout = deepCleanEndLayout;
    this.dpcImg = dpcImg;
    this.dpcSizeUtil = dpcSizeUtil;
    this.oldDpcActionBack = oldDpcActionBack;
    this.oldDpcSize = oldDpcSize;
    this.oldFlAdBottom = oldFlAdBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeepCleanResultLayoutOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeepCleanResultLayoutOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached only by the explicit addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.deep_clean_result_layout_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeepCleanResultLayoutOldBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    ConstraintLayout deepCleanEndLayout = (ConstraintLayout) rootView;
    int id;
    // The root is cast before this block, so a root that is not a ConstraintLayout throws
    // ClassCastException before any lookup; a missing child instead breaks out with id set to its
    // resource id.
    missingId: {
      id = R.id.dpc_img;
      ImageView dpcImg = rootView.findViewById(id);
      if (dpcImg == null) {
        break missingId;
      }

      id = R.id.dpc_size_util;
      TextView dpcSizeUtil = rootView.findViewById(id);
      if (dpcSizeUtil == null) {
        break missingId;
      }

      id = com.smart.plus.clean.R.id.old_dpc_action_back;
      ImageView oldDpcActionBack = rootView.findViewById(id);
      if (oldDpcActionBack == null) {
        break missingId;
      }

      id = com.smart.plus.clean.R.id.old_dpc_size;
      TextView oldDpcSize = rootView.findViewById(id);
      if (oldDpcSize == null) {
        break missingId;
      }

      id = com.smart.plus.clean.R.id.old_fl_ad_bottom;
      FrameLayout oldFlAdBottom = rootView.findViewById(id);
      if (oldFlAdBottom == null) {
        break missingId;
      }

      // rootView is passed twice, as the root and as deepCleanEndLayout, so getRoot and that field
      // both return the inflated top view.
      return new DeepCleanResultLayoutOldBinding((ConstraintLayout) rootView, deepCleanEndLayout,
          dpcImg, dpcSizeUtil, oldDpcActionBack, oldDpcSize, oldFlAdBottom);
    }
    // Turns the id left by the failing lookup into a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
