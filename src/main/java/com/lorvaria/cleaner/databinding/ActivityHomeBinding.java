/*
 * Gives the home screen typed references to its pager, tabs, overflow area, ad container, debug
 * item, start guide and loading overlay. The inflate overloads build the layout root and pass it
 * to bind. bind checks each required id in turn, wraps the included loading layout in its own
 * binding, and calls the private constructor only once every view is found. The first missing view
 * ends binding with a NullPointerException built from that id's resource name.
 */
package com.lorvaria.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvaria.base.view.NoSlideViewPager;
import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.debug.DebugItem;
import com.lorvaria.cleaner.view.guideview.HomeStartGuideView;
import com.google.android.material.tabs.TabLayout;

import unnamed.MissingViewMessages;

public final class ActivityHomeBinding implements ViewBinding {
  /**
   * bind casts the layout root to ConstraintLayout, so any other root type fails with a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NoSlideViewPager contentLayout;

  @NonNull
  public final DebugItem debugItem;

  @NonNull
  public final FrameLayout flAdContainer;

  @NonNull
  public final LinearLayout llOverflow;

  /**
   * Nested binding for the loading overlay, exposed in place of the raw included view.
   */
  @NonNull
  public final ActivityHomeLoadingViewBinding loadingView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final View tabLine;

  @NonNull
  public final HomeStartGuideView viewHomeStartGuide;

  private ActivityHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull NoSlideViewPager contentLayout, @NonNull DebugItem debugItem,
      @NonNull FrameLayout flAdContainer, @NonNull LinearLayout llOverflow,
      @NonNull ActivityHomeLoadingViewBinding loadingView, @NonNull TabLayout tabLayout,
      @NonNull View tabLine, @NonNull HomeStartGuideView viewHomeStartGuide) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.debugItem = debugItem;
    this.flAdContainer = flAdContainer;
    this.llOverflow = llOverflow;
    this.loadingView = loadingView;
    this.tabLayout = tabLayout;
    this.tabLine = tabLine;
    this.viewHomeStartGuide = viewHomeStartGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself, which bind needs, while still
    // using parent for layout params.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Any break jumps past the return to the error path, where id holds the first id whose lookup
    // returned null.
    missingId: {
      id = R.id.content_layout;
      NoSlideViewPager contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.debug_item;
      DebugItem debugItem = rootView.findViewById(id);
      if (debugItem == null) {
        break missingId;
      }

      // This id is read from a different resource class than the rest, so the lookup succeeds only
      // if the inflated layout uses that same id value.
      id = com.x.s.ig.R.id.fl_ad_container;
      FrameLayout flAdContainer = rootView.findViewById(id);
      if (flAdContainer == null) {
        break missingId;
      }

      id = R.id.ll_overflow;
      LinearLayout llOverflow = rootView.findViewById(id);
      if (llOverflow == null) {
        break missingId;
      }

      id = R.id.loading_view;
      View loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }
      // The included view must be present before it is wrapped; its binding is what the
      // constructor receives.
      ActivityHomeLoadingViewBinding binding_loadingView = ActivityHomeLoadingViewBinding.bind(loadingView);

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tab_line;
      View tabLine = rootView.findViewById(id);
      if (tabLine == null) {
        break missingId;
      }

      id = R.id.view_home_start_guide;
      HomeStartGuideView viewHomeStartGuide = rootView.findViewById(id);
      if (viewHomeStartGuide == null) {
        break missingId;
      }

      return new ActivityHomeBinding((ConstraintLayout) rootView, contentLayout, debugItem,
          flAdContainer, llOverflow, binding_loadingView, tabLayout, tabLine, viewHomeStartGuide);
    }
    // The numeric id is resolved back to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(MissingViewMessages.prefix("").concat(missingId));
  }
}
