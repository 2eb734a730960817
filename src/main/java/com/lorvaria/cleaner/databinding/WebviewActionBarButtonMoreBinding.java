/*
 * Binds the webview_action_bar_button_more layout: a RelativeLayout root with an icon and a red
 * point image. bind checks both children in order, reuses the root as shareBgLayout and then
 * builds the instance. If either child is missing, binding stops with a NullPointerException that
 * names it.
 */
package com.lorvaria.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvaria.cleaner.R;

import unnamed.MissingViewMessages;

public final class WebviewActionBarButtonMoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView redpoint;

  /**
   * Same object as rootView, taken from the root itself instead of a lookup.
   */
  @NonNull
  public final RelativeLayout shareBgLayout;

  private WebviewActionBarButtonMoreBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView icon, @NonNull ImageView redpoint,
      @NonNull RelativeLayout shareBgLayout) {
    this.rootView = rootView;
    this.icon = icon;
    this.redpoint = redpoint;
    this.shareBgLayout = shareBgLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebviewActionBarButtonMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebviewActionBarButtonMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.webview_action_bar_button_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebviewActionBarButtonMoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // icon is looked up before redpoint, so when both are absent only icon is reported.
      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.redpoint;
      ImageView redpoint = rootView.findViewById(id);
      if (redpoint == null) {
        break missingId;
      }

      // Both child lookups have passed by now; a root that is not a RelativeLayout fails here with
      // ClassCastException, not as a missing view.
      RelativeLayout shareBgLayout = (RelativeLayout) rootView;

      return new WebviewActionBarButtonMoreBinding((RelativeLayout) rootView, icon, redpoint,
          shareBgLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(MissingViewMessages.decode("").concat(missingId));
  }
}
