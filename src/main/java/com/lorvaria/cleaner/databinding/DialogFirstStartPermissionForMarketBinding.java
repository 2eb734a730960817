/*
 * Binds the views of the dialog_first_start_permission_for_market layout to typed fields, so
 * callers reach them without looking up ids. Either inflate overload builds the layout and passes
 * its root to bind. bind looks up eight child views by id in a fixed order and stops at the first
 * one that is absent. If every lookup succeeds, it hands the views and the root to the private
 * constructor. The instance holds only final references, fixed at the moment bind ran.
 */
package com.lorvaria.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvaria.cleaner.R;
import com.lorvaria.base.view.RegularTextView;

import unnamed.StringDecoder;

public final class DialogFirstStartPermissionForMarketBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView grantedPermission;

  @NonNull
  public final LinearLayout mustCheck;

  @NonNull
  public final CheckBox privatePolicyCheck;

  @NonNull
  public final TextView privatePolicyTitle;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTipClickRead;

  @NonNull
  public final RegularTextView tvTitle;

  @NonNull
  public final TextView userProtocolTitle;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so none of the public
   * fields is null.
   */
  private DialogFirstStartPermissionForMarketBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView grantedPermission, @NonNull LinearLayout mustCheck,
      @NonNull CheckBox privatePolicyCheck, @NonNull TextView privatePolicyTitle,
      @NonNull TextView tvContent, @NonNull TextView tvTipClickRead,
      @NonNull RegularTextView tvTitle, @NonNull TextView userProtocolTitle) {
    this.rootView = rootView;
    this.grantedPermission = grantedPermission;
    this.mustCheck = mustCheck;
    this.privatePolicyCheck = privatePolicyCheck;
    this.privatePolicyTitle = privatePolicyTitle;
    this.tvContent = tvContent;
    this.tvTipClickRead = tvTipClickRead;
    this.tvTitle = tvTitle;
    this.userProtocolTitle = userProtocolTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFirstStartPermissionForMarketBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout parameters from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFirstStartPermissionForMarketBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // Attachment is forced off here and done by addView below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_first_start_permission_for_market, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFirstStartPermissionForMarketBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so after a break it still holds the id of the view that
    // was not found.
    int id;
    // A break leaves this labeled block early, and reaching its end means every lookup passed. For
    // example, if granted_permission is found but must_check is not, id equals R.id.must_check
    // when the block exits, and the exception names that resource.
    missingId: {
      id = R.id.granted_permission;
      TextView grantedPermission = rootView.findViewById(id);
      if (grantedPermission == null) {
        break missingId;
      }

      id = R.id.must_check;
      LinearLayout mustCheck = rootView.findViewById(id);
      if (mustCheck == null) {
        break missingId;
      }

      id = R.id.private_policy_check;
      CheckBox privatePolicyCheck = rootView.findViewById(id);
      if (privatePolicyCheck == null) {
        break missingId;
      }

      id = R.id.private_policy_title;
      TextView privatePolicyTitle = rootView.findViewById(id);
      if (privatePolicyTitle == null) {
        break missingId;
      }

      // tv_content and tv_title come from resource classes of other packages; the lookup searches
      // the same view tree either way.
      id = com.lorvaria.base.R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_tip_click_read;
      TextView tvTipClickRead = rootView.findViewById(id);
      if (tvTipClickRead == null) {
        break missingId;
      }

      id = com.x.s.ig.R.id.tv_title;
      RegularTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.user_protocol_title;
      TextView userProtocolTitle = rootView.findViewById(id);
      if (userProtocolTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; a root of any other type throws
      // ClassCastException here.
      return new DialogFirstStartPermissionForMarketBinding((RelativeLayout) rootView,
          grantedPermission, mustCheck, privatePolicyCheck, privatePolicyTitle, tvContent,
          tvTipClickRead, tvTitle, userProtocolTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry form, which is appended to
    // the message so the exception says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
