/*
 * Binds the activity_power_saving layout, whose root must be a FrameLayout, by holding
 * thirty-three typed child views found by id. The two inflate overloads inflate the layout and
 * pass its root to bind. bind looks up each view in a fixed order and stops at the first id with
 * no matching view, throwing a NullPointerException named after that resource. Only when every
 * lookup succeeds does it call the private constructor, so every public field of a built binding
 * refers to a view found in the tree. Some ids come from R classes outside the imported one, so
 * the layout has to define views under exactly those ids.
 */
package com.lorvaria.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.view.PowerProgressView;

import unnamed.StringDecoder;

/**
 * Immutable holder: every field is final and set once in the constructor, so a binding keeps
 * pointing at the views of the tree it was built from for its whole life.
 */
public final class ActivityPowerSavingBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which narrows the return type to FrameLayout; bind
   * casts the root to this type, so a layout whose root is another type fails there with
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as the app's own PowerProgressView, so the view declared under bpv_power_saving must be
   * that class or a subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final PowerProgressView bpvPowerSaving;

  @NonNull
  public final ConstraintLayout clStep3Ad;

  @NonNull
  public final ConstraintLayout ctlOld;

  /**
   * Its id comes from com.lorvaria.base.R rather than the imported R, so lookups depend on that
   * class's id value matching the view in this layout.
   */
  @NonNull
  public final FrameLayout flAd;

  @NonNull
  public final ImageView ivAdClose;

  @NonNull
  public final ImageView ivAdImage;

  @NonNull
  public final ImageView ivAdTag;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBatteryStatus;

  @NonNull
  public final ImageView ivChargingStatus;

  @NonNull
  public final ImageView ivCircle;

  @NonNull
  public final ImageView ivCircleBg;

  @NonNull
  public final ImageView ivCurrentPower;

  @NonNull
  public final ImageView ivStep3Finish;

  @NonNull
  public final ImageView ivStep3FinishLeft;

  @NonNull
  public final ImageView ivStep3FinishRight;

  @NonNull
  public final ImageView ivStep3FinishTop;

  /**
   * Only the RecyclerView is bound here; adapter and layout manager are left to the caller, since
   * bind does nothing beyond finding the view.
   */
  @NonNull
  public final RecyclerView rvAppList;

  /**
   * Even an android.widget.Space, which draws nothing, is required: bind fails if
   * space_battery_status is missing, just like any visible view.
   */
  @NonNull
  public final Space spaceBatteryStatus;

  @NonNull
  public final TextView tvAdTitle;

  @NonNull
  public final TextView tvBatteryStatus;

  @NonNull
  public final TextView tvBatteryStatusValue;

  @NonNull
  public final TextView tvChargingStatus;

  @NonNull
  public final TextView tvChargingStatusValue;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvCurrentPower;

  @NonNull
  public final TextView tvCurrentPowerValue;

  @NonNull
  public final TextView tvStep1Status;

  @NonNull
  public final TextView tvStep2BottomTips;

  @NonNull
  public final TextView tvStep2Tips;

  @NonNull
  public final TextView tvStep3Finish;

  @NonNull
  public final TextView tvStep3FinishDesc;

  /**
   * Looked up by an id from com.x.s.ig.R, unlike the other text views, which use the imported R.
   */
  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that only bind can create instances after confirming each argument is non-null; the
   * arguments follow the field order, and the constructor stores them without further checks.
   */
  private ActivityPowerSavingBinding(@NonNull FrameLayout rootView,
      @NonNull PowerProgressView bpvPowerSaving, @NonNull ConstraintLayout clStep3Ad,
      @NonNull ConstraintLayout ctlOld, @NonNull FrameLayout flAd, @NonNull ImageView ivAdClose,
      @NonNull ImageView ivAdImage, @NonNull ImageView ivAdTag, @NonNull ImageView ivBack,
      @NonNull ImageView ivBatteryStatus, @NonNull ImageView ivChargingStatus,
      @NonNull ImageView ivCircle, @NonNull ImageView ivCircleBg, @NonNull ImageView ivCurrentPower,
      @NonNull ImageView ivStep3Finish, @NonNull ImageView ivStep3FinishLeft,
      @NonNull ImageView ivStep3FinishRight, @NonNull ImageView ivStep3FinishTop,
      @NonNull RecyclerView rvAppList, @NonNull Space spaceBatteryStatus,
      @NonNull TextView tvAdTitle, @NonNull TextView tvBatteryStatus,
      @NonNull TextView tvBatteryStatusValue, @NonNull TextView tvChargingStatus,
      @NonNull TextView tvChargingStatusValue, @NonNull TextView tvConfirm,
      @NonNull TextView tvCurrentPower, @NonNull TextView tvCurrentPowerValue,
      @NonNull TextView tvStep1Status, @NonNull TextView tvStep2BottomTips,
      @NonNull TextView tvStep2Tips, @NonNull TextView tvStep3Finish,
      @NonNull TextView tvStep3FinishDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bpvPowerSaving = bpvPowerSaving;
    this.clStep3Ad = clStep3Ad;
    this.ctlOld = ctlOld;
    this.flAd = flAd;
    this.ivAdClose = ivAdClose;
    this.ivAdImage = ivAdImage;
    this.ivAdTag = ivAdTag;
    this.ivBack = ivBack;
    this.ivBatteryStatus = ivBatteryStatus;
    this.ivChargingStatus = ivChargingStatus;
    this.ivCircle = ivCircle;
    this.ivCircleBg = ivCircleBg;
    this.ivCurrentPower = ivCurrentPower;
    this.ivStep3Finish = ivStep3Finish;
    this.ivStep3FinishLeft = ivStep3FinishLeft;
    this.ivStep3FinishRight = ivStep3FinishRight;
    this.ivStep3FinishTop = ivStep3FinishTop;
    this.rvAppList = rvAppList;
    this.spaceBatteryStatus = spaceBatteryStatus;
    this.tvAdTitle = tvAdTitle;
    this.tvBatteryStatus = tvBatteryStatus;
    this.tvBatteryStatusValue = tvBatteryStatusValue;
    this.tvChargingStatus = tvChargingStatus;
    this.tvChargingStatusValue = tvChargingStatusValue;
    this.tvConfirm = tvConfirm;
    this.tvCurrentPower = tvCurrentPower;
    this.tvCurrentPowerValue = tvCurrentPowerValue;
    this.tvStep1Status = tvStep1Status;
    this.tvStep2BottomTips = tvStep2BottomTips;
    this.tvStep2Tips = tvStep2Tips;
    this.tvStep3Finish = tvStep3Finish;
    this.tvStep3FinishDesc = tvStep3FinishDesc;
    this.tvTitle = tvTitle;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower FrameLayout return type, so callers get the
   * typed root without casting.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a view tree with no parent and no attachment; the caller must place getRoot() into a
   * hierarchy, for example through setContentView.
   */
  @NonNull
  public static ActivityPowerSavingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPowerSavingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root and never the parent;
    // a non-null parent only lends its layout params to the root.
    View root = inflater.inflate(R.layout.activity_power_saving, parent, false);
    if (attachToParent) {
      // Explicit attachment after inflation; attachToParent true with a null parent throws
      // NullPointerException here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree holds all thirty-three ids, not only one produced by inflate, but
   * rootView itself must be a FrameLayout for the final cast to succeed.
   */
  @NonNull
  public static ActivityPowerSavingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Labeled block: a failed lookup breaks out to the error code below with id holding the
    // missing resource, and only full success returns from inside. For example, if iv_circle_bg is
    // absent, id stays R.id.iv_circle_bg and the twenty-one lookups after it are never attempted.
    missingId: {
      // id is assigned before each lookup so the error path always knows which resource was being
      // searched when a lookup returns null.
      id = R.id.bpv_power_saving;
      PowerProgressView bpvPowerSaving = rootView.findViewById(R.id.bpv_power_saving);
      if (bpvPowerSaving == null) {
        break missingId;
      }

      id = R.id.cl_step_3_ad;
      ConstraintLayout clStep3Ad = rootView.findViewById(R.id.cl_step_3_ad);
      if (clStep3Ad == null) {
        break missingId;
      }

      id = R.id.ctl_old;
      ConstraintLayout ctlOld = rootView.findViewById(R.id.ctl_old);
      if (ctlOld == null) {
        break missingId;
      }

      // The ids for flAd and ivBack come from com.lorvaria.base.R; a view carrying the same name
      // under the imported R but a different id value would not be found.
      id = com.lorvaria.base.R.id.fl_ad;
      FrameLayout flAd = rootView.findViewById(com.lorvaria.base.R.id.fl_ad);
      if (flAd == null) {
        break missingId;
      }

      id = R.id.iv_ad_close;
      ImageView ivAdClose = rootView.findViewById(R.id.iv_ad_close);
      if (ivAdClose == null) {
        break missingId;
      }

      id = R.id.iv_ad_image;
      ImageView ivAdImage = rootView.findViewById(R.id.iv_ad_image);
      if (ivAdImage == null) {
        break missingId;
      }

      id = R.id.iv_ad_tag;
      ImageView ivAdTag = rootView.findViewById(R.id.iv_ad_tag);
      if (ivAdTag == null) {
        break missingId;
      }

      id = com.lorvaria.base.R.id.iv_back;
      ImageView ivBack = rootView.findViewById(com.lorvaria.base.R.id.iv_back);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_battery_status;
      ImageView ivBatteryStatus = rootView.findViewById(R.id.iv_battery_status);
      if (ivBatteryStatus == null) {
        break missingId;
      }

      id = R.id.iv_charging_status;
      ImageView ivChargingStatus = rootView.findViewById(R.id.iv_charging_status);
      if (ivChargingStatus == null) {
        break missingId;
      }

      id = R.id.iv_circle;
      ImageView ivCircle = rootView.findViewById(R.id.iv_circle);
      if (ivCircle == null) {
        break missingId;
      }

      id = R.id.iv_circle_bg;
      ImageView ivCircleBg = rootView.findViewById(R.id.iv_circle_bg);
      if (ivCircleBg == null) {
        break missingId;
      }

      id = R.id.iv_current_power;
      ImageView ivCurrentPower = rootView.findViewById(R.id.iv_current_power);
      if (ivCurrentPower == null) {
        break missingId;
      }

      id = R.id.iv_step_3_finish;
      ImageView ivStep3Finish = rootView.findViewById(R.id.iv_step_3_finish);
      if (ivStep3Finish == null) {
        break missingId;
      }

      id = R.id.iv_step_3_finish_left;
      ImageView ivStep3FinishLeft = rootView.findViewById(R.id.iv_step_3_finish_left);
      if (ivStep3FinishLeft == null) {
        break missingId;
      }

      id = R.id.iv_step_3_finish_right;
      ImageView ivStep3FinishRight = rootView.findViewById(R.id.iv_step_3_finish_right);
      if (ivStep3FinishRight == null) {
        break missingId;
      }

      id = R.id.iv_step_3_finish_top;
      ImageView ivStep3FinishTop = rootView.findViewById(R.id.iv_step_3_finish_top);
      if (ivStep3FinishTop == null) {
        break missingId;
      }

      // findViewById searches rootView and its descendants, so nested views such as this list are
      // found wherever they sit in the tree.
      id = R.id.rv_app_list;
      RecyclerView rvAppList = rootView.findViewById(R.id.rv_app_list);
      if (rvAppList == null) {
        break missingId;
      }

      // Failing here stops the chain, so all text views after this one go unchecked until the
      // space is restored.
      id = R.id.space_battery_status;
      Space spaceBatteryStatus = rootView.findViewById(R.id.space_battery_status);
      if (spaceBatteryStatus == null) {
        break missingId;
      }

      id = R.id.tv_ad_title;
      TextView tvAdTitle = rootView.findViewById(R.id.tv_ad_title);
      if (tvAdTitle == null) {
        break missingId;
      }

      id = R.id.tv_battery_status;
      TextView tvBatteryStatus = rootView.findViewById(R.id.tv_battery_status);
      if (tvBatteryStatus == null) {
        break missingId;
      }

      id = R.id.tv_battery_status_value;
      TextView tvBatteryStatusValue = rootView.findViewById(R.id.tv_battery_status_value);
      if (tvBatteryStatusValue == null) {
        break missingId;
      }

      id = R.id.tv_charging_status;
      TextView tvChargingStatus = rootView.findViewById(R.id.tv_charging_status);
      if (tvChargingStatus == null) {
        break missingId;
      }

      id = R.id.tv_charging_status_value;
      TextView tvChargingStatusValue = rootView.findViewById(R.id.tv_charging_status_value);
      if (tvChargingStatusValue == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(R.id.tv_confirm);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_current_power;
      TextView tvCurrentPower = rootView.findViewById(R.id.tv_current_power);
      if (tvCurrentPower == null) {
        break missingId;
      }

      id = R.id.tv_current_power_value;
      TextView tvCurrentPowerValue = rootView.findViewById(R.id.tv_current_power_value);
      if (tvCurrentPowerValue == null) {
        break missingId;
      }

      id = R.id.tv_step_1_status;
      TextView tvStep1Status = rootView.findViewById(R.id.tv_step_1_status);
      if (tvStep1Status == null) {
        break missingId;
      }

      id = R.id.tv_step_2_bottom_tips;
      TextView tvStep2BottomTips = rootView.findViewById(R.id.tv_step_2_bottom_tips);
      if (tvStep2BottomTips == null) {
        break missingId;
      }

      id = R.id.tv_step_2_tips;
      TextView tvStep2Tips = rootView.findViewById(R.id.tv_step_2_tips);
      if (tvStep2Tips == null) {
        break missingId;
      }

      id = R.id.tv_step_3_finish;
      TextView tvStep3Finish = rootView.findViewById(R.id.tv_step_3_finish);
      if (tvStep3Finish == null) {
        break missingId;
      }

      id = R.id.tv_step_3_finish_desc;
      TextView tvStep3FinishDesc = rootView.findViewById(R.id.tv_step_3_finish_desc);
      if (tvStep3FinishDesc == null) {
        break missingId;
      }

      // The final lookup; its id comes from com.x.s.ig.R, so the layout must define tv_title under
      // that class's id.
      id = com.x.s.ig.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(com.x.s.ig.R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every one of the thirty-three lookups returned a view; the root is cast
      // to FrameLayout for the private root field.
      return new ActivityPowerSavingBinding((FrameLayout) rootView, bpvPowerSaving, clStep3Ad,
          ctlOld, flAd, ivAdClose, ivAdImage, ivAdTag, ivBack, ivBatteryStatus, ivChargingStatus,
          ivCircle, ivCircleBg, ivCurrentPower, ivStep3Finish, ivStep3FinishLeft,
          ivStep3FinishRight, ivStep3FinishTop, rvAppList, spaceBatteryStatus, tvAdTitle,
          tvBatteryStatus, tvBatteryStatusValue, tvChargingStatus, tvChargingStatusValue, tvConfirm,
          tvCurrentPower, tvCurrentPowerValue, tvStep1Status, tvStep2BottomTips, tvStep2Tips,
          tvStep3Finish, tvStep3FinishDesc, tvTitle);
    }
    // getResourceName turns the saved id into a full name of the form package:id/entry, for
    // instance ending in id/tv_confirm; an id unknown to these resources throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The decoded prefix is concatenated with the resource name, so the message always ends with
    // the name of the first view that was not found.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
