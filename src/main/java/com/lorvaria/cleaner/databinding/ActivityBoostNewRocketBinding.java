/*
 * Binds the rocket animation layout of the boost feature, whose root is a FrameLayout holding
 * frame containers, a speed effect view and two Lottie animation views. inflate names the layout
 * through com.lorvaria.cleaner.R and passes the root to bind. bind resolves six child IDs from the
 * imported com.smart.plus.clean.R and either returns a binding with every field set or throws.
 */
package com.lorvaria.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvaria.cleaner.module.home.boost.view.BoostSpeedEffectView;
import com.smart.plus.clean.R;

import unnamed.StringDecoder;

public final class ActivityBoostNewRocketBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout boostRocketScan;

  @NonNull
  public final BoostSpeedEffectView boostSpeedEffectView;

  @NonNull
  public final FrameLayout bootsRocketWeiqi;

  @NonNull
  public final FrameLayout buildBottom;

  @NonNull
  public final LottieAnimationView cloudBottom;

  @NonNull
  public final LottieAnimationView lavRocket;

  private ActivityBoostNewRocketBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout boostRocketScan, @NonNull BoostSpeedEffectView boostSpeedEffectView,
      @NonNull FrameLayout bootsRocketWeiqi, @NonNull FrameLayout buildBottom,
      @NonNull LottieAnimationView cloudBottom, @NonNull LottieAnimationView lavRocket) {
    this.rootView = rootView;
    this.boostRocketScan = boostRocketScan;
    this.boostSpeedEffectView = boostSpeedEffectView;
    this.bootsRocketWeiqi = bootsRocketWeiqi;
    this.buildBottom = buildBottom;
    this.cloudBottom = cloudBottom;
    this.lavRocket = lavRocket;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBoostNewRocketBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBoostNewRocketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached means bind gets the layout's own root. With attachToParent true, the
    // parent must not be null, or addView throws.
    View root = inflater.inflate(com.lorvaria.cleaner.R.layout.activity_boost_new_rocket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBoostNewRocketBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search so that, on a break, it names the first of the six views
    // not found.
    missingId: {
      id = R.id.boost_rocket_scan;
      FrameLayout boostRocketScan = rootView.findViewById(id);
      if (boostRocketScan == null) {
        break missingId;
      }

      id = R.id.boost_speed_effect_view;
      BoostSpeedEffectView boostSpeedEffectView = rootView.findViewById(id);
      if (boostSpeedEffectView == null) {
        break missingId;
      }

      id = R.id.boots_rocket_weiqi;
      FrameLayout bootsRocketWeiqi = rootView.findViewById(id);
      if (bootsRocketWeiqi == null) {
        break missingId;
      }

      id = R.id.build_bottom;
      FrameLayout buildBottom = rootView.findViewById(id);
      if (buildBottom == null) {
        break missingId;
      }

      id = R.id.cloud_bottom;
      LottieAnimationView cloudBottom = rootView.findViewById(id);
      if (cloudBottom == null) {
        break missingId;
      }

      id = R.id.lav_rocket;
      LottieAnimationView lavRocket = rootView.findViewById(id);
      if (lavRocket == null) {
        break missingId;
      }

      // The root itself must be a FrameLayout, or this cast throws ClassCastException after all
      // six lookups have passed.
      return new ActivityBoostNewRocketBinding((FrameLayout) rootView, boostRocketScan,
          boostSpeedEffectView, bootsRocketWeiqi, buildBottom, cloudBottom, lavRocket);
    }
    // The message ends with the resource name of the missing view, for example id/lav_rocket,
    // rather than its integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
