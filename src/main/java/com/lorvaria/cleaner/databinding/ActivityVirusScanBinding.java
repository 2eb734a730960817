/*
 * Wraps the inflated virus-scan screen layout in an object that holds typed, non-null references
 * to its root and twenty child views. Callers get an instance from inflate, which inflates the
 * layout and can attach it to a parent, or from bind, which takes a root that is already inflated.
 * Both inflate overloads end in bind. bind looks up each view by id in a fixed order and builds
 * the binding only if every lookup succeeds; otherwise it throws, naming the first id it could not
 * find. An instance holds nothing but these view references and never reassigns them.
 */
package com.lorvaria.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvaria.base.view.CleanCompleteLogoView;
import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.home.virus.view.RadarView;
import com.lorvaria.cleaner.module.home.virus.view.RoundRectProgressView;
import com.lorvaria.cleaner.module.home.virus.view.ScanAppProgressView;
import com.lorvaria.cleaner.module.home.virus.view.StormVirusView;
import com.lorvaria.cleaner.module.home.virus.view.VirusScanView;

import unnamed.MissingViewMessages;

public final class ActivityVirusScanBinding implements ViewBinding {
  /**
   * This is the layout's top-level view, returned by getRoot. bind casts the root it is given to
   * RelativeLayout, so the layout's root element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CleanCompleteLogoView cclCompleteLogo;

  @NonNull
  public final FrameLayout flAdContainer;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivAppIcon;

  @NonNull
  public final RadarView ivLight;

  @NonNull
  public final ImageView ivShield;

  @NonNull
  public final ImageView ivSolgan;

  @NonNull
  public final ImageView ivStorm;

  @NonNull
  public final LinearLayout layoutResultComplete;

  @NonNull
  public final RoundRectProgressView pbProgress;

  @NonNull
  public final ScanAppProgressView rlBottomContainer;

  @NonNull
  public final StormVirusView svStorm;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvPackageName;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvResultMemoryComplete;

  @NonNull
  public final TextView tvResultProgressComplete;

  @NonNull
  public final TextView tvResultTipComplete;

  @NonNull
  public final TextView tvTipVideo;

  @NonNull
  public final VirusScanView vsView;

  /**
   * The constructor is private, so every instance comes from bind, which has already checked each
   * child reference for null before calling it.
   */
  private ActivityVirusScanBinding(@NonNull RelativeLayout rootView,
      @NonNull CleanCompleteLogoView cclCompleteLogo, @NonNull FrameLayout flAdContainer,
      @NonNull FrameLayout flContainer, @NonNull ImageView ivAppIcon, @NonNull RadarView ivLight,
      @NonNull ImageView ivShield, @NonNull ImageView ivSolgan, @NonNull ImageView ivStorm,
      @NonNull LinearLayout layoutResultComplete, @NonNull RoundRectProgressView pbProgress,
      @NonNull ScanAppProgressView rlBottomContainer, @NonNull StormVirusView svStorm,
      @NonNull TextView tvAppName, @NonNull TextView tvPackageName, @NonNull TextView tvProgress,
      @NonNull TextView tvResultMemoryComplete, @NonNull TextView tvResultProgressComplete,
      @NonNull TextView tvResultTipComplete, @NonNull TextView tvTipVideo,
      @NonNull VirusScanView vsView) {
    this.rootView = rootView;
    this.cclCompleteLogo = cclCompleteLogo;
    this.flAdContainer = flAdContainer;
    this.flContainer = flContainer;
    this.ivAppIcon = ivAppIcon;
    this.ivLight = ivLight;
    this.ivShield = ivShield;
    this.ivSolgan = ivSolgan;
    this.ivStorm = ivStorm;
    this.layoutResultComplete = layoutResultComplete;
    this.pbProgress = pbProgress;
    this.rlBottomContainer = rlBottomContainer;
    this.svStorm = svStorm;
    this.tvAppName = tvAppName;
    this.tvPackageName = tvPackageName;
    this.tvProgress = tvProgress;
    this.tvResultMemoryComplete = tvResultMemoryComplete;
    this.tvResultProgressComplete = tvResultProgressComplete;
    this.tvResultTipComplete = tvResultTipComplete;
    this.tvTipVideo = tvTipVideo;
    this.vsView = vsView;
  }

  /**
   * Returns the same view that was passed to bind. When inflate was called with attachToParent
   * true, this is the child that was added to the parent, not the parent itself.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVirusScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVirusScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and adds the view by hand. With true, the inflater would return the parent, and
    // bind would then search and cast the parent instead of the layout root. Passing the parent
    // still lets the root's layout attributes be resolved against it.
    View root = inflater.inflate(R.layout.activity_virus_scan, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVirusScanBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so after a break it holds the id of the first view that was not
    // found.
    int id;
    // A null lookup breaks out of this labeled block. That skips the constructor and falls through
    // to the throw below, while success returns from inside the block. For example, if tv_progress
    // is absent but all earlier views exist, id equals R.id.tv_progress when control reaches the
    // throw.
    missingId: {
      id = R.id.ccl_complete_logo;
      CleanCompleteLogoView cclCompleteLogo = rootView.findViewById(id);
      if (cclCompleteLogo == null) {
        break missingId;
      }

      // Some ids come from other R classes. findViewById compares only integer ids, so these
      // lookups succeed as long as the inflated hierarchy contains views with those ids.
      id = com.x.s.ig.R.id.fl_ad_container;
      FrameLayout flAdContainer = rootView.findViewById(id);
      if (flAdContainer == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.iv_app_icon;
      ImageView ivAppIcon = rootView.findViewById(id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.iv_light;
      RadarView ivLight = rootView.findViewById(id);
      if (ivLight == null) {
        break missingId;
      }

      id = R.id.iv_shield;
      ImageView ivShield = rootView.findViewById(id);
      if (ivShield == null) {
        break missingId;
      }

      id = R.id.iv_solgan;
      ImageView ivSolgan = rootView.findViewById(id);
      if (ivSolgan == null) {
        break missingId;
      }

      id = R.id.iv_storm;
      ImageView ivStorm = rootView.findViewById(id);
      if (ivStorm == null) {
        break missingId;
      }

      id = com.smart.plus.clean.R.id.layout_result_complete;
      LinearLayout layoutResultComplete = rootView.findViewById(id);
      if (layoutResultComplete == null) {
        break missingId;
      }

      id = R.id.pb_progress;
      RoundRectProgressView pbProgress = rootView.findViewById(id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.rl_bottom_container;
      ScanAppProgressView rlBottomContainer = rootView.findViewById(id);
      if (rlBottomContainer == null) {
        break missingId;
      }

      id = com.smart.plus.clean.R.id.sv_storm;
      StormVirusView svStorm = rootView.findViewById(id);
      if (svStorm == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = rootView.findViewById(id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_package_name;
      TextView tvPackageName = rootView.findViewById(id);
      if (tvPackageName == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      id = com.smart.plus.clean.R.id.tv_result_memory_complete;
      TextView tvResultMemoryComplete = rootView.findViewById(id);
      if (tvResultMemoryComplete == null) {
        break missingId;
      }

      id = R.id.tv_result_progress_complete;
      TextView tvResultProgressComplete = rootView.findViewById(id);
      if (tvResultProgressComplete == null) {
        break missingId;
      }

      id = R.id.tv_result_tip_complete;
      TextView tvResultTipComplete = rootView.findViewById(id);
      if (tvResultTipComplete == null) {
        break missingId;
      }

      id = com.smart.plus.clean.R.id.tv_tip_video;
      TextView tvTipVideo = rootView.findViewById(id);
      if (tvTipVideo == null) {
        break missingId;
      }

      id = com.smart.plus.clean.R.id.vs_view;
      VirusScanView vsView = rootView.findViewById(id);
      if (vsView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, even when every
      // child was found.
      return new ActivityVirusScanBinding((RelativeLayout) rootView, cclCompleteLogo, flAdContainer,
          flContainer, ivAppIcon, ivLight, ivShield, ivSolgan, ivStorm, layoutResultComplete,
          pbProgress, rlBottomContainer, svStorm, tvAppName, tvPackageName, tvProgress,
          tvResultMemoryComplete, tvResultProgressComplete, tvResultTipComplete, tvTipVideo,
          vsView);
    }
    // Turns the integer id into its full resource name, so the exception message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported as a NullPointerException, and a partially filled binding is
    // never returned.
    throw new NullPointerException(MissingViewMessages.decode("").concat(missingId));
  }
}
