/*
 * Binds the clean_scan_view_layout tree to typed fields. inflate builds the tree from that layout
 * and hands the root to bind, which looks up seven child views by id and wraps them together with
 * the RelativeLayout root. Callers can inflate fresh or call bind on a root that is already
 * inflated. Either way every field is set once and is non-null, because bind throws rather than
 * return a partial binding.
 */
package com.lorvaria.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.home.junkclean.view.JunkCleanMoveLayoutView;
import com.lorvaria.cleaner.module.home.junkclean.view.RippleView;
import com.lorvaria.cleaner.module.home.virus.view.RadarView;

import unnamed.StringDecoder;

/**
 * Every reference is final and is assigned only by the private constructor, which bind calls only
 * after each lookup has succeeded.
 */
@SuppressWarnings("ALL")
public final class CleanScanViewLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCircleBg;

  @NonNull
  public final RadarView ivLight;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final JunkCleanMoveLayoutView jlvView;

  @NonNull
  public final FrameLayout rlContainer;

  @NonNull
  public final RippleView rvView;

  @NonNull
  public final TextView tvStoragePath;

  private CleanScanViewLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCircleBg, @NonNull RadarView ivLight, @NonNull ImageView ivScan,
      @NonNull JunkCleanMoveLayoutView jlvView, @NonNull FrameLayout rlContainer,
      @NonNull RippleView rvView, @NonNull TextView tvStoragePath) {
    this.rootView = rootView;
    this.ivCircleBg = ivCircleBg;
    this.ivLight = ivLight;
    this.ivScan = ivScan;
    this.jlvView = jlvView;
    this.rlContainer = rlContainer;
    this.rvView = rvView;
    this.tvStoragePath = tvStoragePath;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CleanScanViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CleanScanViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params from it, but attaching waits for the
    // next step; with attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.clean_scan_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CleanScanViewLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in a fixed order and each one writes id before it searches, so on a break id
    // holds the first view that was not found; findViewById also checks rootView itself, not only
    // its children.
    missingId: {
      id = R.id.iv_circle_bg;
      ImageView ivCircleBg = rootView.findViewById(id);
      if (ivCircleBg == null) {
        break missingId;
      }

      id = R.id.iv_light;
      RadarView ivLight = rootView.findViewById(id);
      if (ivLight == null) {
        break missingId;
      }

      id = R.id.iv_scan;
      ImageView ivScan = rootView.findViewById(id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.jlv_view;
      JunkCleanMoveLayoutView jlvView = rootView.findViewById(id);
      if (jlvView == null) {
        break missingId;
      }

      id = R.id.rl_container;
      FrameLayout rlContainer = rootView.findViewById(id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.rv_view;
      RippleView rvView = rootView.findViewById(id);
      if (rvView == null) {
        break missingId;
      }

      id = R.id.tv_storage_path;
      TextView tvStoragePath = rootView.findViewById(id);
      if (tvStoragePath == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned a view; the cast throws ClassCastException if
      // the root is not a RelativeLayout.
      return new CleanScanViewLayoutBinding((RelativeLayout) rootView, ivCircleBg, ivLight, ivScan,
          jlvView, rlContainer, rvView, tvStoragePath);
    }
    // getResourceName turns the failing integer id into its package:type/entry name, so the
    // NullPointerException message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
