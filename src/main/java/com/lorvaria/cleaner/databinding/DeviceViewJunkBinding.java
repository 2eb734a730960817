/*
 * Binds the device_view_junk layout. inflate inflates it and passes the root to bind, which finds
 * an ImageView and two TextViews under a ConstraintLayout root. bind stores them in final fields,
 * or throws an exception naming the first id it could not find.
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

import com.lorvaria.cleaner.R;

import unnamed.StringDecoder;

@SuppressWarnings("ALL")
public final class DeviceViewJunkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDeviceInformation;

  @NonNull
  public final TextView tvDesStatus;

  @NonNull
  public final TextView tvTip;

  private DeviceViewJunkBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDeviceInformation, @NonNull TextView tvDesStatus,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.ivDeviceInformation = ivDeviceInformation;
    this.tvDesStatus = tvDesStatus;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceViewJunkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceViewJunkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params here, while the attach happens only through addView below;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.device_view_junk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceViewJunkBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Each lookup sets id first, so a break carries the id of the first absent view out to the
    // error path.
    missingId: {
      id = R.id.iv_device_information;
      ImageView ivDeviceInformation = rootView.findViewById(id);
      if (ivDeviceInformation == null) {
        break missingId;
      }

      id = R.id.tv_des_status;
      TextView tvDesStatus = rootView.findViewById(id);
      if (tvDesStatus == null) {
        break missingId;
      }

      // R.id.tvTip matches the layout's id name exactly as written, so renaming that id in the
      // layout means changing this reference too.
      id = R.id.tvTip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // Reached only when all three views were found; the cast needs the root to be a
      // ConstraintLayout.
      return new DeviceViewJunkBinding((ConstraintLayout) rootView, ivDeviceInformation,
          tvDesStatus, tvTip);
    }
    // Converts the captured id to its resource name, which ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
