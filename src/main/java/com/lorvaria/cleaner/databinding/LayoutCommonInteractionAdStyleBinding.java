/*
 * Gives typed access to the twelve views of the interaction ad style layout, whose root is a
 * ConstraintLayout. inflate creates the tree and delegates to bind. bind finds each child by id in
 * a fixed order and throws on the first one missing. Otherwise it builds the binding through the
 * private constructor, so a returned instance never holds a null field.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvaria.cleaner.R;
import com.obraren.sceneadsdk.adcore.ad.view.RoundImageView;

import unnamed.StringDecoder;

/**
 * 通用交互样式广告
 */
public final class LayoutCommonInteractionAdStyleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView adTag;

  @NonNull
  public final RoundImageView appIcon;

  @NonNull
  public final FrameLayout flBannerContainer;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View view2;

  private LayoutCommonInteractionAdStyleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView adTag, @NonNull RoundImageView appIcon,
      @NonNull FrameLayout flBannerContainer, @NonNull Guideline guideline,
      @NonNull ImageView ivBanner, @NonNull ImageView ivClose,
      @NonNull LottieAnimationView lottieView, @NonNull TextView tvBtn,
      @NonNull TextView tvCountdown, @NonNull TextView tvDesc, @NonNull TextView tvTitle,
      @NonNull View view2) {
    this.rootView = rootView;
    this.adTag = adTag;
    this.appIcon = appIcon;
    this.flBannerContainer = flBannerContainer;
    this.guideline = guideline;
    this.ivBanner = ivBanner;
    this.ivClose = ivClose;
    this.lottieView = lottieView;
    this.tvBtn = tvBtn;
    this.tvCountdown = tvCountdown;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonInteractionAdStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent-derived layout params; the caller decides where the
    // root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonInteractionAdStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; it is attached, if requested, by the explicit
    // addView below, so the method returns the inflated root and not the parent.
    View root = inflater.inflate(R.layout.layout_common_interaction_ad_style, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is invoked on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonInteractionAdStyleBinding bind(@NonNull View rootView) {
    int id;
    // Each id is recorded before its search so that a break reports the first missing view. If
    // iv_close is absent, the five views before it have been found, id holds iv_close's constant,
    // and the six searches from lottie_view to view2 are skipped.
    missingId: {
      id = R.id.ad_tag;
      ImageView adTag = rootView.findViewById(R.id.ad_tag);
      if (adTag == null) {
        break missingId;
      }

      id = R.id.app_icon;
      // findViewById's generic result is cast at this assignment, so the view under app_icon must
      // be a RoundImageView or a subclass; a plain ImageView there throws ClassCastException.
      RoundImageView appIcon = rootView.findViewById(R.id.app_icon);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.fl_banner_container;
      FrameLayout flBannerContainer = rootView.findViewById(R.id.fl_banner_container);
      if (flBannerContainer == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(R.id.guideline);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_banner;
      ImageView ivBanner = rootView.findViewById(R.id.iv_banner);
      if (ivBanner == null) {
        break missingId;
      }

      id = com.x.s.ig.R.id.iv_close;
      ImageView ivClose = rootView.findViewById(com.x.s.ig.R.id.iv_close);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.lottie_view;
      LottieAnimationView lottieView = rootView.findViewById(R.id.lottie_view);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      TextView tvBtn = rootView.findViewById(R.id.tv_btn);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      TextView tvCountdown = rootView.findViewById(R.id.tv_countdown);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(R.id.tv_desc);
      if (tvDesc == null) {
        break missingId;
      }

      id = com.x.s.ig.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(com.x.s.ig.R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = rootView.findViewById(R.id.view2);
      if (view2 == null) {
        break missingId;
      }

      // The ConstraintLayout cast of the root happens only here, after all twelve children were
      // found.
      return new LayoutCommonInteractionAdStyleBinding((ConstraintLayout) rootView, adTag, appIcon,
          flBannerContainer, guideline, ivBanner, ivClose, lottieView, tvBtn, tvCountdown, tvDesc,
          tvTitle, view2);
    }
    // Only reached through a break; the resource name of the recorded id is appended to the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
