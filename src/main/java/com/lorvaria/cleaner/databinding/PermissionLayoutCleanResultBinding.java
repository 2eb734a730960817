/*
 * Binds the views of the permission clean-result layout to typed fields so callers can reach them
 * without lookups of their own. A caller gets an instance from one of the inflate methods, which
 * build the view tree and hand it to bind, or by calling bind on a tree it already holds. bind
 * looks up each required view by id in declaration order and throws at the first one absent. Only
 * when every lookup succeeds does it call the private constructor, which stores the references as
 * given; the binding keeps no other state.
 */
package com.lorvaria.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvaria.base.view.CleanCompleteLogoView;
import com.lorvaria.base.view.RegularTextView;
import com.lorvaria.cleaner.R;

import unnamed.StringDecoder;

/**
 * Every field is final and set once, so a binding reflects the view tree as it stood when bind
 * ran; views added or replaced in the tree later are not picked up, and a fresh bind is needed to
 * see them.
 */
public final class PermissionLayoutCleanResultBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot; bind casts it to
   * ConstraintLayout, so a layout whose root has another type fails there with a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView baseTitleBar;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so changing this
   * one shows or hides a whole set of views at once; the same holds for groupUnSafe.
   */
  @NonNull
  public final Group groupSafe;

  @NonNull
  public final Group groupUnSafe;

  @NonNull
  public final RelativeLayout layoutInfoClean;

  @NonNull
  public final RelativeLayout layoutPermissionInfo;

  @NonNull
  public final LinearLayout layoutTipNosafe;

  @NonNull
  public final LinearLayout layoutTipSafe;

  @NonNull
  public final LinearLayout layoutTitleNosafe;

  @NonNull
  public final LinearLayout llContent;

  /**
   * The binding only hands out this RecyclerView; nothing here gives it an adapter or layout
   * manager, and it shows no items until a caller sets them.
   */
  @NonNull
  public final RecyclerView rlPermission;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvCleanNumber;

  @NonNull
  public final TextView tvCleanRecent;

  @NonNull
  public final TextView tvCleanRecentTip;

  @NonNull
  public final TextView tvCleanTip;

  @NonNull
  public final TextView tvCleanUnit;

  @NonNull
  public final RegularTextView tvFix;

  /**
   * Held as an ImageView despite the tv prefix, as is tvLogoSafe, so only ImageView methods are
   * available without a cast.
   */
  @NonNull
  public final ImageView tvLogoNosafe;

  @NonNull
  public final ImageView tvLogoSafe;

  @NonNull
  public final TextView tvTitleDesc;

  @NonNull
  public final TextView tvTitleDescFirst;

  @NonNull
  public final TextView tvTitleDescLast;

  @NonNull
  public final TextView tvTitleDescSafe;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final CleanCompleteLogoView viewCompleteLogo;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor itself checks nothing and just stores each reference.
   */
  private PermissionLayoutCleanResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView baseTitleBar, @NonNull Group groupSafe, @NonNull Group groupUnSafe,
      @NonNull RelativeLayout layoutInfoClean, @NonNull RelativeLayout layoutPermissionInfo,
      @NonNull LinearLayout layoutTipNosafe, @NonNull LinearLayout layoutTipSafe,
      @NonNull LinearLayout layoutTitleNosafe, @NonNull LinearLayout llContent,
      @NonNull RecyclerView rlPermission, @NonNull TextView tvAmount, @NonNull TextView tvCleanNumber,
      @NonNull TextView tvCleanRecent, @NonNull TextView tvCleanRecentTip, @NonNull TextView tvCleanTip,
      @NonNull TextView tvCleanUnit, @NonNull RegularTextView tvFix, @NonNull ImageView tvLogoNosafe,
      @NonNull ImageView tvLogoSafe, @NonNull TextView tvTitleDesc, @NonNull TextView tvTitleDescFirst,
      @NonNull TextView tvTitleDescLast, @NonNull TextView tvTitleDescSafe, @NonNull TextView tvUnit,
      @NonNull CleanCompleteLogoView viewCompleteLogo) {
    this.rootView = rootView;
    this.baseTitleBar = baseTitleBar;
    this.groupSafe = groupSafe;
    this.groupUnSafe = groupUnSafe;
    this.layoutInfoClean = layoutInfoClean;
    this.layoutPermissionInfo = layoutPermissionInfo;
    this.layoutTipNosafe = layoutTipNosafe;
    this.layoutTipSafe = layoutTipSafe;
    this.layoutTitleNosafe = layoutTitleNosafe;
    this.llContent = llContent;
    this.rlPermission = rlPermission;
    this.tvAmount = tvAmount;
    this.tvCleanNumber = tvCleanNumber;
    this.tvCleanRecent = tvCleanRecent;
    this.tvCleanRecentTip = tvCleanRecentTip;
    this.tvCleanTip = tvCleanTip;
    this.tvCleanUnit = tvCleanUnit;
    this.tvFix = tvFix;
    this.tvLogoNosafe = tvLogoNosafe;
    this.tvLogoSafe = tvLogoSafe;
    this.tvTitleDesc = tvTitleDesc;
    this.tvTitleDescFirst = tvTitleDescFirst;
    this.tvTitleDescLast = tvTitleDescLast;
    this.tvTitleDescSafe = tvTitleDescSafe;
    this.tvUnit = tvUnit;
    this.viewCompleteLogo = viewCompleteLogo;
  }

  /**
   * Returns the same root object the binding was built from, which is the view a caller adds to
   * its own hierarchy when it inflated without attaching.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root gets no layout params from a parent and the
   * caller must place it in a hierarchy itself.
   */
  @NonNull
  public static PermissionLayoutCleanResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false for attachToRoot even when attaching, because inflating with true would return
   * the parent instead of the layout's root; the parent is only used to build layout params, and
   * addView does the attaching afterwards. A null parent with attachToParent true throws a
   * NullPointerException at addView.
   */
  @NonNull
  public static PermissionLayoutCleanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.permission_layout_clean_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches the root and all its descendants and returns the first match. The
   * labelled block lets every failed lookup jump to one shared error path. For example, if
   * base_title_bar is found but group_safe is not, id stays at group_safe and no later id is
   * looked up. A view that has the right id but the wrong class throws a ClassCastException at its
   * assignment instead of taking that path.
   */
  @NonNull
  public static PermissionLayoutCleanResultBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.base_title_bar;
      ImageView baseTitleBar = rootView.findViewById(id);
      if (baseTitleBar == null) {
        break missingId;
      }

      id = R.id.group_safe;
      Group groupSafe = rootView.findViewById(id);
      if (groupSafe == null) {
        break missingId;
      }

      id = R.id.group_un_safe;
      Group groupUnSafe = rootView.findViewById(id);
      if (groupUnSafe == null) {
        break missingId;
      }

      id = R.id.layout_info_clean;
      RelativeLayout layoutInfoClean = rootView.findViewById(id);
      if (layoutInfoClean == null) {
        break missingId;
      }

      id = R.id.layout_permission_info;
      RelativeLayout layoutPermissionInfo = rootView.findViewById(id);
      if (layoutPermissionInfo == null) {
        break missingId;
      }

      id = R.id.layout_tip_nosafe;
      LinearLayout layoutTipNosafe = rootView.findViewById(id);
      if (layoutTipNosafe == null) {
        break missingId;
      }

      id = R.id.layout_tip_safe;
      LinearLayout layoutTipSafe = rootView.findViewById(id);
      if (layoutTipSafe == null) {
        break missingId;
      }

      id = R.id.layout_title_nosafe;
      LinearLayout layoutTitleNosafe = rootView.findViewById(id);
      if (layoutTitleNosafe == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.rl_permission;
      RecyclerView rlPermission = rootView.findViewById(id);
      if (rlPermission == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_clean_number;
      TextView tvCleanNumber = rootView.findViewById(id);
      if (tvCleanNumber == null) {
        break missingId;
      }

      id = R.id.tv_clean_recent;
      TextView tvCleanRecent = rootView.findViewById(id);
      if (tvCleanRecent == null) {
        break missingId;
      }

      id = R.id.tv_clean_recent_tip;
      TextView tvCleanRecentTip = rootView.findViewById(id);
      if (tvCleanRecentTip == null) {
        break missingId;
      }

      id = R.id.tv_clean_tip;
      TextView tvCleanTip = rootView.findViewById(id);
      if (tvCleanTip == null) {
        break missingId;
      }

      id = R.id.tv_clean_unit;
      TextView tvCleanUnit = rootView.findViewById(id);
      if (tvCleanUnit == null) {
        break missingId;
      }

      id = R.id.tv_fix;
      RegularTextView tvFix = rootView.findViewById(id);
      if (tvFix == null) {
        break missingId;
      }

      id = R.id.tv_logo_nosafe;
      ImageView tvLogoNosafe = rootView.findViewById(id);
      if (tvLogoNosafe == null) {
        break missingId;
      }

      id = R.id.tv_logo_safe;
      ImageView tvLogoSafe = rootView.findViewById(id);
      if (tvLogoSafe == null) {
        break missingId;
      }

      id = R.id.tv_title_desc;
      TextView tvTitleDesc = rootView.findViewById(id);
      if (tvTitleDesc == null) {
        break missingId;
      }

      id = R.id.tv_title_desc_first;
      TextView tvTitleDescFirst = rootView.findViewById(id);
      if (tvTitleDescFirst == null) {
        break missingId;
      }

      id = R.id.tv_title_desc_last;
      TextView tvTitleDescLast = rootView.findViewById(id);
      if (tvTitleDescLast == null) {
        break missingId;
      }

      id = R.id.tv_title_desc_safe;
      TextView tvTitleDescSafe = rootView.findViewById(id);
      if (tvTitleDescSafe == null) {
        break missingId;
      }

      // This id is read from a different R class than the other lookups here. findViewById matches
      // on the integer alone, so the lookup succeeds only if that constant equals the id the
      // layout gives this view.
      id = com.smart.plus.clean.R.id.tv_unit;
      TextView tvUnit = rootView.findViewById(id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.view_complete_logo;
      CleanCompleteLogoView viewCompleteLogo = rootView.findViewById(id);
      if (viewCompleteLogo == null) {
        break missingId;
      }

      // Reached only after all lookups succeed; the cast assumes the layout's root is a
      // ConstraintLayout.
      return new PermissionLayoutCleanResultBinding((ConstraintLayout) rootView, baseTitleBar,
          groupSafe, groupUnSafe, layoutInfoClean, layoutPermissionInfo, layoutTipNosafe,
          layoutTipSafe, layoutTitleNosafe, llContent, rlPermission, tvAmount, tvCleanNumber,
          tvCleanRecent, tvCleanRecentTip, tvCleanTip, tvCleanUnit, tvFix, tvLogoNosafe, tvLogoSafe,
          tvTitleDesc, tvTitleDescFirst, tvTitleDescLast, tvTitleDescSafe, tvUnit, viewCompleteLogo);
    }
    // getResourceName turns the integer id into its full package:type/entry name so the message
    // can name the view; it throws Resources.NotFoundException if the id is not in the app's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view as a NullPointerException whose message ends with that resource
    // name.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
