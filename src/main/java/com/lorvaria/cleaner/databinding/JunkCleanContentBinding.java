/*
 * Binds junk_clean_content, a ConstraintLayout screen made of custom views, two frame containers,
 * a linear group and many text labels. bind resolves seventeen children by id in field order,
 * stopping at the first missing one, and returns a binding whose final fields let callers drive
 * those views without further lookups. Every route through inflate ends in bind.
 */
package com.lorvaria.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvaria.base.view.CleanCompleteLogoView;
import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.home.junkclean.CleanResultView;
import com.lorvaria.cleaner.module.home.junkclean.view.CleanFlowAdView;
import com.lorvaria.cleaner.module.home.junkclean.view.JunkCleanScanView;
import com.lorvaria.cleaner.module.home.junkclean.view.junkCleaningView.JunkCleaningView;

import unnamed.StringDecoder;

public final class JunkCleanContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields declared with the app's own view classes get their type by inference on findViewById,
   * so a view of another class under the matching id throws ClassCastException inside bind.
   */
  @NonNull
  public final CleanResultView crvView;

  @NonNull
  public final FrameLayout flAdBottom;

  @NonNull
  public final FrameLayout flAdContainer;

  @NonNull
  public final CleanCompleteLogoView ivCompleteLogo;

  @NonNull
  public final ImageView ivStorm;

  @NonNull
  public final JunkCleanScanView jcsView;

  /**
   * Not looked up by id: bind assigns the root itself, so this is the same object that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout junkCleanContentView;

  @NonNull
  public final LinearLayout layoutResultComplete;

  @NonNull
  public final TextView tvBottomCleanTips;

  @NonNull
  public final TextView tvFilePath;

  @NonNull
  public final TextView tvResultMemory;

  @NonNull
  public final TextView tvResultMemoryComplete;

  @NonNull
  public final TextView tvResultMemoryUnit;

  @NonNull
  public final TextView tvResultTipComplete;

  @NonNull
  public final TextView tvTipClean;

  @NonNull
  public final TextView tvTipVideo;

  @NonNull
  public final CleanFlowAdView viewFlowAd;

  @NonNull
  public final JunkCleaningView viewJunkCleaning;

  /**
   * Private, and called only from bind after every lookup has succeeded, so no field is ever null.
   * Several neighbouring parameters share a type, so swapping two arguments in the call would
   * still compile; the order must match this signature.
   */
  private JunkCleanContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CleanResultView crvView, @NonNull FrameLayout flAdBottom,
      @NonNull FrameLayout flAdContainer, @NonNull CleanCompleteLogoView ivCompleteLogo,
      @NonNull ImageView ivStorm, @NonNull JunkCleanScanView jcsView,
      @NonNull ConstraintLayout junkCleanContentView, @NonNull LinearLayout layoutResultComplete,
      @NonNull TextView tvBottomCleanTips, @NonNull TextView tvFilePath,
      @NonNull TextView tvResultMemory, @NonNull TextView tvResultMemoryComplete,
      @NonNull TextView tvResultMemoryUnit, @NonNull TextView tvResultTipComplete,
      @NonNull TextView tvTipClean, @NonNull TextView tvTipVideo,
      @NonNull CleanFlowAdView viewFlowAd, @NonNull JunkCleaningView viewJunkCleaning) {
    this.rootView = rootView;
    this.crvView = crvView;
    this.flAdBottom = flAdBottom;
    this.flAdContainer = flAdContainer;
    this.ivCompleteLogo = ivCompleteLogo;
    this.ivStorm = ivStorm;
    this.jcsView = jcsView;
    this.junkCleanContentView = junkCleanContentView;
    this.layoutResultComplete = layoutResultComplete;
    this.tvBottomCleanTips = tvBottomCleanTips;
    this.tvFilePath = tvFilePath;
    this.tvResultMemory = tvResultMemory;
    this.tvResultMemoryComplete = tvResultMemoryComplete;
    this.tvResultMemoryUnit = tvResultMemoryUnit;
    this.tvResultTipComplete = tvResultTipComplete;
    this.tvTipClean = tvTipClean;
    this.tvTipVideo = tvTipVideo;
    this.viewFlowAd = viewFlowAd;
    this.viewJunkCleaning = viewJunkCleaning;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JunkCleanContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: no parent, no layout parameters from a parent, and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JunkCleanContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout parameters; attaching happens below through addView,
    // so the method returns the inflated root in both cases.
    View root = inflater.inflate(R.layout.junk_clean_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JunkCleanContentBinding bind(@NonNull View rootView) {
    int id;
    // Example: if tv_file_path is absent, the checks from crv_view through tv_bottom_clean_tips
    // pass, id is then set to tv_file_path, that lookup returns null, and the message names
    // tv_file_path even if later views are also missing.
    missingId: {
      id = R.id.crv_view;
      CleanResultView crvView = rootView.findViewById(id);
      if (crvView == null) {
        break missingId;
      }

      id = com.smart.plus.clean.R.id.fl_ad_bottom;
      FrameLayout flAdBottom = rootView.findViewById(id);
      if (flAdBottom == null) {
        break missingId;
      }

      id = com.x.s.ig.R.id.fl_ad_container;
      FrameLayout flAdContainer = rootView.findViewById(id);
      if (flAdContainer == null) {
        break missingId;
      }

      id = com.smart.plus.clean.R.id.iv_complete_logo;
      CleanCompleteLogoView ivCompleteLogo = rootView.findViewById(id);
      if (ivCompleteLogo == null) {
        break missingId;
      }

      id = R.id.iv_storm;
      ImageView ivStorm = rootView.findViewById(id);
      if (ivStorm == null) {
        break missingId;
      }

      id = R.id.jcs_view;
      JunkCleanScanView jcsView = rootView.findViewById(id);
      if (jcsView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, before any of the
      // lookups that follow, so a missing later id is not reported in that case.
      ConstraintLayout junkCleanContentView = (ConstraintLayout) rootView;

      id = com.smart.plus.clean.R.id.layout_result_complete;
      LinearLayout layoutResultComplete = rootView.findViewById(id);
      if (layoutResultComplete == null) {
        break missingId;
      }

      id = R.id.tv_bottom_clean_tips;
      TextView tvBottomCleanTips = rootView.findViewById(id);
      if (tvBottomCleanTips == null) {
        break missingId;
      }

      id = R.id.tv_file_path;
      TextView tvFilePath = rootView.findViewById(id);
      if (tvFilePath == null) {
        break missingId;
      }

      id = R.id.tv_result_memory;
      TextView tvResultMemory = rootView.findViewById(id);
      if (tvResultMemory == null) {
        break missingId;
      }

      id = com.smart.plus.clean.R.id.tv_result_memory_complete;
      TextView tvResultMemoryComplete = rootView.findViewById(id);
      if (tvResultMemoryComplete == null) {
        break missingId;
      }

      id = R.id.tv_result_memory_unit;
      TextView tvResultMemoryUnit = rootView.findViewById(id);
      if (tvResultMemoryUnit == null) {
        break missingId;
      }

      id = R.id.tv_result_tip_complete;
      TextView tvResultTipComplete = rootView.findViewById(id);
      if (tvResultTipComplete == null) {
        break missingId;
      }

      id = R.id.tv_tip_clean;
      TextView tvTipClean = rootView.findViewById(id);
      if (tvTipClean == null) {
        break missingId;
      }

      id = com.smart.plus.clean.R.id.tv_tip_video;
      TextView tvTipVideo = rootView.findViewById(id);
      if (tvTipVideo == null) {
        break missingId;
      }

      id = R.id.view_flow_ad;
      CleanFlowAdView viewFlowAd = rootView.findViewById(id);
      if (viewFlowAd == null) {
        break missingId;
      }

      id = R.id.view_junk_cleaning;
      JunkCleaningView viewJunkCleaning = rootView.findViewById(id);
      if (viewJunkCleaning == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as junkCleanContentView; all
      // nineteen arguments follow the constructor's parameter order.
      return new JunkCleanContentBinding((ConstraintLayout) rootView, crvView, flAdBottom,
          flAdContainer, ivCompleteLogo, ivStorm, jcsView, junkCleanContentView,
          layoutResultComplete, tvBottomCleanTips, tvFilePath, tvResultMemory,
          tvResultMemoryComplete, tvResultMemoryUnit, tvResultTipComplete, tvTipClean, tvTipVideo,
          viewFlowAd, viewJunkCleaning);
    }
    // getResourceName turns the int id into its full resource name, so the thrown message
    // identifies the first view the layout is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
