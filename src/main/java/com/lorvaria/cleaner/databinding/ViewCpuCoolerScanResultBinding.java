/*
 * Binds the CPU cooler scan result layout and gives typed access to its two check boxes, two
 * lists, the result image, two containers and four text views. Callers get an instance through
 * either inflate overload, or through bind on a view they already inflated, and every path ends in
 * bind. bind resolves eleven children by id in a fixed order and throws a NullPointerException
 * naming the first one that is absent, so a layout that only partly matches never yields a
 * binding. The root has to be a ConstraintLayout for the final cast to succeed.
 */
package com.lorvaria.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.smart.plus.clean.R;

import unnamed.StringDecoder;

public final class ViewCpuCoolerScanResultBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; the cast in bind fixes its type, so getRoot needs no cast of its
   * own.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbPart;

  @NonNull
  public final CheckBox cbSoft;

  @NonNull
  public final ImageView ivScanResult;

  @NonNull
  public final LinearLayout llPhonePart;

  @NonNull
  public final LinearLayout llSoftwareDesc;

  /**
   * This class sets no adapter or layout manager on either list, so whoever holds the binding must
   * set them before any items show.
   */
  @NonNull
  public final RecyclerView rvPart;

  @NonNull
  public final RecyclerView rvSoftware;

  @NonNull
  public final TextView tvCoolerDesc;

  @NonNull
  public final TextView tvCpuCooler;

  @NonNull
  public final TextView tvSoftwareNumber;

  @NonNull
  public final TextView tvTemperature;

  /**
   * Only stores references and changes no view, so binding a layout that is already configured
   * leaves its state as it was.
   */
  private ViewCpuCoolerScanResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbPart, @NonNull CheckBox cbSoft, @NonNull ImageView ivScanResult,
      @NonNull LinearLayout llPhonePart, @NonNull LinearLayout llSoftwareDesc,
      @NonNull RecyclerView rvPart, @NonNull RecyclerView rvSoftware,
      @NonNull TextView tvCoolerDesc, @NonNull TextView tvCpuCooler,
      @NonNull TextView tvSoftwareNumber, @NonNull TextView tvTemperature) {
    this.rootView = rootView;
    this.cbPart = cbPart;
    this.cbSoft = cbSoft;
    this.ivScanResult = ivScanResult;
    this.llPhonePart = llPhonePart;
    this.llSoftwareDesc = llSoftwareDesc;
    this.rvPart = rvPart;
    this.rvSoftware = rvSoftware;
    this.tvCoolerDesc = tvCoolerDesc;
    this.tvCpuCooler = tvCpuCooler;
    this.tvSoftwareNumber = tvSoftwareNumber;
    this.tvTemperature = tvTemperature;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCpuCoolerScanResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no layout params from a container; the caller decides where to
    // add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCpuCoolerScanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching happens afterwards and only on
    // request, and on that path parent must be non-null.
    View root = inflater.inflate(com.lorvaria.cleaner.R.layout.view_cpu_cooler_scan_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCpuCoolerScanResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, and the first null breaks out with id set to that child. When
    // several children are absent, only the first one is reported.
    missingId: {
      id = R.id.cb_part;
      CheckBox cbPart = rootView.findViewById(id);
      if (cbPart == null) {
        break missingId;
      }

      id = R.id.cb_soft;
      CheckBox cbSoft = rootView.findViewById(id);
      if (cbSoft == null) {
        break missingId;
      }

      id = com.lorvaria.cleaner.R.id.iv_scan_result;
      ImageView ivScanResult = rootView.findViewById(id);
      if (ivScanResult == null) {
        break missingId;
      }

      id = com.lorvaria.cleaner.R.id.ll_phone_part;
      LinearLayout llPhonePart = rootView.findViewById(id);
      if (llPhonePart == null) {
        break missingId;
      }

      id = com.lorvaria.cleaner.R.id.ll_software_desc;
      LinearLayout llSoftwareDesc = rootView.findViewById(id);
      if (llSoftwareDesc == null) {
        break missingId;
      }

      id = R.id.rv_part;
      RecyclerView rvPart = rootView.findViewById(id);
      if (rvPart == null) {
        break missingId;
      }

      id = R.id.rv_software;
      RecyclerView rvSoftware = rootView.findViewById(id);
      if (rvSoftware == null) {
        break missingId;
      }

      id = com.lorvaria.cleaner.R.id.tv_cooler_desc;
      TextView tvCoolerDesc = rootView.findViewById(id);
      if (tvCoolerDesc == null) {
        break missingId;
      }

      id = R.id.tv_cpu_cooler;
      TextView tvCpuCooler = rootView.findViewById(id);
      if (tvCpuCooler == null) {
        break missingId;
      }

      id = R.id.tv_software_number;
      TextView tvSoftwareNumber = rootView.findViewById(id);
      if (tvSoftwareNumber == null) {
        break missingId;
      }

      id = R.id.tv_temperature;
      TextView tvTemperature = rootView.findViewById(id);
      if (tvTemperature == null) {
        break missingId;
      }

      // The root cast is the last check. A layout whose children all match but whose root is
      // another type fails here with ClassCastException, not with the missing-id exception.
      return new ViewCpuCoolerScanResultBinding((ConstraintLayout) rootView, cbPart, cbSoft,
          ivScanResult, llPhonePart, llSoftwareDesc, rvPart, rvSoftware, tvCoolerDesc, tvCpuCooler,
          tvSoftwareNumber, tvTemperature);
    }
    // Converts the id left over from the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the name of the missing view's id.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
