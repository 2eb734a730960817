/*
 * Binds the floating red-packet layout, whose ConstraintLayout root contains one looked-up Lottie
 * animation view. bind either finds that view or throws naming its id. On success it stores the
 * root twice, as rootView and as cgrpLayout.
 */
package com.lorvaria.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvaria.cleaner.R;

import unnamed.StringDecoder;

public final class LayoutFloatRedPacketBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView cgrpCoin;

  @NonNull
  public final ConstraintLayout cgrpLayout;

  private LayoutFloatRedPacketBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView cgrpCoin, @NonNull ConstraintLayout cgrpLayout) {
    this.rootView = rootView;
    this.cgrpCoin = cgrpCoin;
    this.cgrpLayout = cgrpLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFloatRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFloatRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; attachment is handled by the explicit addView that
    // follows.
    View root = inflater.inflate(R.layout.layout_float_red_packet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFloatRedPacketBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cgrp_coin;
      LottieAnimationView cgrpCoin = rootView.findViewById(R.id.cgrp_coin);
      if (cgrpCoin == null) {
        break missingId;
      }

      // Assigned from the root with no lookup; a root that is not a ConstraintLayout fails with
      // ClassCastException here, only after cgrp_coin was found.
      ConstraintLayout cgrpLayout = (ConstraintLayout) rootView;

      return new LayoutFloatRedPacketBinding((ConstraintLayout) rootView, cgrpCoin, cgrpLayout);
    }
    // cgrp_coin is the only lookup that can break out, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
