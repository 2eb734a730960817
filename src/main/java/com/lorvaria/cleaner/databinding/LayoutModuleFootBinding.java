/*
 * Wraps the module-foot layout, whose only bound view is its ConstraintLayout root; inflate builds
 * it from R.layout.layout_module_foot and bind does no child lookups.
 */
package com.lorvaria.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvaria.cleaner.R;

import unnamed.StringDecoder;

public final class LayoutModuleFootBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private LayoutModuleFootBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutModuleFootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutModuleFootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_module_foot, parent, false);
    // Inflation never attaches here; this step adds the view itself, so a true flag needs a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutModuleFootBinding bind(@NonNull View rootView) {
    // With no child ids to check, the only failure paths are a null root, reported with a fixed
    // message, and a root that is not a ConstraintLayout, which fails the cast below.
    if (rootView == null) {
      throw new NullPointerException(StringDecoder.decode(""));
    }

    return new LayoutModuleFootBinding((ConstraintLayout) rootView);
  }
}
