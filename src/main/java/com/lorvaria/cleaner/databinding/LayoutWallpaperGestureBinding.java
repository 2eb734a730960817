/*
 * Binds a layout whose RelativeLayout root holds one LottieAnimationView, found by the ID
 * wallpaper_layout_gesture. The inflate methods create the view unattached, attach it to parent
 * only on request, and pass it to bind. Bind must find that child before the constructor runs.
 */
package com.lorvaria.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvaria.cleaner.R;

import unnamed.StringDecoder;

/**
 * A view binding class for the layout {@code layout_wallpaper_gesture.xml}.
 */
@SuppressWarnings("unused")
public final class LayoutWallpaperGestureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The view for the ID wallpaper_layout_gesture in the layout.
   */
  @NonNull
  public final LottieAnimationView wallpaperLayoutGesture;

  private LayoutWallpaperGestureBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView wallpaperLayoutGesture) {
    this.rootView = rootView;
    this.wallpaperLayoutGesture = wallpaperLayoutGesture;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWallpaperGestureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWallpaperGestureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_wallpaper_gesture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWallpaperGestureBinding bind(@NonNull View rootView) {
    int id;
    // If the animation view is missing, control breaks out of this block with id still set to its
    // ID, and the constructor is skipped.
    missingId: {
      id = R.id.wallpaper_layout_gesture;
      LottieAnimationView wallpaperLayoutGesture = rootView.findViewById(id);
      if (wallpaperLayoutGesture == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or the cast throws ClassCastException.
      return new LayoutWallpaperGestureBinding((RelativeLayout) rootView, wallpaperLayoutGesture);
    }
    // The missing view is reported by its full resource name, resolved from the numeric ID,
    // appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
