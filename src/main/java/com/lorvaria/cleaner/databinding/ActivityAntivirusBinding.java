/*
 * Holds typed, final references to the views of the antivirus screen layout, so callers avoid
 * repeated lookups. Callers reach it in one of two ways: inflate builds the layout and hands its
 * root to bind, or bind is called directly on a root that is already inflated. bind looks up every
 * required child by ID and throws as soon as one is absent, so a returned binding always has all
 * eight view fields set. The view IDs come from the imported com.smart.plus.clean.R, while the
 * layout is named through com.lorvaria.cleaner.R. The lookups succeed only if those IDs match the
 * ones in that layout.
 */
package com.lorvaria.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvaria.cleaner.module.home.newfunction.funcion.newantivirus.view.NewAntivirusOptimizeView;
import com.lorvaria.cleaner.module.home.newfunction.funcion.newantivirus.view.NewAntivirusScanView;
import com.lorvaria.cleaner.widget.GradientDrawableConstraintLayout;
import com.smart.plus.clean.R;

import unnamed.StringDecoder;

public final class ActivityAntivirusBinding implements ViewBinding {
  @NonNull
  private final GradientDrawableConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clNewAntivirusScanFinishText;

  @NonNull
  public final GradientDrawableConstraintLayout gdclAntivirusScanLayout;

  @NonNull
  public final ImageView iconAntivirusWhiteBack;

  @NonNull
  public final LottieAnimationView lvNewAntivirusScanFinish;

  @NonNull
  public final TextView tvAntivirusTitle;

  @NonNull
  public final TextView tvItemCount;

  @NonNull
  public final NewAntivirusOptimizeView viewNewAntivirusOptimize;

  @NonNull
  public final NewAntivirusScanView viewNewAntivirusScaning;

  private ActivityAntivirusBinding(@NonNull GradientDrawableConstraintLayout rootView,
      @NonNull ConstraintLayout clNewAntivirusScanFinishText,
      @NonNull GradientDrawableConstraintLayout gdclAntivirusScanLayout,
      @NonNull ImageView iconAntivirusWhiteBack, @NonNull LottieAnimationView lvNewAntivirusScanFinish,
      @NonNull TextView tvAntivirusTitle, @NonNull TextView tvItemCount,
      @NonNull NewAntivirusOptimizeView viewNewAntivirusOptimize,
      @NonNull NewAntivirusScanView viewNewAntivirusScaning) {
    this.rootView = rootView;
    this.clNewAntivirusScanFinishText = clNewAntivirusScanFinishText;
    this.gdclAntivirusScanLayout = gdclAntivirusScanLayout;
    this.iconAntivirusWhiteBack = iconAntivirusWhiteBack;
    this.lvNewAntivirusScanFinish = lvNewAntivirusScanFinish;
    this.tvAntivirusTitle = tvAntivirusTitle;
    this.tvItemCount = tvItemCount;
    this.viewNewAntivirusOptimize = viewNewAntivirusOptimize;
    this.viewNewAntivirusScaning = viewNewAntivirusScaning;
  }

  @Override
  @NonNull
  public GradientDrawableConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAntivirusBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout parameters from a container and is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAntivirusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind needs; with
    // true, the inflater would return the parent instead. Any given parent still supplies layout
    // parameters. If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(com.lorvaria.cleaner.R.layout.activity_antivirus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAntivirusBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching. A break therefore leaves id naming the first
    // view that was not found. Because of this, the order of the checks decides which name is
    // reported when several views are missing.
    missingId: {
      id = R.id.cl_new_antivirus_scan_finish_text;
      ConstraintLayout clNewAntivirusScanFinishText = rootView.findViewById(id);
      if (clNewAntivirusScanFinishText == null) {
        break missingId;
      }

      // This view is not looked up: it is the root itself cast to
      // GradientDrawableConstraintLayout, so this field and getRoot() hold the same object. A root
      // of any other type throws ClassCastException here, before the later lookups run.
      GradientDrawableConstraintLayout gdclAntivirusScanLayout = (GradientDrawableConstraintLayout) rootView;

      id = R.id.icon_antivirus_white_back;
      ImageView iconAntivirusWhiteBack = rootView.findViewById(id);
      if (iconAntivirusWhiteBack == null) {
        break missingId;
      }

      id = R.id.lv_new_antivirus_scan_finish;
      LottieAnimationView lvNewAntivirusScanFinish = rootView.findViewById(id);
      if (lvNewAntivirusScanFinish == null) {
        break missingId;
      }

      id = R.id.tv_antivirus_title;
      TextView tvAntivirusTitle = rootView.findViewById(id);
      if (tvAntivirusTitle == null) {
        break missingId;
      }

      id = R.id.tv_item_count;
      TextView tvItemCount = rootView.findViewById(id);
      if (tvItemCount == null) {
        break missingId;
      }

      id = R.id.view_new_antivirus_optimize;
      NewAntivirusOptimizeView viewNewAntivirusOptimize = rootView.findViewById(id);
      if (viewNewAntivirusOptimize == null) {
        break missingId;
      }

      id = R.id.view_new_antivirus_scaning;
      NewAntivirusScanView viewNewAntivirusScaning = rootView.findViewById(id);
      if (viewNewAntivirusScaning == null) {
        break missingId;
      }

      // Reached only after all six child lookups succeed; the root is cast again for the private
      // rootView field.
      return new ActivityAntivirusBinding((GradientDrawableConstraintLayout) rootView,
          clNewAntivirusScanFinishText, gdclAntivirusScanLayout, iconAntivirusWhiteBack,
          lvNewAntivirusScanFinish, tvAntivirusTitle, tvItemCount, viewNewAntivirusOptimize,
          viewNewAntivirusScaning);
    }
    // Converts the numeric ID of the first missing view into its resource name, so the exception
    // message ends with a readable entry such as id/tv_item_count, not a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
