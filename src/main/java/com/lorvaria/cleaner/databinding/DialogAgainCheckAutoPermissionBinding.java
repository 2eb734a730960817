/*
 * Binds the ConstraintLayout root of dialog_again_check_auto_permission to typed fields for its
 * six children. inflate creates the layout, and bind resolves every child in declaration order
 * before the private constructor stores them. A lookup that finds nothing stops binding at once.
 * The id of that view is then turned into its resource name for the NullPointerException message,
 * so no partly built binding ever escapes.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvaria.base.view.RegularTextView;
import com.x.s.ig.R;

import unnamed.StringDecoder;

public final class DialogAgainCheckAutoPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTitleLogo;

  /**
   * Only the reference is kept. bind sets no adapter or layout manager on this RecyclerView.
   */
  @NonNull
  public final RecyclerView rlContent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final RegularTextView tvTitle;

  @NonNull
  public final RegularTextView tvToFix;

  /**
   * bind is the only caller, and only after every lookup has returned non-null, so no field is
   * ever null.
   */
  private DialogAgainCheckAutoPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivTitleLogo, @NonNull RecyclerView rlContent,
      @NonNull TextView tvContent, @NonNull RegularTextView tvTitle,
      @NonNull RegularTextView tvToFix) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivTitleLogo = ivTitleLogo;
    this.rlContent = rlContent;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.tvToFix = tvToFix;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAgainCheckAutoPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAgainCheckAutoPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id comes from one R class while the view ids below come from several others.
    // findViewById matches plain integers, so each constant must equal the id used in this layout.
    View root = inflater.inflate(com.lorvaria.cleaner.R.layout.dialog_again_check_auto_permission,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAgainCheckAutoPermissionBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run top to bottom, and the first missing view ends the block. Later views are
    // never searched, so the error reports only the earliest gap.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = com.lorvaria.cleaner.R.id.iv_title_logo;
      ImageView ivTitleLogo = rootView.findViewById(id);
      if (ivTitleLogo == null) {
        break missingId;
      }

      id = com.lorvaria.cleaner.R.id.rl_content;
      RecyclerView rlContent = rootView.findViewById(id);
      if (rlContent == null) {
        break missingId;
      }

      // This id comes from a different module's R class. A mismatch with the layout would show up
      // here as a missing-view error, not at compile time.
      id = com.lorvaria.base.R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      RegularTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = com.lorvaria.cleaner.R.id.tv_to_fix;
      RegularTextView tvToFix = rootView.findViewById(id);
      if (tvToFix == null) {
        break missingId;
      }

      // The root is cast, not checked. A non-ConstraintLayout root throws ClassCastException
      // instead of the missing-view error.
      return new DialogAgainCheckAutoPermissionBinding((ConstraintLayout) rootView, ivClose,
          ivTitleLogo, rlContent, tvContent, tvTitle, tvToFix);
    }
    // getResourceName turns the integer id into its package:type/entry name, so the exception text
    // identifies the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
