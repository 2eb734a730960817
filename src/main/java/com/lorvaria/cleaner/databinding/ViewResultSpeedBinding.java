/*
 * Holds typed references to the views of the view_result_speed layout so callers skip repeated
 * lookups. Either inflate overload builds the view tree and hands it to bind. bind finds five
 * child views by ID in a fixed order and then wraps them, together with the root, in an immutable
 * instance. The first child that is missing stops binding with a NullPointerException that names
 * its resource.
 */
package com.lorvaria.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvaria.cleaner.view.CleanCompleteLogoView;
import com.smart.plus.clean.R;

import unnamed.MissingViewMessages;

public final class ViewResultSpeedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CleanCompleteLogoView ivCompleteLogo;

  @NonNull
  public final LinearLayout layoutResultComplete;

  @NonNull
  public final TextView tvResultMemoryComplete;

  @NonNull
  public final TextView tvResultMemoryCompleteAdHit;

  @NonNull
  public final TextView tvResultTipComplete;

  /**
   * Private, so bind is the only way to create an instance, and bind passes views here only after
   * every lookup has returned non-null.
   */
  private ViewResultSpeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull CleanCompleteLogoView ivCompleteLogo, @NonNull LinearLayout layoutResultComplete,
      @NonNull TextView tvResultMemoryComplete, @NonNull TextView tvResultMemoryCompleteAdHit,
      @NonNull TextView tvResultTipComplete) {
    this.rootView = rootView;
    this.ivCompleteLogo = ivCompleteLogo;
    this.layoutResultComplete = layoutResultComplete;
    this.tvResultMemoryComplete = tvResultMemoryComplete;
    this.tvResultMemoryCompleteAdHit = tvResultMemoryCompleteAdHit;
    this.tvResultTipComplete = tvResultTipComplete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewResultSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewResultSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive layout params from parent without
    // attaching the root; addView below attaches it only when asked, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(com.lorvaria.cleaner.R.layout.view_result_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewResultSpeedBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_complete_logo;
      CleanCompleteLogoView ivCompleteLogo = rootView.findViewById(id);
      if (ivCompleteLogo == null) {
        break missingId;
      }

      id = R.id.layout_result_complete;
      LinearLayout layoutResultComplete = rootView.findViewById(id);
      if (layoutResultComplete == null) {
        break missingId;
      }

      id = R.id.tv_result_memory_complete;
      TextView tvResultMemoryComplete = rootView.findViewById(id);
      if (tvResultMemoryComplete == null) {
        break missingId;
      }

      id = R.id.tv_result_memory_complete_ad_hit;
      TextView tvResultMemoryCompleteAdHit = rootView.findViewById(id);
      if (tvResultMemoryCompleteAdHit == null) {
        break missingId;
      }

      // This ID is read from a different generated R class than the other four lookups; either way
      // it is a plain int passed to findViewById.
      id = com.lorvaria.cleaner.R.id.tv_result_tip_complete;
      TextView tvResultTipComplete = rootView.findViewById(id);
      if (tvResultTipComplete == null) {
        break missingId;
      }

      return new ViewResultSpeedBinding((ConstraintLayout) rootView, ivCompleteLogo,
          layoutResultComplete, tvResultMemoryComplete, tvResultMemoryCompleteAdHit,
          tvResultTipComplete);
    }
    // id still holds the lookup that failed: if layout_result_complete is absent, the block is
    // left after the second lookup and the message names that resource; getResourceName throws
    // NotFoundException for an ID the resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(MissingViewMessages.decode("").concat(missingId));
  }
}
