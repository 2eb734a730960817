/*
 * Binds the first-start guide layout: a FrameLayout root holding three looked-up children. bind
 * searches them in order and throws naming the first missing id. The root itself fills both
 * rootView and firstStartLayout, so those two fields refer to one object.
 */
package com.lorvaria.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvaria.cleaner.view.guideview.FerModeOutView;
import com.smart.plus.clean.R;

import unnamed.StringDecoder;

/**
 * 首次启动的引导视图
 */
public final class LayoutFirstStartUserGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FerModeOutView ferModeOutView;

  @NonNull
  public final FrameLayout firstStartLayout;

  @NonNull
  public final ImageView ivHomeGuide;

  @NonNull
  public final ImageView newGuideIv;

  private LayoutFirstStartUserGuideBinding(@NonNull FrameLayout rootView,
      @NonNull FerModeOutView ferModeOutView, @NonNull FrameLayout firstStartLayout,
      @NonNull ImageView ivHomeGuide, @NonNull ImageView newGuideIv) {
    this.rootView = rootView;
    this.ferModeOutView = ferModeOutView;
    this.firstStartLayout = firstStartLayout;
    this.ivHomeGuide = ivHomeGuide;
    this.newGuideIv = newGuideIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFirstStartUserGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFirstStartUserGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root. Attaching to
    // parent is done by the addView below and needs a non-null parent.
    View root = inflater.inflate(com.lorvaria.cleaner.R.layout.layout_first_start_user_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFirstStartUserGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fer_mode_out_view;
      FerModeOutView ferModeOutView = rootView.findViewById(R.id.fer_mode_out_view);
      if (ferModeOutView == null) {
        break missingId;
      }

      // The root doubles as firstStartLayout, so no lookup is made. This cast runs after
      // fer_mode_out_view is found, so a root that is not a FrameLayout throws ClassCastException
      // here, before the two image lookups.
      FrameLayout firstStartLayout = (FrameLayout) rootView;

      id = R.id.iv_home_guide;
      ImageView ivHomeGuide = rootView.findViewById(R.id.iv_home_guide);
      if (ivHomeGuide == null) {
        break missingId;
      }

      id = R.id.new_guide_iv;
      ImageView newGuideIv = rootView.findViewById(R.id.new_guide_iv);
      if (newGuideIv == null) {
        break missingId;
      }

      return new LayoutFirstStartUserGuideBinding((FrameLayout) rootView, ferModeOutView,
          firstStartLayout, ivHomeGuide, newGuideIv);
    }
    // id holds whichever of the three searched ids failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
