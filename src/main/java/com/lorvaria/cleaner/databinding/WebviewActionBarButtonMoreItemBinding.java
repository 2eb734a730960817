/*
 * Binds the webview_action_bar_button_more_item layout: a RelativeLayout row with a divider, a red
 * point and a text view. bind looks up the three children in order, reuses the root as
 * shareBgLayout and builds the instance. The first missing child aborts binding with a
 * NullPointerException that names its resource.
 */
package com.lorvaria.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvaria.cleaner.R;

import unnamed.MissingViewMessages;

public final class WebviewActionBarButtonMoreItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * line and redpoint are typed as plain View, so bind accepts any view class under those IDs.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View redpoint;

  /**
   * Same object as rootView; no lookup is done for it.
   */
  @NonNull
  public final RelativeLayout shareBgLayout;

  @NonNull
  public final TextView text;

  private WebviewActionBarButtonMoreItemBinding(@NonNull RelativeLayout rootView,
      @NonNull View line, @NonNull View redpoint, @NonNull RelativeLayout shareBgLayout,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.line = line;
    this.redpoint = redpoint;
    this.shareBgLayout = shareBgLayout;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebviewActionBarButtonMoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebviewActionBarButtonMoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false gives the root layout params without attaching it;
    // addView needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.webview_action_bar_button_more_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebviewActionBarButtonMoreItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.redpoint;
      View redpoint = rootView.findViewById(id);
      if (redpoint == null) {
        break missingId;
      }

      // Reusing the root comes after the redpoint check and before the text lookup; a root of the
      // wrong type throws ClassCastException here, not a missing-view error.
      RelativeLayout shareBgLayout = (RelativeLayout) rootView;

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      return new WebviewActionBarButtonMoreItemBinding((RelativeLayout) rootView, line, redpoint,
          shareBgLayout, text);
    }
    // Reports whichever of line, redpoint or text was looked up last; for example redpoint when
    // line exists but redpoint does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(MissingViewMessages.decode("").concat(missingId));
  }
}
