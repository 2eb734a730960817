/*
 * Binds the views of the dialog_first_start_style3_permission layout, including six included
 * sub-layouts, to typed fields. inflate builds the layout and delegates to bind, which looks up
 * each child by id in a fixed order. For each include, bind wraps the found root in its own
 * DeviceViewJunkBinding through that class's bind, and callers reach the nested views through
 * those six fields. The first missing id ends the search with a NullPointerException that names
 * it. Otherwise the private constructor stores every result in final fields.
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

import com.lorvaria.cleaner.R;
import com.lorvaria.base.view.RegularTextView;

import unnamed.StringDecoder;

public final class DialogFirstStartStyle3PermissionBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as RelativeLayout to match the cast done in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView grantedPermission;

  /**
   * Six fields share the DeviceViewJunkBinding type, each built from a different include root
   * found under its own id.
   */
  @NonNull
  public final DeviceViewJunkBinding includeAppList;

  @NonNull
  public final DeviceViewJunkBinding includeLocation;

  @NonNull
  public final DeviceViewJunkBinding includePhoneState;

  @NonNull
  public final DeviceViewJunkBinding includeSdcard;

  @NonNull
  public final DeviceViewJunkBinding includeStorage;

  @NonNull
  public final DeviceViewJunkBinding includeWifiState;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvPreview;

  @NonNull
  public final RegularTextView tvTitle;

  /**
   * Receives ready-made DeviceViewJunkBinding objects for the includes rather than their root
   * views. Only bind calls it, after every lookup has passed.
   */
  private DialogFirstStartStyle3PermissionBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView grantedPermission, @NonNull DeviceViewJunkBinding includeAppList,
      @NonNull DeviceViewJunkBinding includeLocation,
      @NonNull DeviceViewJunkBinding includePhoneState,
      @NonNull DeviceViewJunkBinding includeSdcard, @NonNull DeviceViewJunkBinding includeStorage,
      @NonNull DeviceViewJunkBinding includeWifiState, @NonNull ImageView ivClose,
      @NonNull TextView tvContent, @NonNull TextView tvPreview,
      @NonNull RegularTextView tvTitle) {
    this.rootView = rootView;
    this.grantedPermission = grantedPermission;
    this.includeAppList = includeAppList;
    this.includeLocation = includeLocation;
    this.includePhoneState = includePhoneState;
    this.includeSdcard = includeSdcard;
    this.includeStorage = includeStorage;
    this.includeWifiState = includeWifiState;
    this.ivClose = ivClose;
    this.tvContent = tvContent;
    this.tvPreview = tvPreview;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFirstStartStyle3PermissionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout parameters and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFirstStartStyle3PermissionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters during inflation. Attaching happens explicitly
    // below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_first_start_style3_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFirstStartStyle3PermissionBinding bind(@NonNull View rootView) {
    // Each lookup assigns id first, so after a break id names the child that was missing.
    int id;
    // Any break skips straight to the exception after this block; falling through to the return
    // requires all twelve lookups to succeed.
    missingId: {
      id = R.id.granted_permission;
      TextView grantedPermission = rootView.findViewById(id);
      if (grantedPermission == null) {
        break missingId;
      }

      // Include ids are taken from a resource class in another package. The view found is the
      // include's root and must exist before a binding can be made from it.
      id = com.smart.plus.clean.R.id.includeAppList;
      View includeAppList = rootView.findViewById(id);
      if (includeAppList == null) {
        break missingId;
      }
      // The nested binding is built as soon as its root is found and before the next lookup. If
      // DeviceViewJunkBinding.bind throws, the later ids in this method are never checked.
      DeviceViewJunkBinding binding_includeAppList = DeviceViewJunkBinding.bind(includeAppList);

      id = com.smart.plus.clean.R.id.includeLocation;
      View includeLocation = rootView.findViewById(id);
      if (includeLocation == null) {
        break missingId;
      }
      DeviceViewJunkBinding binding_includeLocation = DeviceViewJunkBinding.bind(includeLocation);

      id = com.smart.plus.clean.R.id.includePhoneState;
      View includePhoneState = rootView.findViewById(id);
      if (includePhoneState == null) {
        break missingId;
      }
      DeviceViewJunkBinding binding_includePhoneState = DeviceViewJunkBinding.bind(includePhoneState);

      id = com.smart.plus.clean.R.id.includeSdcard;
      View includeSdcard = rootView.findViewById(id);
      if (includeSdcard == null) {
        break missingId;
      }
      DeviceViewJunkBinding binding_includeSdcard = DeviceViewJunkBinding.bind(includeSdcard);

      id = com.smart.plus.clean.R.id.includeStorage;
      View includeStorage = rootView.findViewById(id);
      if (includeStorage == null) {
        break missingId;
      }
      DeviceViewJunkBinding binding_includeStorage = DeviceViewJunkBinding.bind(includeStorage);

      id = com.smart.plus.clean.R.id.includeWifiState;
      View includeWifiState = rootView.findViewById(id);
      if (includeWifiState == null) {
        break missingId;
      }
      DeviceViewJunkBinding binding_includeWifiState = DeviceViewJunkBinding.bind(includeWifiState);

      // ivClose is a plain ImageView looked up directly, not through an include binding.
      id = com.smart.plus.clean.R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      // tv_content and tv_title below come from resource classes of other packages; the search
      // over rootView is the same.
      id = com.lorvaria.base.R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_preview;
      TextView tvPreview = rootView.findViewById(id);
      if (tvPreview == null) {
        break missingId;
      }

      id = com.x.s.ig.R.id.tv_title;
      RegularTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new DialogFirstStartStyle3PermissionBinding((RelativeLayout) rootView,
          grantedPermission, binding_includeAppList, binding_includeLocation,
          binding_includePhoneState, binding_includeSdcard, binding_includeStorage,
          binding_includeWifiState, ivClose, tvContent, tvPreview, tvTitle);
    }
    // The numeric id is turned into its package:type/entry resource name and appended to the
    // exception message, so a missing include or view is reported by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
