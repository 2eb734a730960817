/*
 * Binds the web_view_action_bar_setting_layout layout, which exposes no child views: the binding
 * holds only its LinearLayout root. inflate builds that root, and bind wraps it after a null
 * check.
 */
package com.lorvaria.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvaria.cleaner.R;

import unnamed.MissingViewMessages;

public final class WebViewActionBarSettingLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private WebViewActionBarSettingLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebViewActionBarSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebViewActionBarSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.web_view_action_bar_setting_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebViewActionBarSettingLayoutBinding bind(@NonNull View rootView) {
    // The annotation is not enforced at run time, so a null root is rejected here; with no child
    // lookups there is no resource name to add to the message.
    if (rootView == null) {
      throw new NullPointerException(MissingViewMessages.decode(""));
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    return new WebViewActionBarSettingLayoutBinding((LinearLayout) rootView);
  }
}
