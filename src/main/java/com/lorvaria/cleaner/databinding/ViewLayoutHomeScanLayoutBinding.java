/*
 * Collects typed references for the home scan layout rooted in a RelativeLayout. inflate creates
 * the tree detached and passes it to bind. bind finds ten children by id in a fixed order, reuses
 * the root as rlTop, and builds the binding only if all ten are present. Any miss ends in a
 * NullPointerException carrying the resource name of the first absent view, so callers never
 * receive a binding with a null field.
 */
package com.lorvaria.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.view.DINAlternateTextView;

import unnamed.StringDecoder;

public final class ViewLayoutHomeScanLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivScan;

  /**
   * Looked up as a LottieAnimationView, so the element with this id must be one, or the assignment
   * in bind throws a ClassCastException.
   */
  @NonNull
  public final LottieAnimationView ivStatusView;

  @NonNull
  public final RelativeLayout rlScore;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView score;

  @NonNull
  public final TextView tvCheckStatus;

  @NonNull
  public final TextView tvFloatStatus;

  @NonNull
  public final TextView tvHealthTip;

  @NonNull
  public final DINAlternateTextView tvScore;

  @NonNull
  public final TextView tvStatus;

  /**
   * Private; called only from bind once every looked-up view is known to be non-null.
   */
  private ViewLayoutHomeScanLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBg, @NonNull ImageView ivScan,
      @NonNull LottieAnimationView ivStatusView, @NonNull RelativeLayout rlScore,
      @NonNull RelativeLayout rlTop, @NonNull TextView score, @NonNull TextView tvCheckStatus,
      @NonNull TextView tvFloatStatus, @NonNull TextView tvHealthTip,
      @NonNull DINAlternateTextView tvScore, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivScan = ivScan;
    this.ivStatusView = ivStatusView;
    this.rlScore = rlScore;
    this.rlTop = rlTop;
    this.score = score;
    this.tvCheckStatus = tvCheckStatus;
    this.tvFloatStatus = tvFloatStatus;
    this.tvHealthTip = tvHealthTip;
    this.tvScore = tvScore;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLayoutHomeScanLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is inflated without container layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLayoutHomeScanLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent, if any, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.view_layout_home_scan_layout, parent, false);
    // Requires parent to be non-null when true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLayoutHomeScanLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its resource name.
    int id;
    missingId: {
      // Each id is stored before its lookup, so when a lookup returns null and breaks, id
      // identifies exactly that view. findViewById also checks the root and every descendant.
      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_scan;
      ImageView ivScan = rootView.findViewById(id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.iv_status_view;
      LottieAnimationView ivStatusView = rootView.findViewById(id);
      if (ivStatusView == null) {
        break missingId;
      }

      id = R.id.rl_score;
      RelativeLayout rlScore = rootView.findViewById(id);
      if (rlScore == null) {
        break missingId;
      }

      // rlTop needs no lookup or null check because it is the root itself. A root of another type
      // throws a ClassCastException here, before score and the later ids are checked.
      RelativeLayout rlTop = (RelativeLayout) rootView;

      id = R.id.score;
      TextView score = rootView.findViewById(id);
      if (score == null) {
        break missingId;
      }

      id = R.id.tv_check_status;
      TextView tvCheckStatus = rootView.findViewById(id);
      if (tvCheckStatus == null) {
        break missingId;
      }

      // Order matters for reporting: if both tv_float_status and tv_health_tip are absent, only
      // tv_float_status is named.
      id = R.id.tv_float_status;
      TextView tvFloatStatus = rootView.findViewById(id);
      if (tvFloatStatus == null) {
        break missingId;
      }

      id = R.id.tv_health_tip;
      TextView tvHealthTip = rootView.findViewById(id);
      if (tvHealthTip == null) {
        break missingId;
      }

      id = R.id.tv_score;
      DINAlternateTextView tvScore = rootView.findViewById(id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded.
      return new ViewLayoutHomeScanLayoutBinding((RelativeLayout) rootView, ivBg, ivScan,
          ivStatusView, rlScore, rlTop, score, tvCheckStatus, tvFloatStatus, tvHealthTip, tvScore,
          tvStatus);
    }
    // Maps the failing id to its full resource name. getResourceName throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the decoded prefix followed by that name.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
