/*
 * Binds the layout_ripple_buttom_view layout to final fields in the same way as the accelerate
 * variant, but inflates its own layout resource. The root FrameLayout doubles as flParent. bind
 * requires the children lav_ripple and tv_btn and, if either is missing, throws a
 * NullPointerException with the first missing id's resource name.
 */
package com.lorvaria.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvaria.cleaner.R;

import unnamed.MissingViewMessages;

public final class LayoutRippleButtomViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flParent;

  @NonNull
  public final LottieAnimationView lavRipple;

  @NonNull
  public final TextView tvBtn;

  private LayoutRippleButtomViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flParent, @NonNull LottieAnimationView lavRipple,
      @NonNull TextView tvBtn) {
    this.rootView = rootView;
    this.flParent = flParent;
    this.lavRipple = lavRipple;
    this.tvBtn = tvBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRippleButtomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRippleButtomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_ripple_buttom_view, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRippleButtomViewBinding bind(@NonNull View rootView) {
    // The root is cast and kept as flParent before any lookup, so a root that is not a FrameLayout
    // fails with ClassCastException first.
    FrameLayout flParent = (FrameLayout) rootView;

    int id;
    missingId: {
      // Lookups stop at the first missing view, leaving id set to it for the message below.
      id = R.id.lav_ripple;
      LottieAnimationView lavRipple = rootView.findViewById(id);
      if (lavRipple == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      TextView tvBtn = rootView.findViewById(id);
      if (tvBtn == null) {
        break missingId;
      }

      // The root and flParent arguments are the same rootView object.
      return new LayoutRippleButtomViewBinding((FrameLayout) rootView, flParent, lavRipple, tvBtn);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(MissingViewMessages.get("").concat(missingId));
  }
}
