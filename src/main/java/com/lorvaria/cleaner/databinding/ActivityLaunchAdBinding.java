/*
 * Binds the launch ad layout, a FrameLayout root holding one StartupView, and throws a
 * NullPointerException naming the id if that view is absent.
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
import com.lorvaria.cleaner.module.launchad.StartupView;

import unnamed.MissingViewMessages;

public final class ActivityLaunchAdBinding implements ViewBinding {
  /**
   * bind casts the root to FrameLayout, so any other root type fails with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final StartupView startupview;

  private ActivityLaunchAdBinding(@NonNull FrameLayout rootView,
      @NonNull StartupView startupview) {
    this.rootView = rootView;
    this.startupview = startupview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLaunchAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLaunchAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the inflater returns the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_launch_ad, parent, false);
    // parent must be non-null if attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLaunchAdBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The only lookup; a null result breaks out with id still set to startupview, which the error
    // then names.
    missingId: {
      id = R.id.startupview;
      StartupView startupview = rootView.findViewById(id);
      if (startupview == null) {
        break missingId;
      }

      return new ActivityLaunchAdBinding((FrameLayout) rootView, startupview);
    }
    // The numeric id is converted back to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(MissingViewMessages.prefix("").concat(missingId));
  }
}
