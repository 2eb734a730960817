/*
 * View binding for the pull-to-refresh web view layout. It keeps a typed reference to a DWebView
 * inside a FrameLayout root. inflate builds the tree and calls bind, which looks up the web view
 * by id and throws a NullPointerException naming the id if it is absent.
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
import wendu.dsbridge.DWebView;

public final class BussinessPullToRefreshWebviewLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DWebView dwebview;

  private BussinessPullToRefreshWebviewLayoutBinding(@NonNull FrameLayout rootView, @NonNull DWebView dwebview) {
    this.rootView = rootView;
    this.dwebview = dwebview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BussinessPullToRefreshWebviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BussinessPullToRefreshWebviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. When attachToParent is true the view is added
    // afterwards, so the parent must not be null.
    View root = inflater.inflate(R.layout.bussiness_pull_to_refresh_webview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BussinessPullToRefreshWebviewLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // This is the only lookup, so any failure always names dwebview.
      id = R.id.dwebview;
      DWebView dwebview = rootView.findViewById(id);
      if (dwebview == null) {
        break missingId;
      }

      // The root must be a FrameLayout, and the found view must be a DWebView; otherwise the cast
      // throws.
      return new BussinessPullToRefreshWebviewLayoutBinding((FrameLayout) rootView, dwebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the MissingViewMessages prefix followed by a resource name of the form
    // package:id/dwebview.
    throw new NullPointerException(MissingViewMessages.decode("").concat(missingId));
  }
}
