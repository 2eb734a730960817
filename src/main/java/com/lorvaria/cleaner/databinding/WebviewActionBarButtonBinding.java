/*
 * Binds the webview_action_bar_button layout: a RelativeLayout root that holds a frame, two images
 * and two text views. bind looks up five children by ID, reuses the root as shareBgLayout and then
 * builds the instance. The first missing child stops binding with a NullPointerException naming
 * its resource. No R class is imported, so every ID is written with its full package.
 */
package com.lorvaria.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import unnamed.MissingViewMessages;

public final class WebviewActionBarButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout button;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView redpoint;

  /**
   * Same object as rootView; set without a lookup, so it can never be reported as missing.
   */
  @NonNull
  public final RelativeLayout shareBgLayout;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView text2;

  private WebviewActionBarButtonBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout button, @NonNull ImageView icon, @NonNull ImageView redpoint,
      @NonNull RelativeLayout shareBgLayout, @NonNull TextView text, @NonNull TextView text2) {
    this.rootView = rootView;
    this.button = button;
    this.icon = icon;
    this.redpoint = redpoint;
    this.shareBgLayout = shareBgLayout;
    this.text = text;
    this.text2 = text2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebviewActionBarButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebviewActionBarButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false gives the root layout params without attaching it;
    // addView needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(com.lorvaria.cleaner.R.layout.webview_action_bar_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebviewActionBarButtonBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = com.lorvaria.cleaner.R.id.button;
      FrameLayout button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = com.lorvaria.cleaner.R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = com.lorvaria.cleaner.R.id.redpoint;
      ImageView redpoint = rootView.findViewById(id);
      if (redpoint == null) {
        break missingId;
      }

      // Set between the redpoint and text lookups; this step cannot fail as a missing view, but a
      // root that is not a RelativeLayout throws ClassCastException here, before text is looked
      // up.
      RelativeLayout shareBgLayout = (RelativeLayout) rootView;

      id = com.lorvaria.cleaner.R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = com.lorvaria.cleaner.R.id.text2;
      TextView text2 = rootView.findViewById(id);
      if (text2 == null) {
        break missingId;
      }

      return new WebviewActionBarButtonBinding((RelativeLayout) rootView, button, icon, redpoint,
          shareBgLayout, text, text2);
    }
    // Example: if only text2 is missing, id was last set to R.id.text2, so the exception message
    // ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(MissingViewMessages.decode("").concat(missingId));
  }
}
