/*
 * Binds the views of the fragment_home_ex layout to typed fields, so callers use those fields
 * instead of repeated findViewById calls. Either inflate overload builds the view tree and hands
 * it to bind, or a caller can pass an existing tree straight to bind. bind looks up all 20 child
 * views in a fixed order and builds the binding only when every one exists. If any is absent it
 * throws a NullPointerException naming that view's resource. After construction the fields never
 * change, and getRoot gives back the top FrameLayout.
 */
package com.lorvaria.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.home.index.view.ClockView;
import com.lorvaria.cleaner.module.home.index.view.WrapRecyclerview;

import unnamed.MissingViewMessages;

public final class FragmentHomeExBinding implements ViewBinding {
  /**
   * The top view of the inflated layout, returned by getRoot; bind casts it to FrameLayout, so the
   * layout must have a FrameLayout at its top.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clBg;

  @NonNull
  public final ConstraintLayout clClockview;

  @NonNull
  public final ClockView clockView;

  @NonNull
  public final ImageView ivAppName;

  @NonNull
  public final ImageView ivBtIc;

  @NonNull
  public final ImageView ivWarn;

  @NonNull
  public final LinearLayout llBt;

  @NonNull
  public final LinearLayout llPhoneDesc;

  @NonNull
  public final ProgressBar progressBarRunningMemoryPercentage;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ProgressBar storageProgressBar;

  @NonNull
  public final TextView tvBt;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvRunningMemory;

  @NonNull
  public final TextView tvRunningMemoryPercentage;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvStorage;

  @NonNull
  public final TextView tvStoragePercentage;

  @NonNull
  public final TextView tvWarn;

  @NonNull
  public final WrapRecyclerview wrapRecyclerview;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument is null here; the
   * parameter order must match the argument order in the call inside bind.
   */
  private FragmentHomeExBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout clBg,
      @NonNull ConstraintLayout clClockview, @NonNull ClockView clockView,
      @NonNull ImageView ivAppName, @NonNull ImageView ivBtIc, @NonNull ImageView ivWarn,
      @NonNull LinearLayout llBt, @NonNull LinearLayout llPhoneDesc,
      @NonNull ProgressBar progressBarRunningMemoryPercentage, @NonNull NestedScrollView scrollView,
      @NonNull ProgressBar storageProgressBar, @NonNull TextView tvBt, @NonNull TextView tvDesc,
      @NonNull TextView tvRunningMemory, @NonNull TextView tvRunningMemoryPercentage,
      @NonNull TextView tvScore, @NonNull TextView tvStorage,
      @NonNull TextView tvStoragePercentage, @NonNull TextView tvWarn,
      @NonNull WrapRecyclerview wrapRecyclerview) {
    this.rootView = rootView;
    this.clBg = clBg;
    this.clClockview = clClockview;
    this.clockView = clockView;
    this.ivAppName = ivAppName;
    this.ivBtIc = ivBtIc;
    this.ivWarn = ivWarn;
    this.llBt = llBt;
    this.llPhoneDesc = llPhoneDesc;
    this.progressBarRunningMemoryPercentage = progressBarRunningMemoryPercentage;
    this.scrollView = scrollView;
    this.storageProgressBar = storageProgressBar;
    this.tvBt = tvBt;
    this.tvDesc = tvDesc;
    this.tvRunningMemory = tvRunningMemory;
    this.tvRunningMemoryPercentage = tvRunningMemoryPercentage;
    this.tvScore = tvScore;
    this.tvStorage = tvStorage;
    this.tvStoragePercentage = tvStoragePercentage;
    this.tvWarn = tvWarn;
    this.wrapRecyclerview = wrapRecyclerview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build LayoutParams from, so the top view's
   * own layout_ attributes are not applied until a caller adds it to a parent.
   */
  @NonNull
  public static FragmentHomeExBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeExBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false because, with true, inflate returns the parent rather than the
    // layout's own top view, and bind needs that top view; attaching is done by hand just below
    // instead.
    View root = inflater.inflate(R.layout.fragment_home_ex, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeExBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed.
    int id;
    // Each lookup runs in order, and the first null result breaks out of the block, skipping every
    // later lookup; only the first missing view is reported. For example, if tv_score is absent,
    // the first 15 views are found, id holds R.id.tv_score, and the throw below names that
    // resource.
    missingId: {
      id = R.id.cl_bg;
      // findViewById searches rootView and its descendants; if a view with this id exists but has
      // a different type, the cast throws ClassCastException instead of taking the missing-view
      // path.
      ConstraintLayout clBg = (ConstraintLayout) rootView.findViewById(id);
      if (clBg == null) {
        break missingId;
      }

      id = R.id.cl_clockview;
      ConstraintLayout clClockview = (ConstraintLayout) rootView.findViewById(id);
      if (clClockview == null) {
        break missingId;
      }

      // This id is resolved from com.smart.plus.clean.R rather than this package's R, so it must
      // exist in that resource class for the lookup to compile and match.
      id = com.smart.plus.clean.R.id.clock_view;
      ClockView clockView = (ClockView) rootView.findViewById(id);
      if (clockView == null) {
        break missingId;
      }

      id = R.id.iv_app_name;
      ImageView ivAppName = (ImageView) rootView.findViewById(id);
      if (ivAppName == null) {
        break missingId;
      }

      id = R.id.iv_bt_ic;
      ImageView ivBtIc = (ImageView) rootView.findViewById(id);
      if (ivBtIc == null) {
        break missingId;
      }

      id = R.id.iv_warn;
      ImageView ivWarn = (ImageView) rootView.findViewById(id);
      if (ivWarn == null) {
        break missingId;
      }

      id = R.id.ll_bt;
      LinearLayout llBt = (LinearLayout) rootView.findViewById(id);
      if (llBt == null) {
        break missingId;
      }

      id = R.id.ll_phone_desc;
      LinearLayout llPhoneDesc = (LinearLayout) rootView.findViewById(id);
      if (llPhoneDesc == null) {
        break missingId;
      }

      id = R.id.progress_bar_running_memory_percentage;
      ProgressBar progressBarRunningMemoryPercentage = (ProgressBar) rootView.findViewById(id);
      if (progressBarRunningMemoryPercentage == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = (NestedScrollView) rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.storage_progressBar;
      ProgressBar storageProgressBar = (ProgressBar) rootView.findViewById(id);
      if (storageProgressBar == null) {
        break missingId;
      }

      // Like clock_view, tv_bt is taken from com.smart.plus.clean.R, while the surrounding ids
      // come from this package's R.
      id = com.smart.plus.clean.R.id.tv_bt;
      TextView tvBt = (TextView) rootView.findViewById(id);
      if (tvBt == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = (TextView) rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_running_memory;
      TextView tvRunningMemory = (TextView) rootView.findViewById(id);
      if (tvRunningMemory == null) {
        break missingId;
      }

      id = R.id.tv_running_memory_percentage;
      TextView tvRunningMemoryPercentage = (TextView) rootView.findViewById(id);
      if (tvRunningMemoryPercentage == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = (TextView) rootView.findViewById(id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_storage;
      TextView tvStorage = (TextView) rootView.findViewById(id);
      if (tvStorage == null) {
        break missingId;
      }

      id = R.id.tv_storage_percentage;
      TextView tvStoragePercentage = (TextView) rootView.findViewById(id);
      if (tvStoragePercentage == null) {
        break missingId;
      }

      id = R.id.tv_warn;
      TextView tvWarn = (TextView) rootView.findViewById(id);
      if (tvWarn == null) {
        break missingId;
      }

      id = R.id.wrap_recyclerview;
      WrapRecyclerview wrapRecyclerview = (WrapRecyclerview) rootView.findViewById(id);
      if (wrapRecyclerview == null) {
        break missingId;
      }

      // Reached only when all 20 lookups returned non-null views; the cast requires the passed
      // root to be a FrameLayout, or it throws ClassCastException.
      return new FragmentHomeExBinding((FrameLayout) rootView, clBg, clClockview, clockView,
          ivAppName, ivBtIc, ivWarn, llBt, llPhoneDesc, progressBarRunningMemoryPercentage,
          scrollView, storageProgressBar, tvBt, tvDesc, tvRunningMemory,
          tvRunningMemoryPercentage, tvScore, tvStorage, tvStoragePercentage, tvWarn,
          wrapRecyclerview);
    }
    // Android formats the name as package:type/entry, so the message identifies which layout id
    // was not found; the text is the decoded prefix joined with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(MissingViewMessages.decode("").concat(missingId));
  }
}
