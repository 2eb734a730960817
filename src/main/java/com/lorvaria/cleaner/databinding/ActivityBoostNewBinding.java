/*
 * Binds the boost result screen layout: a rocket animation view, a result view, a title bar, three
 * ad containers, a constraint Group and three text views. inflate creates the layout and passes
 * its root to bind. bind checks ten IDs in a fixed order and constructs the binding only when all
 * ten are present. The IDs are drawn from four R classes: the local com.lorvaria.cleaner.R,
 * com.lorvaria.base.R, com.smart.plus.clean.R and com.x.s.ig.R. Each lookup works only if its ID
 * matches the one used in the inflated layout.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.lorvaria.base.view.SuperCommonActionbar;
import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.home.boost.view.BoostNewResultView;
import com.lorvaria.cleaner.module.home.boost.view.BoostNewRocketRocketView;

import unnamed.StringDecoder;

public final class ActivityBoostNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BoostNewRocketRocketView boostNewRocketRocketView;

  @NonNull
  public final BoostNewResultView boostResultView;

  @NonNull
  public final SuperCommonActionbar boostTitleBar;

  @NonNull
  public final FrameLayout flAd;

  @NonNull
  public final FrameLayout flAdBottom;

  @NonNull
  public final FrameLayout flAdContainer;

  @NonNull
  public final Group groupTitle;

  @NonNull
  public final TextView groupTvFreeSize;

  @NonNull
  public final TextView groupTvTitle;

  @NonNull
  public final TextView groupTvUnit;

  private ActivityBoostNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull BoostNewRocketRocketView boostNewRocketRocketView,
      @NonNull BoostNewResultView boostResultView, @NonNull SuperCommonActionbar boostTitleBar,
      @NonNull FrameLayout flAd, @NonNull FrameLayout flAdBottom,
      @NonNull FrameLayout flAdContainer, @NonNull Group groupTitle, @NonNull TextView groupTvFreeSize,
      @NonNull TextView groupTvTitle, @NonNull TextView groupTvUnit) {
    this.rootView = rootView;
    this.boostNewRocketRocketView = boostNewRocketRocketView;
    this.boostResultView = boostResultView;
    this.boostTitleBar = boostTitleBar;
    this.flAd = flAd;
    this.flAdBottom = flAdBottom;
    this.flAdContainer = flAdContainer;
    this.groupTitle = groupTitle;
    this.groupTvFreeSize = groupTvFreeSize;
    this.groupTvTitle = groupTvTitle;
    this.groupTvUnit = groupTvUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBoostNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so no container layout parameters are applied
    // to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBoostNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root; the manual addView that
    // follows needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_boost_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBoostNewBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first stores its ID in id. A failed lookup then breaks out with id naming that
    // view, and the code after the block turns it into the error message. The first absent view in
    // this order is the one reported.
    missingId: {
      id = R.id.boost_new_rocket_rocket_view;
      BoostNewRocketRocketView boostNewRocketRocketView = rootView.findViewById(id);
      if (boostNewRocketRocketView == null) {
        break missingId;
      }

      id = R.id.boost_result_view;
      BoostNewResultView boostResultView = rootView.findViewById(id);
      if (boostResultView == null) {
        break missingId;
      }

      id = R.id.boost_title_bar;
      SuperCommonActionbar boostTitleBar = rootView.findViewById(id);
      if (boostTitleBar == null) {
        break missingId;
      }

      // This ID and the next two come from different R classes, yet findViewById compares only the
      // integer value, so each must equal the ID assigned in this layout.
      id = com.lorvaria.base.R.id.fl_ad;
      FrameLayout flAd = rootView.findViewById(id);
      if (flAd == null) {
        break missingId;
      }

      id = com.smart.plus.clean.R.id.fl_ad_bottom;
      FrameLayout flAdBottom = rootView.findViewById(id);
      if (flAdBottom == null) {
        break missingId;
      }

      id = com.x.s.ig.R.id.fl_ad_container;
      FrameLayout flAdContainer = rootView.findViewById(id);
      if (flAdContainer == null) {
        break missingId;
      }

      // A Group is a ConstraintLayout helper that can control the visibility of several views
      // together; it is still found and required like any other view.
      id = R.id.group_title;
      Group groupTitle = rootView.findViewById(id);
      if (groupTitle == null) {
        break missingId;
      }

      id = com.smart.plus.clean.R.id.group_tv_free_size;
      TextView groupTvFreeSize = rootView.findViewById(id);
      if (groupTvFreeSize == null) {
        break missingId;
      }

      id = R.id.group_tv_title;
      TextView groupTvTitle = rootView.findViewById(id);
      if (groupTvTitle == null) {
        break missingId;
      }

      id = com.smart.plus.clean.R.id.group_tv_unit;
      TextView groupTvUnit = rootView.findViewById(id);
      if (groupTvUnit == null) {
        break missingId;
      }

      // All ten lookups succeeded. Casting the root to ConstraintLayout throws ClassCastException
      // if the layout root has another type.
      return new ActivityBoostNewBinding((ConstraintLayout) rootView, boostNewRocketRocketView,
          boostResultView, boostTitleBar, flAd, flAdBottom, flAdContainer, groupTitle,
          groupTvFreeSize, groupTvTitle, groupTvUnit);
    }
    // Turns the ID of the first missing view into its resource name and appends it to the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
