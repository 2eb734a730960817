/*
 * Binds the device_view_boost layout. inflate inflates it and passes the root to bind, which needs
 * an ImageView and a RegularTextView under a RelativeLayout root. It finds them by the same two
 * ids that CleanVirusViewBinding uses.
 */
package com.lorvaria.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvaria.cleaner.R;
import com.lorvaria.base.view.RegularTextView;

import unnamed.StringDecoder;

@SuppressWarnings("ALL")
public final class DeviceViewBoostBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDeviceInformation;

  @NonNull
  public final RegularTextView tvDesStatus;

  private DeviceViewBoostBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivDeviceInformation, @NonNull RegularTextView tvDesStatus) {
    this.rootView = rootView;
    this.ivDeviceInformation = ivDeviceInformation;
    this.tvDesStatus = tvDesStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceViewBoostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceViewBoostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and attaches only through the addView below; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.device_view_boost, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceViewBoostBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // The image is looked up before the status text, so when both are missing the exception names
    // the image's id.
    missingId: {
      id = R.id.iv_device_information;
      ImageView ivDeviceInformation = rootView.findViewById(id);
      if (ivDeviceInformation == null) {
        break missingId;
      }

      id = R.id.tv_des_status;
      RegularTextView tvDesStatus = rootView.findViewById(id);
      if (tvDesStatus == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a RelativeLayout.
      return new DeviceViewBoostBinding((RelativeLayout) rootView, ivDeviceInformation,
          tvDesStatus);
    }
    // id still holds the value from the failing lookup, and getResourceName resolves it for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
