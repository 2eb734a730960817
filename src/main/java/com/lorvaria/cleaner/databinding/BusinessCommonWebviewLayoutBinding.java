/*
 * View binding for the common web view layout. It only keeps the FrameLayout root, since no child
 * views are looked up by id.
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

import unnamed.StringDecoder;

public final class BusinessCommonWebviewLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private BusinessCommonWebviewLayoutBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusinessCommonWebviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusinessCommonWebviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses the parent only for layout params. The view is added by hand when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.business_common_webview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusinessCommonWebviewLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      // A null root throws here with the StringDecoder.decode result as the message, instead of
      // failing later.
      throw new NullPointerException(StringDecoder.decode(""));
    }
    // The root must be a FrameLayout, or this cast throws ClassCastException.
    return new BusinessCommonWebviewLayoutBinding((FrameLayout) rootView);
  }
}
