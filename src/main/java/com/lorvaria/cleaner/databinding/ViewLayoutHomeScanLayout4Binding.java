/*
 * Holds typed references to the views of the view_layout_home_scan_layout4 layout, which is rooted
 * in a RelativeLayout. inflate produces the view tree detached and delegates to bind. bind finds
 * six required children and uses the root itself as rlTop. The binding is created only if none are
 * missing; otherwise a NullPointerException names the first absent id.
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

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.home.index.style4.view.HalfCircleProgressView;
import com.lorvaria.cleaner.view.DINAlternateTextView;

import unnamed.StringDecoder;

public final class ViewLayoutHomeScanLayout4Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HalfCircleProgressView hpv;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final RelativeLayout rlScore;

  /**
   * Same object as rootView, taken by cast in bind rather than found by id.
   */
  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView score;

  @NonNull
  public final DINAlternateTextView tvScore;

  @NonNull
  public final TextView tvStatus;

  /**
   * Private; bind is the only caller and has checked every looked-up argument for null.
   */
  private ViewLayoutHomeScanLayout4Binding(@NonNull RelativeLayout rootView,
      @NonNull HalfCircleProgressView hpv, @NonNull ImageView ivBg,
      @NonNull RelativeLayout rlScore, @NonNull RelativeLayout rlTop, @NonNull TextView score,
      @NonNull DINAlternateTextView tvScore, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.hpv = hpv;
    this.ivBg = ivBg;
    this.rlScore = rlScore;
    this.rlTop = rlTop;
    this.score = score;
    this.tvScore = tvScore;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLayoutHomeScanLayout4Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLayoutHomeScanLayout4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.view_layout_home_scan_layout4, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLayoutHomeScanLayout4Binding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its resource name.
    int id;
    missingId: {
      // id tracks the current lookup, so a break leaves it pointing at the first view not found.
      id = R.id.hpv;
      HalfCircleProgressView hpv = rootView.findViewById(id);
      if (hpv == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.rl_score;
      RelativeLayout rlScore = rootView.findViewById(id);
      if (rlScore == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root that is not a RelativeLayout fails here with a
      // ClassCastException before score, tv_score and tv_status are checked.
      RelativeLayout rlTop = (RelativeLayout) rootView;

      id = R.id.score;
      TextView score = rootView.findViewById(id);
      if (score == null) {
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

      // Reached only when all six lookups returned non-null views.
      return new ViewLayoutHomeScanLayout4Binding((RelativeLayout) rootView, hpv, ivBg, rlScore,
          rlTop, score, tvScore, tvStatus);
    }
    // Resolves that id into its full resource name for the message. An id unknown to the resources
    // makes getResourceName throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
