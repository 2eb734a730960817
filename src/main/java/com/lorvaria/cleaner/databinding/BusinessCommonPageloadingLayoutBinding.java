/*
 * View binding for the page-loading layout, which has no child views with ids. bind only wraps the
 * root, so nothing can be reported as a missing view.
 */
package com.lorvaria.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lorvaria.cleaner.R;
import unnamed.MissingViewMessages;

public final class BusinessCommonPageloadingLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private BusinessCommonPageloadingLayoutBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusinessCommonPageloadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusinessCommonPageloadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params. The view is attached afterwards only if asked,
    // and then the parent must not be null.
    View root = inflater.inflate(R.layout.business_common_pageloading_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusinessCommonPageloadingLayoutBinding bind(@NonNull View rootView) {
    // Guards callers that ignore the NonNull annotation. The exception message is the literal text
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The root must be a FrameLayout, or this cast throws ClassCastException.
    return new BusinessCommonPageloadingLayoutBinding((FrameLayout) rootView);
  }
}
