/*
 * Binds the dialog_common_permission layout, with a RelativeLayout root. Plain fields hold its
 * text and close views, and three fields hold nested bindings for the included device-information,
 * position and storage sections. bind finds each child in order and binds each included section as
 * soon as its view is found. It then either builds the dialog binding or throws with the name of
 * the first id that was absent. The nested bindings come from their own bind methods, so those
 * classes define what each section exposes.
 */
package com.lorvaria.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.clean.calendar.R;
import com.lorvaria.base.view.RegularTextView;

import unnamed.StringDecoder;

public final class DialogCommonPermissionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView close;

  /**
   * Holds a nested binding rather than a view. Its root is the view found under
   * device_information, so its fields come from that subtree.
   */
  @NonNull
  public final DeviceInformationViewBinding deviceInformation;

  @NonNull
  public final TextView grantedPermission;

  @NonNull
  public final PositionViewBinding position;

  @NonNull
  public final StorageViewBinding storage;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContract;

  @NonNull
  public final RegularTextView tvTitle;

  private DialogCommonPermissionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView close, @NonNull DeviceInformationViewBinding deviceInformation,
      @NonNull TextView grantedPermission, @NonNull PositionViewBinding position,
      @NonNull StorageViewBinding storage, @NonNull TextView tvContent,
      @NonNull TextView tvContract, @NonNull RegularTextView tvTitle) {
    this.rootView = rootView;
    this.close = close;
    this.deviceInformation = deviceInformation;
    this.grantedPermission = grantedPermission;
    this.position = position;
    this.storage = storage;
    this.tvContent = tvContent;
    this.tvContract = tvContract;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.lorvaria.cleaner.R.layout.dialog_common_permission, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids come from four R classes. findViewById compares integers only, so every constant must
   * equal the id in this layout.
   */
  @NonNull
  public static DialogCommonPermissionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = com.lorvaria.cleaner.R.id.device_information;
      // Looked up as a plain View because only the nested binding's bind needs it. That bind
      // receives a non-null view, since the null check runs first.
      View deviceInformation = rootView.findViewById(id);
      if (deviceInformation == null) {
        break missingId;
      }
      // The nested bind runs before the later lookups. Any exception it throws leaves this method
      // directly and skips the message built below.
      DeviceInformationViewBinding binding_deviceInformation = DeviceInformationViewBinding.bind(deviceInformation);

      id = com.lorvaria.cleaner.R.id.granted_permission;
      TextView grantedPermission = rootView.findViewById(id);
      if (grantedPermission == null) {
        break missingId;
      }

      id = com.lorvaria.cleaner.R.id.position;
      View position = rootView.findViewById(id);
      if (position == null) {
        break missingId;
      }
      // Bound right after its own null check, in the same way as the device-information section.
      PositionViewBinding binding_position = PositionViewBinding.bind(position);

      id = com.lorvaria.cleaner.R.id.storage;
      View storage = rootView.findViewById(id);
      if (storage == null) {
        break missingId;
      }
      // The last of the three nested bindings. After it, only plain text views remain to be found.
      StorageViewBinding binding_storage = StorageViewBinding.bind(storage);

      id = com.lorvaria.base.R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = com.lorvaria.cleaner.R.id.tv_contract;
      TextView tvContract = rootView.findViewById(id);
      if (tvContract == null) {
        break missingId;
      }

      // tvTitle is read from another R class and typed RegularTextView. The assignment has no
      // cast, so a view of another class would fail at run time.
      id = com.x.s.ig.R.id.tv_title;
      RegularTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast and constructor run only after all eight lookups and three nested binds succeed.
      return new DialogCommonPermissionBinding((RelativeLayout) rootView, close,
          binding_deviceInformation, grantedPermission, binding_position, binding_storage,
          tvContent, tvContract, tvTitle);
    }
    // id holds the first view not found. Its resource name, joined to a decoded prefix, becomes
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
