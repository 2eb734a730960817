/*
 * Gives typed access to the views of the list animation layout. Its ConstraintLayout root holds
 * three image views, three linear layouts and three text views, all found by id. inflate builds
 * the tree detached and passes it to bind. bind checks the nine ids in declaration order and
 * creates the binding only if each resolves to a view; otherwise it throws with the name of the
 * first missing one.
 */
package com.lorvaria.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.smart.plus.clean.R;

import unnamed.StringDecoder;

public final class ViewListAnimationBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout when the binding is constructed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPowerRotation1;

  @NonNull
  public final ImageView ivPowerRotation2;

  @NonNull
  public final ImageView ivPowerRotation3;

  @NonNull
  public final LinearLayout llApplicationAssociated;

  @NonNull
  public final LinearLayout llLockScreenTimeout;

  @NonNull
  public final LinearLayout llScreenBrightness;

  @NonNull
  public final TextView tvItem1;

  @NonNull
  public final TextView tvItem2;

  @NonNull
  public final TextView tvItem3;

  /**
   * Private; reached only through bind once all nine children are known to be non-null.
   */
  private ViewListAnimationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPowerRotation1, @NonNull ImageView ivPowerRotation2,
      @NonNull ImageView ivPowerRotation3, @NonNull LinearLayout llApplicationAssociated,
      @NonNull LinearLayout llLockScreenTimeout, @NonNull LinearLayout llScreenBrightness,
      @NonNull TextView tvItem1, @NonNull TextView tvItem2, @NonNull TextView tvItem3) {
    this.rootView = rootView;
    this.ivPowerRotation1 = ivPowerRotation1;
    this.ivPowerRotation2 = ivPowerRotation2;
    this.ivPowerRotation3 = ivPowerRotation3;
    this.llApplicationAssociated = llApplicationAssociated;
    this.llLockScreenTimeout = llLockScreenTimeout;
    this.llScreenBrightness = llScreenBrightness;
    this.tvItem1 = tvItem1;
    this.tvItem2 = tvItem2;
    this.tvItem3 = tvItem3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view that was passed to bind.
    return rootView;
  }

  @NonNull
  public static ViewListAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and lacks container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewListAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. A given parent only sets the root's layout params,
    // and attaching happens below.
    View root = inflater.inflate(com.lorvaria.cleaner.R.layout.view_list_animation, parent, false);
    // A true flag with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewListAnimationBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its resource name.
    int id;
    missingId: {
      // The id is recorded before each lookup, so a break leaves id set to the view that was not
      // found. findViewById searches the root and all its descendants.
      id = R.id.iv_power_rotation1;
      ImageView ivPowerRotation1 = rootView.findViewById(id);
      if (ivPowerRotation1 == null) {
        break missingId;
      }

      id = R.id.iv_power_rotation2;
      ImageView ivPowerRotation2 = rootView.findViewById(id);
      if (ivPowerRotation2 == null) {
        break missingId;
      }

      id = R.id.iv_power_rotation3;
      ImageView ivPowerRotation3 = rootView.findViewById(id);
      if (ivPowerRotation3 == null) {
        break missingId;
      }

      id = R.id.ll_application_associated;
      LinearLayout llApplicationAssociated = rootView.findViewById(id);
      if (llApplicationAssociated == null) {
        break missingId;
      }

      id = R.id.ll_lock_screen_timeout;
      LinearLayout llLockScreenTimeout = rootView.findViewById(id);
      if (llLockScreenTimeout == null) {
        break missingId;
      }

      id = R.id.ll_screen_brightness;
      LinearLayout llScreenBrightness = rootView.findViewById(id);
      if (llScreenBrightness == null) {
        break missingId;
      }

      // Lookups run in a fixed order, so if both tv_item1 and tv_item3 are missing, only tv_item1
      // is reported.
      id = R.id.tv_item1;
      TextView tvItem1 = rootView.findViewById(id);
      if (tvItem1 == null) {
        break missingId;
      }

      id = R.id.tv_item2;
      TextView tvItem2 = rootView.findViewById(id);
      if (tvItem2 == null) {
        break missingId;
      }

      id = R.id.tv_item3;
      TextView tvItem3 = rootView.findViewById(id);
      if (tvItem3 == null) {
        break missingId;
      }

      // Every lookup succeeded here. The cast can still throw a ClassCastException if the root is
      // not a ConstraintLayout, since the root type was never checked earlier.
      return new ViewListAnimationBinding((ConstraintLayout) rootView, ivPowerRotation1,
          ivPowerRotation2, ivPowerRotation3, llApplicationAssociated, llLockScreenTimeout,
          llScreenBrightness, tvItem1, tvItem2, tvItem3);
    }
    // Resolves the failing id to its full resource name. getResourceName throws
    // Resources.NotFoundException when the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns a binding with a null field. The message is the
    // decoded prefix joined to that name.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
