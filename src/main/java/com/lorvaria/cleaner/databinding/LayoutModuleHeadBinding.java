/*
 * Connects the module-head layout to typed fields: title texts, two Lottie animation views,
 * images, a guideline, a space and a clickable view under a ConstraintLayout root. inflate builds
 * the tree from R.layout.layout_module_head without attaching it, optionally adds it to the
 * parent, and passes it to bind. bind looks up fifteen children by id in declaration order, stops
 * at the first that is not found and throws with that id's resource name; the binding is built
 * only when all are found.
 */
package com.lorvaria.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvaria.cleaner.R;

import unnamed.StringDecoder;

public final class LayoutModuleHeadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout found by id, distinct from the root held in rootView.
   */
  @NonNull
  public final ConstraintLayout appTitle;

  @NonNull
  public final TextView cleanEndTitle;

  /**
   * Found by id like the others, so the layout must declare h_center_guide_line or bind throws.
   */
  @NonNull
  public final Guideline hCenterGuideLine;

  @NonNull
  public final ImageView imgMe;

  @NonNull
  public final ImageView ivFinishBg;

  /**
   * Two separate Lottie views, lottie_view and lottie_view_clean, each looked up under its own id.
   */
  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final LottieAnimationView lottieViewClean;

  @NonNull
  public final Space spaceView;

  @NonNull
  public final TextView tvClean;

  /**
   * Typed as AppCompatTextView, so the element with id tv_clean_complete must be that class or a
   * subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final AppCompatTextView tvCleanComplete;

  @NonNull
  public final TextView tvCleanTitle;

  @NonNull
  public final TextView tvCleanTitleTip;

  @NonNull
  public final TextView tvCleaningApp;

  @NonNull
  public final TextView tvMe;

  /**
   * Held as a plain View, so any widget type with id view_click_clean satisfies bind.
   */
  @NonNull
  public final View viewClickClean;

  /**
   * Private: instances come only from bind, which supplies every argument after checking it is
   * non-null.
   */
  private LayoutModuleHeadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout appTitle, @NonNull TextView cleanEndTitle,
      @NonNull Guideline hCenterGuideLine, @NonNull ImageView imgMe, @NonNull ImageView ivFinishBg,
      @NonNull LottieAnimationView lottieView, @NonNull LottieAnimationView lottieViewClean,
      @NonNull Space spaceView, @NonNull TextView tvClean,
      @NonNull AppCompatTextView tvCleanComplete, @NonNull TextView tvCleanTitle,
      @NonNull TextView tvCleanTitleTip, @NonNull TextView tvCleaningApp, @NonNull TextView tvMe,
      @NonNull View viewClickClean) {
    this.rootView = rootView;
    this.appTitle = appTitle;
    this.cleanEndTitle = cleanEndTitle;
    this.hCenterGuideLine = hCenterGuideLine;
    this.imgMe = imgMe;
    this.ivFinishBg = ivFinishBg;
    this.lottieView = lottieView;
    this.lottieViewClean = lottieViewClean;
    this.spaceView = spaceView;
    this.tvClean = tvClean;
    this.tvCleanComplete = tvCleanComplete;
    this.tvCleanTitle = tvCleanTitle;
    this.tvCleanTitleTip = tvCleanTitleTip;
    this.tvCleaningApp = tvCleaningApp;
    this.tvMe = tvMe;
    this.viewClickClean = viewClickClean;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutModuleHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutModuleHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here, so inflation only uses the parent for layout parameters; the
    // addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_module_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutModuleHeadBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes id first; a break jumps past the return with id set to the view that was
    // not found, so later lookups never run.
    missingId: {
      id = R.id.app_title;
      ConstraintLayout appTitle = rootView.findViewById(id);
      if (appTitle == null) {
        break missingId;
      }

      id = R.id.clean_end_title;
      TextView cleanEndTitle = rootView.findViewById(id);
      if (cleanEndTitle == null) {
        break missingId;
      }

      id = R.id.h_center_guide_line;
      Guideline hCenterGuideLine = rootView.findViewById(id);
      if (hCenterGuideLine == null) {
        break missingId;
      }

      id = R.id.img_me;
      ImageView imgMe = rootView.findViewById(id);
      if (imgMe == null) {
        break missingId;
      }

      id = R.id.iv_finish_bg;
      ImageView ivFinishBg = rootView.findViewById(id);
      if (ivFinishBg == null) {
        break missingId;
      }

      id = R.id.lottie_view;
      LottieAnimationView lottieView = rootView.findViewById(id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.lottie_view_clean;
      LottieAnimationView lottieViewClean = rootView.findViewById(id);
      if (lottieViewClean == null) {
        break missingId;
      }

      id = R.id.space_view;
      Space spaceView = rootView.findViewById(id);
      if (spaceView == null) {
        break missingId;
      }

      id = R.id.tv_clean;
      TextView tvClean = rootView.findViewById(id);
      if (tvClean == null) {
        break missingId;
      }

      id = R.id.tv_clean_complete;
      AppCompatTextView tvCleanComplete = rootView.findViewById(id);
      if (tvCleanComplete == null) {
        break missingId;
      }

      id = R.id.tv_clean_title;
      TextView tvCleanTitle = rootView.findViewById(id);
      if (tvCleanTitle == null) {
        break missingId;
      }

      id = R.id.tv_clean_title_tip;
      TextView tvCleanTitleTip = rootView.findViewById(id);
      if (tvCleanTitleTip == null) {
        break missingId;
      }

      id = R.id.tv_cleaning_app;
      TextView tvCleaningApp = rootView.findViewById(id);
      if (tvCleaningApp == null) {
        break missingId;
      }

      id = R.id.tv_me;
      TextView tvMe = rootView.findViewById(id);
      if (tvMe == null) {
        break missingId;
      }

      id = R.id.view_click_clean;
      View viewClickClean = rootView.findViewById(id);
      if (viewClickClean == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed; the root is cast to ConstraintLayout, so
      // any other root type throws ClassCastException.
      return new LayoutModuleHeadBinding((ConstraintLayout) rootView, appTitle, cleanEndTitle, hCenterGuideLine, imgMe, ivFinishBg, lottieView, lottieViewClean, spaceView, tvClean, tvCleanComplete, tvCleanTitle, tvCleanTitleTip, tvCleaningApp, tvMe, viewClickClean);
    }
    // getResourceName turns the numeric id into its package-qualified name, so a missing tv_me,
    // for example, ends the exception message with that full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
