/*
 * Wraps the scan-complete layout, which exposes no child views, so the binding keeps just its
 * ConstraintLayout root. The two-argument inflate builds the view unattached, adds it to parent on
 * request, and hands it to bind for a null check and a cast.
 */
package com.lorvaria.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvaria.cleaner.R;

import unnamed.StringDecoder;

/**
 * A view binding class for the layout {@code layout_short_video_scan_complete.xml}.
 */
@SuppressWarnings("unused")
public final class LayoutShortVideoScanCompleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private LayoutShortVideoScanCompleteBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShortVideoScanCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShortVideoScanCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the inflater returns the layout root itself, which is what bind
    // must receive. Parent still supplies layout params and must be non-null if attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_short_video_scan_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShortVideoScanCompleteBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException(StringDecoder.decode(""));
    }

    return new LayoutShortVideoScanCompleteBinding((ConstraintLayout) rootView);
  }
}
