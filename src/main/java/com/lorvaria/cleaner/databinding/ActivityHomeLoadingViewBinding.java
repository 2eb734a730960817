/*
 * Binds the home loading overlay layout, a FrameLayout root holding one animation view, and throws
 * a NullPointerException naming the id if that view is missing.
 */
package com.lorvaria.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvaria.cleaner.R;

import unnamed.MissingViewMessages;

public final class ActivityHomeLoadingViewBinding implements ViewBinding {
  /**
   * bind casts the root to FrameLayout, so the layout root must be that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView loadingAnimationView;

  private ActivityHomeLoadingViewBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView loadingAnimationView) {
    this.rootView = rootView;
    this.loadingAnimationView = loadingAnimationView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself for bind; when attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_home_loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeLoadingViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A single lookup: if it finds nothing, the break skips construction and id still names
    // loading_animation_view for the error.
    missingId: {
      id = R.id.loading_animation_view;
      LottieAnimationView loadingAnimationView = rootView.findViewById(id);
      if (loadingAnimationView == null) {
        break missingId;
      }

      // The root is cast without checking its type, so a root that is not a FrameLayout fails with
      // a ClassCastException.
      return new ActivityHomeLoadingViewBinding((FrameLayout) rootView, loadingAnimationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(MissingViewMessages.prefix("").concat(missingId));
  }
}
