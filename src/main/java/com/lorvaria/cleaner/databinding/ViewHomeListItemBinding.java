/*
 * Binds one home list item layout, whose root is a RelativeLayout, and gives typed access to its
 * icons, its divider view and its seven text views. Either inflate overload inflates the layout
 * and passes the root to bind, which finds all eleven children by id and only then calls the
 * private constructor. If any child is absent, bind stops at the first one and throws a
 * NullPointerException naming it, so a binding never holds a missing view. The same bind can wrap
 * a root that was inflated elsewhere, for example one being reused in a list.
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

import unnamed.StringDecoder;

public final class ViewHomeListItemBinding implements ViewBinding {
  /**
   * Returned by getRoot in its RelativeLayout type, which bind enforces with a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivImg;

  /**
   * Despite its prefix this field is typed View, so ImageView methods need an explicit cast.
   */
  @NonNull
  public final View ivLine;

  @NonNull
  public final ImageView ivRightImg;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTipNumber;

  @NonNull
  public final TextView tvTipPercent;

  @NonNull
  public final TextView tvTipPosfix;

  @NonNull
  public final TextView tvTipPrefix;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitletag;

  /**
   * Reachable only from bind, after every lookup has returned non-null, so no field of the binding
   * is ever null.
   */
  private ViewHomeListItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivArrow,
      @NonNull ImageView ivImg, @NonNull View ivLine, @NonNull ImageView ivRightImg,
      @NonNull TextView tvDesc, @NonNull TextView tvTipNumber, @NonNull TextView tvTipPercent,
      @NonNull TextView tvTipPosfix, @NonNull TextView tvTipPrefix, @NonNull TextView tvTitle,
      @NonNull TextView tvTitletag) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivImg = ivImg;
    this.ivLine = ivLine;
    this.ivRightImg = ivRightImg;
    this.tvDesc = tvDesc;
    this.tvTipNumber = tvTipNumber;
    this.tvTipPercent = tvTipPercent;
    this.tvTipPosfix = tvTipPosfix;
    this.tvTipPrefix = tvTipPrefix;
    this.tvTitle = tvTitle;
    this.tvTitletag = tvTitletag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the item root gets no layout params from a container until the caller adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params but never lets the inflater attach. Attaching
    // is done below on request, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_home_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup so that, after a break, it names the child that was
    // missing.
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageView ivImg = rootView.findViewById(id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.iv_line;
      View ivLine = rootView.findViewById(id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.iv_right_img;
      ImageView ivRightImg = rootView.findViewById(id);
      if (ivRightImg == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_tip_number;
      TextView tvTipNumber = rootView.findViewById(id);
      if (tvTipNumber == null) {
        break missingId;
      }

      id = R.id.tv_tip_percent;
      TextView tvTipPercent = rootView.findViewById(id);
      if (tvTipPercent == null) {
        break missingId;
      }

      id = R.id.tv_tip_posfix;
      TextView tvTipPosfix = rootView.findViewById(id);
      if (tvTipPosfix == null) {
        break missingId;
      }

      id = R.id.tv_tip_prefix;
      TextView tvTipPrefix = rootView.findViewById(id);
      if (tvTipPrefix == null) {
        break missingId;
      }

      id = com.x.s.ig.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_titletag;
      TextView tvTitletag = rootView.findViewById(id);
      if (tvTitletag == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here, after every child has been found.
      return new ViewHomeListItemBinding((RelativeLayout) rootView, ivArrow, ivImg, ivLine,
          ivRightImg, tvDesc, tvTipNumber, tvTipPercent, tvTipPosfix, tvTipPrefix, tvTitle,
          tvTitletag);
    }
    // Looks up the full resource name for the id that failed so the exception can name it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
