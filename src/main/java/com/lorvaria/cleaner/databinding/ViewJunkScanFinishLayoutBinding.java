/*
 * Holds typed references to the views of the finished-scan junk layout, so callers avoid repeated
 * lookups. Either inflate overload creates the layout and hands it to bind, which looks up seven
 * required views under the ConstraintLayout root and builds the instance only if every one is
 * found. Callers may also call bind directly on a view inflated elsewhere. All fields are final
 * and set once in the private constructor, so an instance stays tied to the view tree it was bound
 * to.
 */
package com.lorvaria.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvaria.base.R;

import unnamed.StringDecoder;

public final class ViewJunkScanFinishLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnClean;

  @NonNull
  public final ConstraintLayout clCleanContentFinished;

  @NonNull
  public final TextView junkCleanCacheCountFinished;

  @NonNull
  public final LinearLayout junkCleanFinsihed;

  @NonNull
  public final LottieAnimationView lvNewJunkCleanFinished;

  @NonNull
  public final RecyclerView rvCleanContentFinished;

  @NonNull
  public final TextView tvUnit;

  /**
   * Private so that instances come only from bind, which has already checked that no argument is
   * null.
   */
  private ViewJunkScanFinishLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnClean, @NonNull ConstraintLayout clCleanContentFinished,
      @NonNull TextView junkCleanCacheCountFinished, @NonNull LinearLayout junkCleanFinsihed,
      @NonNull LottieAnimationView lvNewJunkCleanFinished,
      @NonNull RecyclerView rvCleanContentFinished, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.btnClean = btnClean;
    this.clCleanContentFinished = clCleanContentFinished;
    this.junkCleanCacheCountFinished = junkCleanCacheCountFinished;
    this.junkCleanFinsihed = junkCleanFinsihed;
    this.lvNewJunkCleanFinished = lvNewJunkCleanFinished;
    this.rvCleanContentFinished = rvCleanContentFinished;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Satisfies ViewBinding by returning the same view that was handed to bind.
    return rootView;
  }

  @NonNull
  public static ViewJunkScanFinishLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewJunkScanFinishLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. A given parent only supplies layout params, and
    // attaching happens separately below.
    View root = inflater.inflate(com.lorvaria.cleaner.R.layout.view_junk_scan_finish_layout, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewJunkScanFinishLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its resource name.
    int id;
    missingId: {
      // Each lookup first stores its id, so after a break the id names the view that was missing.
      // For example, if btn_clean exists but cl_clean_content_finished does not, id holds the
      // latter when control leaves the block.
      id = R.id.btn_clean;
      Button btnClean = rootView.findViewById(id);
      if (btnClean == null) {
        break missingId;
      }

      id = com.lorvaria.cleaner.R.id.cl_clean_content_finished;
      ConstraintLayout clCleanContentFinished = rootView.findViewById(id);
      if (clCleanContentFinished == null) {
        break missingId;
      }

      // findViewById searches the root and all its descendants, so these views may sit at any
      // depth.
      id = com.smart.plus.clean.R.id.junk_clean_cache_count_finished;
      TextView junkCleanCacheCountFinished = rootView.findViewById(id);
      if (junkCleanCacheCountFinished == null) {
        break missingId;
      }

      id = com.smart.plus.clean.R.id.junk_clean_finsihed;
      LinearLayout junkCleanFinsihed = rootView.findViewById(id);
      if (junkCleanFinsihed == null) {
        break missingId;
      }

      id = com.smart.plus.clean.R.id.lv_new_junk_clean_finished;
      LottieAnimationView lvNewJunkCleanFinished = rootView.findViewById(id);
      if (lvNewJunkCleanFinished == null) {
        break missingId;
      }

      id = com.smart.plus.clean.R.id.rv_clean_content_finished;
      RecyclerView rvCleanContentFinished = rootView.findViewById(id);
      if (rvCleanContentFinished == null) {
        break missingId;
      }

      id = com.smart.plus.clean.R.id.tv_unit;
      TextView tvUnit = rootView.findViewById(id);
      if (tvUnit == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded.
      return new ViewJunkScanFinishLayoutBinding((ConstraintLayout) rootView, btnClean,
          clCleanContentFinished, junkCleanCacheCountFinished, junkCleanFinsihed,
          lvNewJunkCleanFinished, rvCleanContentFinished, tvUnit);
    }
    // Turns the id of the missing view into its full resource name for the message.
    // getResourceName throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the decoded prefix followed by that name. Throwing here means a partly bound
    // instance is never returned.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
