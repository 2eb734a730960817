/*
 * Binds the junk clean animation layout and gives typed access to its button, its frame container,
 * two text views, a nested gradient container, the finished-state container and two Lottie
 * animation views. Both inflate overloads hand the inflated root to bind, which resolves eight
 * children by id in order and then builds the binding. The first child that is not found ends the
 * search with a NullPointerException naming its id. Both the root and one child use the
 * GradientDrawableConstraintLayout type, and bind casts the root to it.
 */
package com.lorvaria.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.widget.GradientDrawableConstraintLayout;

import unnamed.StringDecoder;

public final class ViewJunkCleanLottieLayoutBinding implements ViewBinding {
  /**
   * Typed as the custom GradientDrawableConstraintLayout, so getRoot returns it without the caller
   * casting.
   */
  @NonNull
  private final GradientDrawableConstraintLayout rootView;

  @NonNull
  public final Button btnStartAd;

  @NonNull
  public final FrameLayout flAdBottom;

  @NonNull
  public final TextView groupTvFreeSize;

  @NonNull
  public final TextView groupTvUnit;

  /**
   * Found by id rather than taken from the root. findViewById also matches the view it is called
   * on, so this is the root itself if the root carries this id, and otherwise a descendant.
   */
  @NonNull
  public final GradientDrawableConstraintLayout layoutLottieJunkClean;

  @NonNull
  public final LinearLayout llJunkCleanFinished;

  /**
   * This class sets no animation on either Lottie view; what they play and when is left to the
   * holder of the binding.
   */
  @NonNull
  public final LottieAnimationView lottieViewJunkClean;

  @NonNull
  public final LottieAnimationView lottieViewJunkCleanFinish;

  /**
   * Private; bind is the only caller, and it passes each view only after checking that it is
   * non-null.
   */
  private ViewJunkCleanLottieLayoutBinding(@NonNull GradientDrawableConstraintLayout rootView,
      @NonNull Button btnStartAd, @NonNull FrameLayout flAdBottom,
      @NonNull TextView groupTvFreeSize, @NonNull TextView groupTvUnit,
      @NonNull GradientDrawableConstraintLayout layoutLottieJunkClean,
      @NonNull LinearLayout llJunkCleanFinished, @NonNull LottieAnimationView lottieViewJunkClean,
      @NonNull LottieAnimationView lottieViewJunkCleanFinish) {
    this.rootView = rootView;
    this.btnStartAd = btnStartAd;
    this.flAdBottom = flAdBottom;
    this.groupTvFreeSize = groupTvFreeSize;
    this.groupTvUnit = groupTvUnit;
    this.layoutLottieJunkClean = layoutLottieJunkClean;
    this.llJunkCleanFinished = llJunkCleanFinished;
    this.lottieViewJunkClean = lottieViewJunkClean;
    this.lottieViewJunkCleanFinish = lottieViewJunkCleanFinish;
  }

  @Override
  @NonNull
  public GradientDrawableConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewJunkCleanLottieLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without container layout params, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewJunkCleanLottieLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The root is added to it below when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_junk_clean_lottie_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewJunkCleanLottieLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step records id before the lookup, so a break out of this block leaves id naming the
    // first child that is missing.
    missingId: {
      id = R.id.btn_start_ad;
      Button btnStartAd = rootView.findViewById(id);
      if (btnStartAd == null) {
        break missingId;
      }

      id = com.smart.plus.clean.R.id.fl_ad_bottom;
      FrameLayout flAdBottom = rootView.findViewById(id);
      if (flAdBottom == null) {
        break missingId;
      }

      id = com.smart.plus.clean.R.id.group_tv_free_size;
      TextView groupTvFreeSize = rootView.findViewById(id);
      if (groupTvFreeSize == null) {
        break missingId;
      }

      id = com.smart.plus.clean.R.id.group_tv_unit;
      TextView groupTvUnit = rootView.findViewById(id);
      if (groupTvUnit == null) {
        break missingId;
      }

      id = com.smart.plus.clean.R.id.layout_lottie_junk_clean;
      GradientDrawableConstraintLayout layoutLottieJunkClean = rootView.findViewById(id);
      if (layoutLottieJunkClean == null) {
        break missingId;
      }

      id = com.smart.plus.clean.R.id.ll_junk_clean_finished;
      LinearLayout llJunkCleanFinished = rootView.findViewById(id);
      if (llJunkCleanFinished == null) {
        break missingId;
      }

      id = com.smart.plus.clean.R.id.lottie_view_junk_clean;
      LottieAnimationView lottieViewJunkClean = rootView.findViewById(id);
      if (lottieViewJunkClean == null) {
        break missingId;
      }

      id = com.smart.plus.clean.R.id.lottie_view_junk_clean_finish;
      LottieAnimationView lottieViewJunkCleanFinish = rootView.findViewById(id);
      if (lottieViewJunkCleanFinish == null) {
        break missingId;
      }

      // Runs only after all eight lookups succeed; the cast throws ClassCastException if the root
      // is not a GradientDrawableConstraintLayout.
      return new ViewJunkCleanLottieLayoutBinding((GradientDrawableConstraintLayout) rootView,
          btnStartAd, flAdBottom, groupTvFreeSize, groupTvUnit, layoutLottieJunkClean,
          llJunkCleanFinished, lottieViewJunkClean, lottieViewJunkCleanFinish);
    }
    // Maps the id of the missing child to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
