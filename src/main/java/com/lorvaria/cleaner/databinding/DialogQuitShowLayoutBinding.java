/*
 * Binds the views of the dialog_quit_show_layout layout, whose root is a LinearLayout, to typed
 * fields, including a FrameLayout and a RippleButtonView. inflate builds the layout and delegates
 * to bind. bind looks up seven children by id in a fixed order, drawing the ids from resource
 * classes of several packages. It constructs the binding only when all are found, and otherwise
 * throws a NullPointerException naming the first missing id.
 */
package com.lorvaria.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.view.RippleButtonView;

import unnamed.StringDecoder;

public final class DialogQuitShowLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot, typed as LinearLayout to match the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clTop;

  /**
   * A FrameLayout container found under fl_ad; this binding only holds the reference.
   */
  @NonNull
  public final FrameLayout flAd;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivIc;

  /**
   * Despite the tv prefix, this field is a RippleButtonView. The findViewById result is assigned
   * to that type, so a view of another type at tv_bt fails with ClassCastException during bind.
   */
  @NonNull
  public final RippleButtonView tvBt;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind invokes this, after every lookup has succeeded, so all fields are non-null.
   */
  private DialogQuitShowLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clTop, @NonNull FrameLayout flAd, @NonNull ImageView ivClose,
      @NonNull ImageView ivIc, @NonNull RippleButtonView tvBt, @NonNull TextView tvContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clTop = clTop;
    this.flAd = flAd;
    this.ivClose = ivClose;
    this.ivIc = ivIc;
    this.tvBt = tvBt;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQuitShowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root is unattached and has no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQuitShowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters during inflation; it must be non-null when
    // attachToParent is true because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_quit_show_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQuitShowLayoutBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id that was not found.
    int id;
    missingId: {
      // Any break skips to the exception after the block. Example: if cl_top and fl_ad are found
      // but iv_close is not, id is the com.x.s.ig iv_close id when the block exits.
      id = R.id.cl_top;
      ConstraintLayout clTop = rootView.findViewById(id);
      if (clTop == null) {
        break missingId;
      }

      id = com.lorvaria.base.R.id.fl_ad;
      FrameLayout flAd = rootView.findViewById(id);
      if (flAd == null) {
        break missingId;
      }

      id = com.x.s.ig.R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = com.smart.plus.clean.R.id.iv_ic;
      ImageView ivIc = rootView.findViewById(id);
      if (ivIc == null) {
        break missingId;
      }

      id = com.smart.plus.clean.R.id.tv_bt;
      RippleButtonView tvBt = rootView.findViewById(id);
      if (tvBt == null) {
        break missingId;
      }

      id = com.lorvaria.base.R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = com.x.s.ig.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, otherwise ClassCastException is thrown.
      return new DialogQuitShowLayoutBinding((LinearLayout) rootView, clTop, flAd, ivClose, ivIc,
          tvBt, tvContent, tvTitle);
    }
    // The id's resource name is appended to the message so the exception says which view was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
