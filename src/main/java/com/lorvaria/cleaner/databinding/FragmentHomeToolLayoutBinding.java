/*
 * Binds the fragment_home_tool_layout layout to its three WrapRecyclerview children. Both inflate
 * overloads end in bind, which looks each view up by id and constructs the binding only when all
 * three are found. The root must be a LinearLayout, since bind casts it.
 */
package com.lorvaria.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.home.index.view.WrapRecyclerview;

import unnamed.StringDecoder;

public final class FragmentHomeToolLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WrapRecyclerview rvClean;

  @NonNull
  public final WrapRecyclerview rvOptimization;

  @NonNull
  public final WrapRecyclerview rvSafety;

  private FragmentHomeToolLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull WrapRecyclerview rvClean, @NonNull WrapRecyclerview rvOptimization,
      @NonNull WrapRecyclerview rvSafety) {
    this.rootView = rootView;
    this.rvClean = rvClean;
    this.rvOptimization = rvOptimization;
    this.rvSafety = rvSafety;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeToolLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeToolLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the returned view is the layout root rather
    // than parent; addView below attaches it only when asked.
    View root = inflater.inflate(R.layout.fragment_home_tool_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeToolLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // id is updated before each lookup, so a break leaves it at the first missing list, for
    // example R.id.rv_optimization when rv_clean is found but rv_optimization is not.
    missingId: {
      id = R.id.rv_clean;
      WrapRecyclerview rvClean = rootView.findViewById(id);
      if (rvClean == null) {
        break missingId;
      }

      id = R.id.rv_optimization;
      WrapRecyclerview rvOptimization = rootView.findViewById(id);
      if (rvOptimization == null) {
        break missingId;
      }

      id = R.id.rv_safety;
      WrapRecyclerview rvSafety = rootView.findViewById(id);
      if (rvSafety == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root throws ClassCastException here
      // instead of the missing-view error below.
      return new FragmentHomeToolLayoutBinding((LinearLayout) rootView, rvClean, rvOptimization,
          rvSafety);
    }
    // Turns the id left by the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
