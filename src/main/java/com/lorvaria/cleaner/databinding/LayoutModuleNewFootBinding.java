/*
 * Binds the newer module-foot layout: a ConstraintLayout root with a bottom image and a text view
 * whose id is tv_use_days. inflate builds it from R.layout.layout_module_new_foot and calls bind,
 * which finds both children by id or throws naming the first one missing.
 */
package com.lorvaria.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvaria.cleaner.R;

import unnamed.StringDecoder;

public final class LayoutModuleNewFootBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBottom;

  @NonNull
  public final TextView tvUseDays;

  /**
   * Private, so bind is the only way to construct it, with both children already checked non-null.
   */
  private LayoutModuleNewFootBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBottom, @NonNull TextView tvUseDays) {
    this.rootView = rootView;
    this.ivBottom = ivBottom;
    this.tvUseDays = tvUseDays;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutModuleNewFootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutModuleNewFootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_module_new_foot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutModuleNewFootBinding bind(@NonNull View rootView) {
    int id;
    // iv_bottom is searched before tv_use_days; if both are absent, the exception names iv_bottom
    // because the first null breaks out.
    missingId: {
      id = R.id.iv_bottom;
      ImageView ivBottom = rootView.findViewById(id);
      if (ivBottom == null) {
        break missingId;
      }

      id = R.id.tv_use_days;
      TextView tvUseDays = rootView.findViewById(id);
      if (tvUseDays == null) {
        break missingId;
      }

      // The root is cast without a check, so the layout's top element must be a ConstraintLayout.
      return new LayoutModuleNewFootBinding((ConstraintLayout) rootView, ivBottom, tvUseDays);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
