/*
 * Binds the deep_clean_result_layout tree. inflate inflates it by resource id and passes the root
 * to bind, which resolves eleven views under the ConstraintLayout root and stores them in final
 * public fields. These include two nested ConstraintLayouts, two FrameLayouts and a Space. The ids
 * are read from more than one generated R class, and findViewById compares only the integer, so
 * each value must match an id in the inflated tree. Any failed lookup aborts the whole binding
 * with an exception naming that id.
 */
package com.lorvaria.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvaria.base.view.textview.MediumTextView;
import com.smart.plus.clean.R;

import unnamed.StringDecoder;

@SuppressWarnings("ALL")
public final class DeepCleanResultLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dpcActionBack;

  @NonNull
  public final TextView dpcCleanTip1;

  @NonNull
  public final MediumTextView dpcCleanTip2;

  @NonNull
  public final ImageView dpcImg;

  @NonNull
  public final ConstraintLayout dpcRight;

  @NonNull
  public final TextView dpcSize;

  @NonNull
  public final TextView dpcSizeUtil;

  @NonNull
  public final ConstraintLayout dpcTip;

  @NonNull
  public final FrameLayout flAdBottom;

  @NonNull
  public final FrameLayout flAdContainer;

  @NonNull
  public final Space space1;

  private DeepCleanResultLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView dpcActionBack, @NonNull TextView dpcCleanTip1,
      @NonNull MediumTextView dpcCleanTip2, @NonNull ImageView dpcImg,
      @NonNull ConstraintLayout dpcRight, @NonNull TextView dpcSize, @NonNull TextView dpcSizeUtil,
      @NonNull ConstraintLayout dpcTip, @NonNull FrameLayout flAdBottom,
      @NonNull FrameLayout flAdContainer, @NonNull Space space1) {
    this.rootView = rootView;
    this.dpcActionBack = dpcActionBack;
    this.dpcCleanTip1 = dpcCleanTip1;
    this.dpcCleanTip2 = dpcCleanTip2;
    this.dpcImg = dpcImg;
    this.dpcRight = dpcRight;
    this.dpcSize = dpcSize;
    this.dpcSizeUtil = dpcSizeUtil;
    this.dpcTip = dpcTip;
    this.flAdBottom = flAdBottom;
    this.flAdContainer = flAdContainer;
    this.space1 = space1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeepCleanResultLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeepCleanResultLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id is fully qualified here because the imported R is a different class from the
    // one that holds this layout.
    View root = inflater.inflate(com.lorvaria.cleaner.R.layout.deep_clean_result_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeepCleanResultLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // The eleven lookups run top to bottom, and id is updated before each one, so a break leaves
    // it on the missing view and nothing after that view is searched.
    missingId: {
      id = R.id.dpc_action_back;
      ImageView dpcActionBack = rootView.findViewById(id);
      if (dpcActionBack == null) {
        break missingId;
      }

      id = com.lorvaria.cleaner.R.id.dpc_clean_tip1;
      TextView dpcCleanTip1 = rootView.findViewById(id);
      if (dpcCleanTip1 == null) {
        break missingId;
      }

      id = com.lorvaria.cleaner.R.id.dpc_clean_tip2;
      MediumTextView dpcCleanTip2 = rootView.findViewById(id);
      if (dpcCleanTip2 == null) {
        break missingId;
      }

      id = com.lorvaria.cleaner.R.id.dpc_img;
      ImageView dpcImg = rootView.findViewById(id);
      if (dpcImg == null) {
        break missingId;
      }

      id = com.lorvaria.cleaner.R.id.dpc_right;
      ConstraintLayout dpcRight = rootView.findViewById(id);
      if (dpcRight == null) {
        break missingId;
      }

      id = R.id.dpc_size;
      TextView dpcSize = rootView.findViewById(id);
      if (dpcSize == null) {
        break missingId;
      }

      id = com.lorvaria.cleaner.R.id.dpc_size_util;
      TextView dpcSizeUtil = rootView.findViewById(id);
      if (dpcSizeUtil == null) {
        break missingId;
      }

      id = com.lorvaria.cleaner.R.id.dpc_tip;
      ConstraintLayout dpcTip = rootView.findViewById(id);
      if (dpcTip == null) {
        break missingId;
      }

      id = R.id.fl_ad_bottom;
      FrameLayout flAdBottom = rootView.findViewById(id);
      if (flAdBottom == null) {
        break missingId;
      }

      // This id is read from yet another R class; only its integer value matters to findViewById.
      id = com.x.s.ig.R.id.fl_ad_container;
      FrameLayout flAdContainer = rootView.findViewById(id);
      if (flAdContainer == null) {
        break missingId;
      }

      id = com.lorvaria.cleaner.R.id.space1;
      Space space1 = rootView.findViewById(id);
      if (space1 == null) {
        break missingId;
      }

      // All eleven references are non-null here; the root cast throws ClassCastException if the
      // layout's top view is not a ConstraintLayout.
      return new DeepCleanResultLayoutBinding((ConstraintLayout) rootView, dpcActionBack,
          dpcCleanTip1, dpcCleanTip2, dpcImg, dpcRight, dpcSize, dpcSizeUtil, dpcTip, flAdBottom,
          flAdContainer, space1);
    }
    // Reached only through a break; getResourceName maps the captured id to its full name, and
    // throws Resources.NotFoundException for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
