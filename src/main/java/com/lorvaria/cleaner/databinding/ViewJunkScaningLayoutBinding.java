/*
 * Gives typed access to the views of the junk scanning layout. inflate creates the layout detached
 * and passes it to bind. bind looks up six child views, reuses the root itself as
 * junkCleanScaning, and constructs the binding only when every lookup returns a view. Fields are
 * final and assigned once, so a binding stays tied to one view tree.
 */
package com.lorvaria.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvaria.cleaner.widget.GradientDrawableConstraintLayout;
import com.smart.plus.clean.R;

import unnamed.StringDecoder;

public final class ViewJunkScaningLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GradientDrawableConstraintLayout gdclJunkScaningLayout;

  @NonNull
  public final TextView junkCleanCacheCount;

  /**
   * Same object as rootView; it is never looked up by id.
   */
  @NonNull
  public final ConstraintLayout junkCleanScaning;

  @NonNull
  public final LinearLayout llCleanContent;

  @NonNull
  public final LottieAnimationView lvNewJunkCleanScan;

  @NonNull
  public final RecyclerView rvCleanContent;

  @NonNull
  public final TextView tvScaning;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private ViewJunkScaningLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull GradientDrawableConstraintLayout gdclJunkScaningLayout,
      @NonNull TextView junkCleanCacheCount, @NonNull ConstraintLayout junkCleanScaning,
      @NonNull LinearLayout llCleanContent, @NonNull LottieAnimationView lvNewJunkCleanScan,
      @NonNull RecyclerView rvCleanContent, @NonNull TextView tvScaning) {
    this.rootView = rootView;
    this.gdclJunkScaningLayout = gdclJunkScaningLayout;
    this.junkCleanCacheCount = junkCleanCacheCount;
    this.junkCleanScaning = junkCleanScaning;
    this.llCleanContent = llCleanContent;
    this.lvNewJunkCleanScan = lvNewJunkCleanScan;
    this.rvCleanContent = rvCleanContent;
    this.tvScaning = tvScaning;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewJunkScaningLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that passes no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewJunkScaningLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. A supplied parent only provides layout params.
    View root = inflater.inflate(com.lorvaria.cleaner.R.layout.view_junk_scaning_layout, parent, false);
    // Needs a non-null parent when true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewJunkScaningLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its resource name.
    int id;
    missingId: {
      // id is set before each findViewById, so a break leaves it naming the view that was not
      // found. Lookups search the root and all its descendants.
      id = R.id.gdcl_junk_scaning_layout;
      GradientDrawableConstraintLayout gdclJunkScaningLayout = rootView.findViewById(id);
      if (gdclJunkScaningLayout == null) {
        break missingId;
      }

      id = R.id.junk_clean_cache_count;
      TextView junkCleanCacheCount = rootView.findViewById(id);
      if (junkCleanCacheCount == null) {
        break missingId;
      }

      // Taken from the root by cast instead of by lookup, so it needs no missing-id check. A root
      // that is not a ConstraintLayout throws a ClassCastException here, before the later lookups
      // run.
      ConstraintLayout junkCleanScaning = (ConstraintLayout) rootView;

      id = com.lorvaria.cleaner.R.id.ll_clean_content;
      LinearLayout llCleanContent = rootView.findViewById(id);
      if (llCleanContent == null) {
        break missingId;
      }

      id = R.id.lv_new_junk_clean_scan;
      LottieAnimationView lvNewJunkCleanScan = rootView.findViewById(id);
      if (lvNewJunkCleanScan == null) {
        break missingId;
      }

      id = R.id.rv_clean_content;
      RecyclerView rvCleanContent = rootView.findViewById(id);
      if (rvCleanContent == null) {
        break missingId;
      }

      id = R.id.tv_scaning;
      TextView tvScaning = rootView.findViewById(id);
      if (tvScaning == null) {
        break missingId;
      }

      // Reached only when all six looked-up views are non-null.
      return new ViewJunkScaningLayoutBinding((ConstraintLayout) rootView,
          gdclJunkScaningLayout, junkCleanCacheCount, junkCleanScaning, llCleanContent,
          lvNewJunkCleanScan, rvCleanContent, tvScaning);
    }
    // Converts the last assigned id, which is the first missing one, into its full resource name.
    // For example, a missing tv_scaning yields the name for that id. getResourceName throws
    // Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning a partial binding. The message is the decoded prefix plus that
    // resource name.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
