/*
 * Binds the views of the dialog_privacy_agreement_compliance layout, whose root is a
 * ConstraintLayout, to typed fields. inflate builds the layout and passes its root to bind. bind
 * looks up five children in a fixed order and either constructs the binding or throws a
 * NullPointerException naming the first id it could not find.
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

import com.x.s.ig.R;

import unnamed.StringDecoder;

public final class DialogPrivacyAgreementComplianceBinding implements ViewBinding {
  /**
   * Exposed by getRoot, which narrows the return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvExit;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, once all five lookups have returned views.
   */
  private DialogPrivacyAgreementComplianceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull TextView tvAgree, @NonNull TextView tvContent,
      @NonNull TextView tvExit, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvAgree = tvAgree;
    this.tvContent = tvContent;
    this.tvExit = tvExit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyAgreementComplianceBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent, so nothing is attached and the root gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyAgreementComplianceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id is qualified because the imported R here is com.x.s.ig's. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(com.lorvaria.cleaner.R.layout.dialog_privacy_agreement_compliance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyAgreementComplianceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // iv_close and tv_title resolve through the imported R, while the other ids name their
      // packages explicitly.
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = com.lorvaria.cleaner.R.id.tv_agree;
      TextView tvAgree = rootView.findViewById(id);
      if (tvAgree == null) {
        break missingId;
      }

      // A break here leaves id as the tv_content id, so the exception would name that resource.
      id = com.lorvaria.base.R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = com.lorvaria.cleaner.R.id.tv_exit;
      TextView tvExit = rootView.findViewById(id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other type throws
      // ClassCastException.
      return new DialogPrivacyAgreementComplianceBinding((ConstraintLayout) rootView, ivClose,
          tvAgree, tvContent, tvExit, tvTitle);
    }
    // The missing view's id is converted to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
