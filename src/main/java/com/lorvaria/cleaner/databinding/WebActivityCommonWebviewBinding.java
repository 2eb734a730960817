/*
 * Binds the web_activity_common_webview layout, a RelativeLayout that holds an action bar, a
 * progress bar, two ad frames and four included sub-layouts. bind looks up nine children in
 * declaration order. For each included layout it finds the include's root view and passes it to
 * that layout's own binding class, so the result holds nested bindings instead of raw views for
 * those four. The first missing child stops binding with a NullPointerException that names its
 * resource, and both inflate overloads end in bind.
 */
package com.lorvaria.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvaria.cleaner.R;

import unnamed.MissingViewMessages;

public final class WebActivityCommonWebviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BusinessCommonActionbarLayoutBinding actionbar;

  @NonNull
  public final RelativeLayout actionbarLayout;

  /**
   * Typed as plain View, so callers get only base View members on it and any view class is
   * accepted under this ID.
   */
  @NonNull
  public final View commonWebviewFadeStatus;

  @NonNull
  public final ProgressBar commonWebviewProgressBar;

  @NonNull
  public final FrameLayout flAdContainer;

  @NonNull
  public final FrameLayout flAdScreen;

  /**
   * This field and the two below are nested bindings for the error, loading and web content
   * layouts; each wraps the root view found under its ID.
   */
  @NonNull
  public final BusinessCommonErrorLayoutBinding noDataView;

  @NonNull
  public final BusinessCommonPageloadingLayoutBinding pageLoading;

  @NonNull
  public final BussinessPullToRefreshWebviewLayoutBinding webView;

  private WebActivityCommonWebviewBinding(@NonNull RelativeLayout rootView,
      @NonNull BusinessCommonActionbarLayoutBinding actionbar,
      @NonNull RelativeLayout actionbarLayout, @NonNull View commonWebviewFadeStatus,
      @NonNull ProgressBar commonWebviewProgressBar, @NonNull FrameLayout flAdContainer,
      @NonNull FrameLayout flAdScreen, @NonNull BusinessCommonErrorLayoutBinding noDataView,
      @NonNull BusinessCommonPageloadingLayoutBinding pageLoading,
      @NonNull BussinessPullToRefreshWebviewLayoutBinding webView) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.actionbarLayout = actionbarLayout;
    this.commonWebviewFadeStatus = commonWebviewFadeStatus;
    this.commonWebviewProgressBar = commonWebviewProgressBar;
    this.flAdContainer = flAdContainer;
    this.flAdScreen = flAdScreen;
    this.noDataView = noDataView;
    this.pageLoading = pageLoading;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebActivityCommonWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebActivityCommonWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false gives the root layout params from parent without
    // attaching it; the addView below then needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.web_activity_common_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebActivityCommonWebviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.actionbar;
      View actionbar = rootView.findViewById(id);
      if (actionbar == null) {
        break missingId;
      }
      // The nested bind runs at once, before actionbar_layout is looked up, so anything it throws
      // surfaces ahead of the later missing-view checks.
      BusinessCommonActionbarLayoutBinding binding_actionbar = BusinessCommonActionbarLayoutBinding.bind(actionbar);

      id = R.id.actionbar_layout;
      RelativeLayout actionbarLayout = rootView.findViewById(id);
      if (actionbarLayout == null) {
        break missingId;
      }

      id = R.id.common_webview_fade_status;
      View commonWebviewFadeStatus = rootView.findViewById(id);
      if (commonWebviewFadeStatus == null) {
        break missingId;
      }

      id = R.id.common_webview_progressBar;
      ProgressBar commonWebviewProgressBar = rootView.findViewById(id);
      if (commonWebviewProgressBar == null) {
        break missingId;
      }

      // The two ad frames take their IDs from other generated R classes than the rest of this
      // layout; an ID that matches no view in this tree makes findViewById return null, and
      // binding stops here.
      id = com.x.s.ig.R.id.fl_ad_container;
      FrameLayout flAdContainer = rootView.findViewById(id);
      if (flAdContainer == null) {
        break missingId;
      }

      id = com.smart.plus.clean.R.id.fl_ad_screen;
      FrameLayout flAdScreen = rootView.findViewById(id);
      if (flAdScreen == null) {
        break missingId;
      }

      id = R.id.no_data_view;
      View noDataView = rootView.findViewById(id);
      if (noDataView == null) {
        break missingId;
      }
      BusinessCommonErrorLayoutBinding binding_noDataView = BusinessCommonErrorLayoutBinding.bind(noDataView);

      id = R.id.page_loading;
      View pageLoading = rootView.findViewById(id);
      if (pageLoading == null) {
        break missingId;
      }
      BusinessCommonPageloadingLayoutBinding binding_pageLoading = BusinessCommonPageloadingLayoutBinding.bind(pageLoading);

      id = R.id.webView;
      View webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }
      BussinessPullToRefreshWebviewLayoutBinding binding_webView = BussinessPullToRefreshWebviewLayoutBinding.bind(webView);

      // The RelativeLayout cast happens only after all nine lookups pass, so a root of the wrong
      // type shows up as ClassCastException, never as a missing-view error.
      return new WebActivityCommonWebviewBinding((RelativeLayout) rootView, binding_actionbar,
          actionbarLayout, commonWebviewFadeStatus, commonWebviewProgressBar, flAdContainer,
          flAdScreen, binding_noDataView, binding_pageLoading, binding_webView);
    }
    // Turns the ID of the failed lookup into its full resource name, which is appended to the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(MissingViewMessages.decode("").concat(missingId));
  }
}
