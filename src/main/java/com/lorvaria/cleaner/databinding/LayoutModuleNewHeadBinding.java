/*
 * Binds the views of the layout_module_new_head layout, whose root is a FrameLayout, to final
 * fields so callers can reach each child without looking it up themselves. Either inflate overload
 * inflates the layout and hands the root to bind. bind looks up all twenty-one child ids in a
 * fixed order and builds the binding only when every one is found. A missing id stops the lookups
 * at once and throws a NullPointerException naming that id, so a constructed binding never holds a
 * null view. All fields are set once in the private constructor and never change after that.
 */
package com.lorvaria.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvaria.cleaner.R;

import unnamed.MissingViewMessages;

/**
 * Instances come only from bind, called directly or through inflate, because the constructor is
 * private.
 */
public final class LayoutModuleNewHeadBinding implements ViewBinding {
  /**
   * The view this binding was built from, returned by getRoot and never null once the binding
   * exists.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView cleanEndImg;

  @NonNull
  public final TextView cleanEndTitle;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final LinearLayout llClean;

  @NonNull
  public final LinearLayout llTipScanFinish;

  @NonNull
  public final LinearLayout llTipScaning;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final ImageView lottieViewBgOrange;

  @NonNull
  public final Space spaceView;

  @NonNull
  public final Space spaceView2;

  @NonNull
  public final TextView tvClean;

  @NonNull
  public final TextView tvCleanTitle;

  @NonNull
  public final TextView tvCleanTitleFinish;

  @NonNull
  public final TextView tvCleanTitleTip;

  @NonNull
  public final TextView tvCleanTitleTipFinish;

  @NonNull
  public final TextView tvCleaningApp;

  @NonNull
  public final TextView tvCleaningAppFinish;

  @NonNull
  public final AppCompatTextView tvCleawnComplete;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final View viewCleanHolder;

  @NonNull
  public final View viewClickClean;

  /**
   * Stores the views exactly as bind found them and does no checks of its own, so the non-null
   * rule depends on bind having checked each lookup first.
   */
  private LayoutModuleNewHeadBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView cleanEndImg, @NonNull TextView cleanEndTitle, @NonNull ImageView ivSetting,
      @NonNull LinearLayout llClean, @NonNull LinearLayout llTipScanFinish,
      @NonNull LinearLayout llTipScaning, @NonNull LottieAnimationView lottieView,
      @NonNull ImageView lottieViewBgOrange, @NonNull Space spaceView, @NonNull Space spaceView2,
      @NonNull TextView tvClean, @NonNull TextView tvCleanTitle, @NonNull TextView tvCleanTitleFinish,
      @NonNull TextView tvCleanTitleTip, @NonNull TextView tvCleanTitleTipFinish,
      @NonNull TextView tvCleaningApp, @NonNull TextView tvCleaningAppFinish,
      @NonNull AppCompatTextView tvCleawnComplete, @NonNull TextView tvSetting,
      @NonNull View viewCleanHolder, @NonNull View viewClickClean) {
    this.rootView = rootView;
    this.cleanEndImg = cleanEndImg;
    this.cleanEndTitle = cleanEndTitle;
    this.ivSetting = ivSetting;
    this.llClean = llClean;
    this.llTipScanFinish = llTipScanFinish;
    this.llTipScaning = llTipScaning;
    this.lottieView = lottieView;
    this.lottieViewBgOrange = lottieViewBgOrange;
    this.spaceView = spaceView;
    this.spaceView2 = spaceView2;
    this.tvClean = tvClean;
    this.tvCleanTitle = tvCleanTitle;
    this.tvCleanTitleFinish = tvCleanTitleFinish;
    this.tvCleanTitleTip = tvCleanTitleTip;
    this.tvCleanTitleTipFinish = tvCleanTitleTipFinish;
    this.tvCleaningApp = tvCleaningApp;
    this.tvCleaningAppFinish = tvCleaningAppFinish;
    this.tvCleawnComplete = tvCleawnComplete;
    this.tvSetting = tvSetting;
    this.viewCleanHolder = viewCleanHolder;
    this.viewClickClean = viewClickClean;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the view that was passed to bind, cast to FrameLayout there.
    return rootView;
  }

  @NonNull
  public static LayoutModuleNewHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutModuleNewHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached. Passing parent here only lets LayoutInflater build
    // the root's layout params from it, and it keeps the return value the inflated root rather
    // than parent.
    View root = inflater.inflate(R.layout.layout_module_new_head, parent, false);
    // When attachToParent is true the caller must pass a non-null parent, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a layout missing an id throws even though its root may
    // already be inside parent.
    return bind(root);
  }

  @NonNull
  public static LayoutModuleNewHeadBinding bind(@NonNull View rootView) {
    // Holds the id being looked up. When a lookup fails, the break leaves it set to that id, and
    // the code after the block turns it into the error message.
    int id;
    // Lookups run in a fixed order, and the first one that returns null breaks out of this block.
    // For example, if clean_end_img is found but clean_end_title is not, id holds
    // R.id.clean_end_title and none of the later views are searched for.
    missingId: {
      id = R.id.clean_end_img;
      // findViewById searches rootView and all of its descendants, so these views may sit at any
      // depth in the inflated layout.
      ImageView cleanEndImg = rootView.findViewById(id);
      if (cleanEndImg == null) {
        break missingId;
      }

      id = R.id.clean_end_title;
      TextView cleanEndTitle = rootView.findViewById(id);
      if (cleanEndTitle == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = rootView.findViewById(id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.ll_clean;
      LinearLayout llClean = rootView.findViewById(id);
      if (llClean == null) {
        break missingId;
      }

      id = R.id.ll_tip_scan_finish;
      LinearLayout llTipScanFinish = rootView.findViewById(id);
      if (llTipScanFinish == null) {
        break missingId;
      }

      id = R.id.ll_tip_scaning;
      LinearLayout llTipScaning = rootView.findViewById(id);
      if (llTipScaning == null) {
        break missingId;
      }

      id = R.id.lottie_view;
      LottieAnimationView lottieView = rootView.findViewById(id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.lottie_view_bg_orange;
      ImageView lottieViewBgOrange = rootView.findViewById(id);
      if (lottieViewBgOrange == null) {
        break missingId;
      }

      id = R.id.space_view;
      Space spaceView = rootView.findViewById(id);
      if (spaceView == null) {
        break missingId;
      }

      id = R.id.space_view2;
      Space spaceView2 = rootView.findViewById(id);
      if (spaceView2 == null) {
        break missingId;
      }

      id = R.id.tv_clean;
      TextView tvClean = rootView.findViewById(id);
      if (tvClean == null) {
        break missingId;
      }

      id = R.id.tv_clean_title;
      TextView tvCleanTitle = rootView.findViewById(id);
      if (tvCleanTitle == null) {
        break missingId;
      }

      id = R.id.tv_clean_title_finish;
      TextView tvCleanTitleFinish = rootView.findViewById(id);
      if (tvCleanTitleFinish == null) {
        break missingId;
      }

      id = R.id.tv_clean_title_tip;
      TextView tvCleanTitleTip = rootView.findViewById(id);
      if (tvCleanTitleTip == null) {
        break missingId;
      }

      id = R.id.tv_clean_title_tip_finish;
      TextView tvCleanTitleTipFinish = rootView.findViewById(id);
      if (tvCleanTitleTipFinish == null) {
        break missingId;
      }

      id = R.id.tv_cleaning_app;
      TextView tvCleaningApp = rootView.findViewById(id);
      if (tvCleaningApp == null) {
        break missingId;
      }

      id = R.id.tv_cleaning_app_finish;
      TextView tvCleaningAppFinish = rootView.findViewById(id);
      if (tvCleaningAppFinish == null) {
        break missingId;
      }

      id = R.id.tv_cleawn_complete;
      // findViewById infers its return type from this assignment, so the view under this id must
      // be an AppCompatTextView or a subclass, or a ClassCastException is thrown here.
      AppCompatTextView tvCleawnComplete = rootView.findViewById(id);
      if (tvCleawnComplete == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      TextView tvSetting = rootView.findViewById(id);
      if (tvSetting == null) {
        break missingId;
      }

      id = R.id.view_clean_holder;
      View viewCleanHolder = rootView.findViewById(id);
      if (viewCleanHolder == null) {
        break missingId;
      }

      id = R.id.view_click_clean;
      View viewClickClean = rootView.findViewById(id);
      if (viewClickClean == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeed. The cast throws ClassCastException if
      // rootView is not a FrameLayout.
      return new LayoutModuleNewHeadBinding((FrameLayout) rootView, cleanEndImg, cleanEndTitle,
          ivSetting, llClean, llTipScanFinish, llTipScaning, lottieView, lottieViewBgOrange,
          spaceView, spaceView2, tvClean, tvCleanTitle, tvCleanTitleFinish, tvCleanTitleTip,
          tvCleanTitleTipFinish, tvCleaningApp, tvCleaningAppFinish, tvCleawnComplete, tvSetting,
          viewCleanHolder, viewClickClean);
    }
    // getResourceName turns the numeric id into its full resource name, so the message identifies
    // the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception text is the string from MissingViewMessages.get followed directly by that
    // resource name.
    throw new NullPointerException(MissingViewMessages.get("").concat(missingId));
  }
}
