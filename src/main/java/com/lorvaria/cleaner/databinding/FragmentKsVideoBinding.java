/*
 * Binds the fragment_ks_video layout, a FrameLayout root holding a TextView button, a nested
 * FrameLayout, a CommonErrorView, a ProgressBar and two more TextViews. Callers get an instance
 * through inflate or bind; bind resolves all six child views by id and only then calls the private
 * constructor, so every public field is non-null. When a lookup fails, bind stops at that view and
 * throws a NullPointerException carrying its resource name.
 */
package com.lorvaria.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.view.CommonErrorView;

import unnamed.StringDecoder;

public final class FragmentKsVideoBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores the view it was given here after casting it to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnRefresh;

  @NonNull
  public final FrameLayout flFragment;

  @NonNull
  public final CommonErrorView loadFailView;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvErrorSmall;

  /**
   * Only bind calls this, after confirming each view exists, so callers need no null checks on the
   * fields.
   */
  private FragmentKsVideoBinding(@NonNull FrameLayout rootView, @NonNull TextView btnRefresh,
      @NonNull FrameLayout flFragment, @NonNull CommonErrorView loadFailView,
      @NonNull ProgressBar loadingView, @NonNull TextView tvError,
      @NonNull TextView tvErrorSmall) {
    this.rootView = rootView;
    this.btnRefresh = btnRefresh;
    this.flFragment = flFragment;
    this.loadFailView = loadFailView;
    this.loadingView = loadingView;
    this.tvError = tvError;
    this.tvErrorSmall = tvErrorSmall;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKsVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the same as the three-argument overload with null and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKsVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false builds layout params from parent but returns the layout root,
    // which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_ks_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKsVideoBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Lookups follow field order; if loading_view is missing, btn_refresh, fl_fragment and
    // loadFailView have already been found, and id is left at R.id.loading_view.
    missingId: {
      id = R.id.btn_refresh;
      TextView btnRefresh = rootView.findViewById(id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.fl_fragment;
      FrameLayout flFragment = rootView.findViewById(id);
      if (flFragment == null) {
        break missingId;
      }

      id = R.id.loadFailView;
      CommonErrorView loadFailView = rootView.findViewById(id);
      if (loadFailView == null) {
        break missingId;
      }

      id = R.id.loading_view;
      ProgressBar loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = rootView.findViewById(id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_error_small;
      TextView tvErrorSmall = rootView.findViewById(id);
      if (tvErrorSmall == null) {
        break missingId;
      }

      return new FragmentKsVideoBinding((FrameLayout) rootView, btnRefresh, flFragment,
          loadFailView, loadingView, tvError, tvErrorSmall);
    }
    // Reached only through a break, so id names the first view findViewById could not find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
