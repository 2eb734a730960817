/*
 * Binds the speed-test screen layout to typed fields for its test and result views, its speed
 * readouts with their labels and units, and its network-environment texts. inflate builds the tree
 * from the speed_fragment layout and passes it to bind, which looks up every required view in
 * declaration order and stops at the first absent one with an exception naming it. Only a fully
 * resolved tree reaches the private constructor, and the resulting holder never changes
 * afterwards.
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
import androidx.viewbinding.ViewBinding;

import com.lorvaria.cleaner.module.home.speed.SpeedResultView;
import com.lorvaria.cleaner.module.home.speed.SpeedTestView;
import com.lorvaria.cleaner.view.DINAlternateTextView;
import com.smart.plus.clean.R;

import unnamed.StringDecoder;

/**
 * All references are fixed at construction, so pointing the binding at a new tree means calling
 * bind again.
 */
public final class SpeedFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DINAlternateTextView delayDesc;

  @NonNull
  public final LinearLayout delayLayout;

  @NonNull
  public final DINAlternateTextView delayUnit;

  @NonNull
  public final DINAlternateTextView downloadDesc;

  @NonNull
  public final LinearLayout downloadLayout;

  @NonNull
  public final DINAlternateTextView downloadUnit;

  @NonNull
  public final DINAlternateTextView fiveMUnit;

  @NonNull
  public final DINAlternateTextView hundredMUnit;

  @NonNull
  public final DINAlternateTextView oneThousandM;

  @NonNull
  public final SpeedResultView speedResultView;

  @NonNull
  public final SpeedTestView speedTestView;

  /**
   * A ConstraintLayout nested in the tree, separate from rootView, which bind takes from the
   * layout's root.
   */
  @NonNull
  public final ConstraintLayout speedTestViewLayout;

  /**
   * Typed as a plain View, so callers get only View methods such as visibility and click listeners
   * without a cast.
   */
  @NonNull
  public final View startSpeed;

  @NonNull
  public final DINAlternateTextView tenM;

  @NonNull
  public final DINAlternateTextView tenMUnit;

  @NonNull
  public final DINAlternateTextView uploadDesc;

  @NonNull
  public final LinearLayout uploadLayout;

  @NonNull
  public final DINAlternateTextView uploadUnit;

  @NonNull
  public final TextView webEnvironment;

  @NonNull
  public final TextView webEnvironmentDesc;

  @NonNull
  public final TextView webEnvironmentIng;

  @NonNull
  public final DINAlternateTextView zeroM;

  private SpeedFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull DINAlternateTextView delayDesc, @NonNull LinearLayout delayLayout,
      @NonNull DINAlternateTextView delayUnit, @NonNull DINAlternateTextView downloadDesc,
      @NonNull LinearLayout downloadLayout, @NonNull DINAlternateTextView downloadUnit,
      @NonNull DINAlternateTextView fiveMUnit, @NonNull DINAlternateTextView hundredMUnit,
      @NonNull DINAlternateTextView oneThousandM, @NonNull SpeedResultView speedResultView,
      @NonNull SpeedTestView speedTestView, @NonNull ConstraintLayout speedTestViewLayout,
      @NonNull View startSpeed, @NonNull DINAlternateTextView tenM,
      @NonNull DINAlternateTextView tenMUnit, @NonNull DINAlternateTextView uploadDesc,
      @NonNull LinearLayout uploadLayout, @NonNull DINAlternateTextView uploadUnit,
      @NonNull TextView webEnvironment, @NonNull TextView webEnvironmentDesc,
      @NonNull TextView webEnvironmentIng, @NonNull DINAlternateTextView zeroM) {
    this.rootView = rootView;
    this.delayDesc = delayDesc;
    this.delayLayout = delayLayout;
    this.delayUnit = delayUnit;
    this.downloadDesc = downloadDesc;
    this.downloadLayout = downloadLayout;
    this.downloadUnit = downloadUnit;
    this.fiveMUnit = fiveMUnit;
    this.hundredMUnit = hundredMUnit;
    this.oneThousandM = oneThousandM;
    this.speedResultView = speedResultView;
    this.speedTestView = speedTestView;
    this.speedTestViewLayout = speedTestViewLayout;
    this.startSpeed = startSpeed;
    this.tenM = tenM;
    this.tenMUnit = tenMUnit;
    this.uploadDesc = uploadDesc;
    this.uploadLayout = uploadLayout;
    this.uploadUnit = uploadUnit;
    this.webEnvironment = webEnvironment;
    this.webEnvironmentDesc = webEnvironmentDesc;
    this.webEnvironmentIng = webEnvironmentIng;
    this.zeroM = zeroM;
  }

  /**
   * Returns the root exactly as passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach; the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static SpeedFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false keeps the layout's own root as the returned view, with the
   * parent used only for layout params; a null parent with attachToParent true throws at addView.
   */
  @NonNull
  public static SpeedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id is qualified with this binding's own package R class, while the imported R
    // supplies many of the view ids below; both are plain integers, so each must match what the
    // built resources assign.
    View root = inflater.inflate(com.lorvaria.cleaner.R.layout.speed_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are drawn from two R classes, the imported one unqualified and the other fully qualified.
   * findViewById sees only the integer, so mixing them makes no difference as long as each
   * constant names a view in this layout. Lookups run in declaration order, so an error reports
   * the earliest missing field: a layout lacking both upload_desc and zero_m reports upload_desc.
   * A view with the right id but the wrong class throws a ClassCastException at its assignment
   * instead.
   */
  @NonNull
  public static SpeedFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.delay_desc;
      DINAlternateTextView delayDesc = rootView.findViewById(id);
      if (delayDesc == null) {
        break missingId;
      }

      id = com.lorvaria.cleaner.R.id.delay_layout;
      LinearLayout delayLayout = rootView.findViewById(id);
      if (delayLayout == null) {
        break missingId;
      }

      id = com.lorvaria.cleaner.R.id.delay_unit;
      DINAlternateTextView delayUnit = rootView.findViewById(id);
      if (delayUnit == null) {
        break missingId;
      }

      id = R.id.download_desc;
      DINAlternateTextView downloadDesc = rootView.findViewById(id);
      if (downloadDesc == null) {
        break missingId;
      }

      id = com.lorvaria.cleaner.R.id.download_layout;
      LinearLayout downloadLayout = rootView.findViewById(id);
      if (downloadLayout == null) {
        break missingId;
      }

      id = R.id.download_unit;
      DINAlternateTextView downloadUnit = rootView.findViewById(id);
      if (downloadUnit == null) {
        break missingId;
      }

      id = com.lorvaria.cleaner.R.id.five_m_unit;
      DINAlternateTextView fiveMUnit = rootView.findViewById(id);
      if (fiveMUnit == null) {
        break missingId;
      }

      id = com.lorvaria.cleaner.R.id.hundred_m_unit;
      DINAlternateTextView hundredMUnit = rootView.findViewById(id);
      if (hundredMUnit == null) {
        break missingId;
      }

      id = com.lorvaria.cleaner.R.id.one_thousand_m;
      DINAlternateTextView oneThousandM = rootView.findViewById(id);
      if (oneThousandM == null) {
        break missingId;
      }

      id = R.id.speed_result_view;
      SpeedResultView speedResultView = rootView.findViewById(id);
      if (speedResultView == null) {
        break missingId;
      }

      id = R.id.speed_test_view;
      SpeedTestView speedTestView = rootView.findViewById(id);
      if (speedTestView == null) {
        break missingId;
      }

      id = R.id.speed_test_view_layout;
      ConstraintLayout speedTestViewLayout = rootView.findViewById(id);
      if (speedTestViewLayout == null) {
        break missingId;
      }

      // Since the target type is plain View, this lookup cannot fail on the view's class, only on
      // its absence.
      id = R.id.start_speed;
      View startSpeed = rootView.findViewById(id);
      if (startSpeed == null) {
        break missingId;
      }

      id = com.lorvaria.cleaner.R.id.ten_m;
      DINAlternateTextView tenM = rootView.findViewById(id);
      if (tenM == null) {
        break missingId;
      }

      id = com.lorvaria.cleaner.R.id.ten_m_unit;
      DINAlternateTextView tenMUnit = rootView.findViewById(id);
      if (tenMUnit == null) {
        break missingId;
      }

      id = R.id.upload_desc;
      DINAlternateTextView uploadDesc = rootView.findViewById(id);
      if (uploadDesc == null) {
        break missingId;
      }

      id = com.lorvaria.cleaner.R.id.upload_layout;
      LinearLayout uploadLayout = rootView.findViewById(id);
      if (uploadLayout == null) {
        break missingId;
      }

      id = R.id.upload_unit;
      DINAlternateTextView uploadUnit = rootView.findViewById(id);
      if (uploadUnit == null) {
        break missingId;
      }

      id = R.id.web_environment;
      TextView webEnvironment = rootView.findViewById(id);
      if (webEnvironment == null) {
        break missingId;
      }

      id = R.id.web_environment_desc;
      TextView webEnvironmentDesc = rootView.findViewById(id);
      if (webEnvironmentDesc == null) {
        break missingId;
      }

      id = R.id.web_environment_ing;
      TextView webEnvironmentIng = rootView.findViewById(id);
      if (webEnvironmentIng == null) {
        break missingId;
      }

      id = com.lorvaria.cleaner.R.id.zero_m;
      DINAlternateTextView zeroM = rootView.findViewById(id);
      if (zeroM == null) {
        break missingId;
      }

      // Reached only after all lookups succeed; the cast requires the speed_fragment root to be a
      // ConstraintLayout.
      return new SpeedFragmentBinding((ConstraintLayout) rootView, delayDesc, delayLayout,
          delayUnit, downloadDesc, downloadLayout, downloadUnit, fiveMUnit, hundredMUnit,
          oneThousandM, speedResultView, speedTestView, speedTestViewLayout, startSpeed, tenM,
          tenMUnit, uploadDesc, uploadLayout, uploadUnit, webEnvironment, webEnvironmentDesc,
          webEnvironmentIng, zeroM);
    }
    // getResourceName maps the id to its full package:type/entry name and throws
    // Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view as a NullPointerException whose message ends with its resource
    // name.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
