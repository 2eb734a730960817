/*
 * Binds the view_rotating_layout layout, whose root ConstraintLayout is exposed twice: as the
 * private root and as junkCleanScaning. Inflation feeds bind, which needs only one child lookup,
 * the rotating ImageView, before it builds the instance.
 */
package com.lorvaria.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.smart.plus.clean.R;

import unnamed.MissingViewMessages;

public final class ViewRotatingLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout junkCleanScaning;

  @NonNull
  public final ImageView rotatingView;

  private ViewRotatingLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout junkCleanScaning, @NonNull ImageView rotatingView) {
    this.rootView = rootView;
    this.junkCleanScaning = junkCleanScaning;
    this.rotatingView = rotatingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRotatingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRotatingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is left to addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(com.lorvaria.cleaner.R.layout.view_rotating_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRotatingLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // The root stands in for this field, so the cast runs before the only lookup; a root that is
      // not a ConstraintLayout fails here with ClassCastException.
      ConstraintLayout junkCleanScaning = (ConstraintLayout) rootView;

      id = R.id.rotating_view;
      ImageView rotatingView = rootView.findViewById(id);
      if (rotatingView == null) {
        break missingId;
      }

      return new ViewRotatingLayoutBinding((ConstraintLayout) rootView, junkCleanScaning,
          rotatingView);
    }
    // Only the rotating_view lookup can leave the block, so the message always names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(MissingViewMessages.decode("").concat(missingId));
  }
}
