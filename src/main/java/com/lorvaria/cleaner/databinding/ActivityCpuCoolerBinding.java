/*
 * Gives the CPU cooler screen typed references to its views, so callers do not have to look them
 * up again. Either inflate overload builds the layout root and hands it to bind. bind finds each
 * required view by id in a fixed order and then creates the holder through the private
 * constructor. The included condition layout is exposed as its own binding rather than as a plain
 * view. If any required view is absent, bind throws a NullPointerException built from the resource
 * name of the first missing id, so no partial binding is ever returned.
 */
package com.lorvaria.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.view.CleanerScaningView;

import unnamed.MissingViewMessages;

public final class ActivityCpuCoolerBinding implements ViewBinding {
  /**
   * Layout root, reachable only through getRoot; bind casts it to RelativeLayout, so a root of any
   * other type fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View cooldownButton;

  @NonNull
  public final TextView cpuStatusDesc;

  @NonNull
  public final TextView cpuTemp;

  /**
   * Built in bind by wrapping the view found under good_condition_layout with its own binding's
   * bind.
   */
  @NonNull
  public final BoostGoodConditionLayoutBinding goodConditionLayout;

  @NonNull
  public final ListView listview;

  @NonNull
  public final LinearLayout listviewContainer;

  @NonNull
  public final View mainActionbar;

  @NonNull
  public final CleanerScaningView scanView;

  @NonNull
  public final RelativeLayout topLayout;

  private ActivityCpuCoolerBinding(@NonNull RelativeLayout rootView, @NonNull View cooldownButton,
      @NonNull TextView cpuStatusDesc, @NonNull TextView cpuTemp,
      @NonNull BoostGoodConditionLayoutBinding goodConditionLayout, @NonNull ListView listview,
      @NonNull LinearLayout listviewContainer, @NonNull View mainActionbar,
      @NonNull CleanerScaningView scanView, @NonNull RelativeLayout topLayout) {
    this.rootView = rootView;
    this.cooldownButton = cooldownButton;
    this.cpuStatusDesc = cpuStatusDesc;
    this.cpuTemp = cpuTemp;
    this.goodConditionLayout = goodConditionLayout;
    this.listview = listview;
    this.listviewContainer = listviewContainer;
    this.mainActionbar = mainActionbar;
    this.scanView = scanView;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCpuCoolerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is attached nowhere and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCpuCoolerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from the parent and
    // still return the layout root that bind expects; attaching here would return the parent
    // instead.
    View root = inflater.inflate(R.layout.activity_cpu_cooler, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCpuCoolerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A break leaves this labeled block and skips the return, with id still set to the lookup that
    // failed; for example, if cpu_temp is absent, the two views already found are dropped and the
    // error names cpu_temp.
    missingId: {
      id = R.id.cooldown_button;
      View cooldownButton = rootView.findViewById(id);
      if (cooldownButton == null) {
        break missingId;
      }

      id = R.id.cpu_status_desc;
      TextView cpuStatusDesc = rootView.findViewById(id);
      if (cpuStatusDesc == null) {
        break missingId;
      }

      id = R.id.cpu_temp;
      TextView cpuTemp = rootView.findViewById(id);
      if (cpuTemp == null) {
        break missingId;
      }

      id = R.id.good_condition_layout;
      View goodConditionLayout = rootView.findViewById(id);
      if (goodConditionLayout == null) {
        break missingId;
      }
      // Wrapped right after its null check, so the nested binding exists before any later lookup
      // runs.
      BoostGoodConditionLayoutBinding binding_goodConditionLayout = BoostGoodConditionLayoutBinding.bind(goodConditionLayout);

      id = R.id.listview;
      ListView listview = rootView.findViewById(id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.listview_container;
      LinearLayout listviewContainer = rootView.findViewById(id);
      if (listviewContainer == null) {
        break missingId;
      }

      id = R.id.main_actionbar;
      View mainActionbar = rootView.findViewById(id);
      if (mainActionbar == null) {
        break missingId;
      }

      id = R.id.scan_view;
      CleanerScaningView scanView = rootView.findViewById(id);
      if (scanView == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RelativeLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      return new ActivityCpuCoolerBinding((RelativeLayout) rootView, cooldownButton, cpuStatusDesc,
          cpuTemp, binding_goodConditionLayout, listview, listviewContainer, mainActionbar, scanView,
          topLayout);
    }
    // Turns the numeric id back into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(MissingViewMessages.prefix("").concat(missingId));
  }
}
