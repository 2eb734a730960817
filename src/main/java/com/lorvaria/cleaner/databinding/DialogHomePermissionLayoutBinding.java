/*
 * Binds the views of the dialog_home_permission_layout layout to typed fields. inflate builds the
 * layout from the cleaner package's resources and calls bind. bind looks up six children by id in
 * a fixed order and constructs the binding only if all of them are present; otherwise it throws a
 * NullPointerException naming the first absent id.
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

public final class DialogHomePermissionLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the inflated root to RelativeLayout before storing it here.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView grantedPermission;

  /**
   * A RelativeLayout nested inside the root, separate from rootView itself.
   */
  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final RegularTextView tvTitle;

  /**
   * Reached only from bind after all six lookups succeed, so every field is non-null.
   */
  private DialogHomePermissionLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView close, @NonNull TextView grantedPermission,
      @NonNull RelativeLayout rlBottom, @NonNull TextView tvContent, @NonNull TextView tvDes,
      @NonNull RegularTextView tvTitle) {
    this.rootView = rootView;
    this.close = close;
    this.grantedPermission = grantedPermission;
    this.rlBottom = rlBottom;
    this.tvContent = tvContent;
    this.tvDes = tvDes;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomePermissionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomePermissionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id is qualified with the cleaner package because the unqualified R imported in
    // this file belongs to a different package. parent must be non-null when attachToParent is
    // true, since addView is called on it.
    View root = inflater.inflate(com.lorvaria.cleaner.R.layout.dialog_home_permission_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomePermissionLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only close is resolved through the imported R; the other ids name their resource class
      // explicitly.
      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = com.lorvaria.cleaner.R.id.granted_permission;
      TextView grantedPermission = rootView.findViewById(id);
      if (grantedPermission == null) {
        break missingId;
      }

      id = com.lorvaria.cleaner.R.id.rl_bottom;
      RelativeLayout rlBottom = rootView.findViewById(id);
      if (rlBottom == null) {
        break missingId;
      }

      // id is overwritten before every lookup, so the one left after a break identifies the
      // missing view.
      id = com.lorvaria.base.R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = com.lorvaria.cleaner.R.id.tv_des;
      TextView tvDes = rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      id = com.x.s.ig.R.id.tv_title;
      RegularTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout, or ClassCastException is
      // thrown.
      return new DialogHomePermissionLayoutBinding((RelativeLayout) rootView, close,
          grantedPermission, rlBottom, tvContent, tvDes, tvTitle);
    }
    // The resource name of the last id tried is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
