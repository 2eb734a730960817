/*
 * Binds an inflated layout whose root is a ConstraintLayout and exposes nine of its child views as
 * final fields. Both inflate overloads end in bind, and a root that is already inflated can go
 * straight to bind. bind looks up each child by id in a fixed order. It builds the binding only
 * when every lookup succeeds; otherwise it throws a NullPointerException that names the first view
 * it could not find.
 */
package com.lorvaria.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvaria.base.view.SuperCommonActionbar;
import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.view.RippleButtonView;

import unnamed.StringDecoder;

/**
 * The constructor is private and bind checks every view for null before calling it, so every field
 * of an existing binding is non-null.
 */
public final class ActivityQuickenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flBottom;

  @NonNull
  public final LottieAnimationView lavQuick;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SuperCommonActionbar toolbar;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final RippleButtonView tvQuicken;

  @NonNull
  public final TextView tvScaning;

  @NonNull
  public final View view;

  private ActivityQuickenBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flBottom, @NonNull LottieAnimationView lavQuick,
      @NonNull RecyclerView recyclerView, @NonNull SuperCommonActionbar toolbar,
      @NonNull TextView tvCount, @NonNull TextView tvDesc, @NonNull RippleButtonView tvQuicken,
      @NonNull TextView tvScaning, @NonNull View view) {
    this.rootView = rootView;
    this.flBottom = flBottom;
    this.lavQuick = lavQuick;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.tvCount = tvCount;
    this.tvDesc = tvDesc;
    this.tvQuicken = tvQuicken;
    this.tvScaning = tvScaning;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuickenBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuickenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when attachToParent is true the view is added afterwards,
    // and parent must then be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_quicken, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuickenBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
     int id; 
    // The labeled block has one exit for failures: a failed lookup breaks out with id still
    // holding the id of the view that failed, while full success returns from inside the block and
    // never reaches the throw.
    missingId: {
      id = R.id.flBottom;
      FrameLayout flBottom = rootView.findViewById(id);
      if (flBottom == null) {
        break missingId;
      }

      id = com.smart.plus.clean.R.id.lavQuick;
      LottieAnimationView lavQuick = rootView.findViewById(id);
      if (lavQuick == null) {
        break missingId;
      }

      id = com.x.s.ig.R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.smart.plus.clean.R.id.toolbar;
      SuperCommonActionbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = com.smart.plus.clean.R.id.tvCount;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = com.lorvaria.base.R.id.tvDesc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = com.smart.plus.clean.R.id.tvQuicken;
      RippleButtonView tvQuicken = rootView.findViewById(id);
      if (tvQuicken == null) {
        break missingId;
      }

      id = com.smart.plus.clean.R.id.tvScaning;
      TextView tvScaning = rootView.findViewById(id);
      if (tvScaning == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of another type fails here with
      // ClassCastException even after every child was found.
      return new ActivityQuickenBinding((ConstraintLayout) rootView, flBottom, lavQuick,
          recyclerView, toolbar, tvCount, tvDesc, tvQuicken, tvScaning, view);
    }
    // Converts the last recorded id into its resource name; for example, if flBottom and lavQuick
    // are found but recyclerView is not, id still holds the recyclerView id and that name is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    // Appends the resolved name to the string from StringDecoder.decode to form the exception
    // message, so a partly filled binding never reaches the caller.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
