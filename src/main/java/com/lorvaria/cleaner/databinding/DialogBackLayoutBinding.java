/*
 * Binds the dialog_back_layout to typed fields for its six children and its ConstraintLayout root.
 * inflate creates the layout, and bind looks up each child in order before the private constructor
 * stores them. A missing child stops bind with an exception carrying its resource name. Ids are
 * read from two R classes, and each constant must match the layout for its lookup to succeed.
 */
package com.lorvaria.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.smart.plus.clean.R;

import unnamed.StringDecoder;

public final class DialogBackLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backClose;

  @NonNull
  public final ImageView backImg;

  /**
   * A LinearLayout, so callers can add or reorder its children through the ViewGroup API.
   */
  @NonNull
  public final LinearLayout backTitle;

  @NonNull
  public final TextView btnGoClean;

  /**
   * Kept as a plain View. The binding only stores it, and never changes its visibility or handles
   * clicks.
   */
  @NonNull
  public final View loadingMask;

  /**
   * A Space found by id. The binding keeps it so callers can change its size or visibility in
   * code.
   */
  @NonNull
  public final Space space1;

  private DialogBackLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backClose, @NonNull ImageView backImg, @NonNull LinearLayout backTitle,
      @NonNull TextView btnGoClean, @NonNull View loadingMask, @NonNull Space space1) {
    this.rootView = rootView;
    this.backClose = backClose;
    this.backImg = backImg;
    this.backTitle = backTitle;
    this.btnGoClean = btnGoClean;
    this.loadingMask = loadingMask;
    this.space1 = space1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBackLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBackLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is named through a fully qualified R class, because the imported R here is a
    // different class that supplies only some of the view ids.
    View root = inflater.inflate(com.lorvaria.cleaner.R.layout.dialog_back_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBackLayoutBinding bind(@NonNull View rootView) {
    int id;
    // back_close and btn_go_clean use the imported R class, and the other ids are fully qualified.
    // The first lookup that returns null ends the block with id still set for the error below.
    missingId: {
      id = R.id.back_close;
      ImageView backClose = rootView.findViewById(id);
      if (backClose == null) {
        break missingId;
      }

      id = com.lorvaria.cleaner.R.id.back_img;
      ImageView backImg = rootView.findViewById(id);
      if (backImg == null) {
        break missingId;
      }

      id = com.lorvaria.cleaner.R.id.back_title;
      LinearLayout backTitle = rootView.findViewById(id);
      if (backTitle == null) {
        break missingId;
      }

      id = R.id.btn_go_clean;
      TextView btnGoClean = rootView.findViewById(id);
      if (btnGoClean == null) {
        break missingId;
      }

      id = com.lorvaria.cleaner.R.id.loading_mask;
      View loadingMask = rootView.findViewById(id);
      if (loadingMask == null) {
        break missingId;
      }

      id = com.lorvaria.cleaner.R.id.space_1;
      Space space1 = rootView.findViewById(id);
      if (space1 == null) {
        break missingId;
      }

      // Every lookup has returned non-null by this point, so the constructor receives no nulls.
      // The root cast still throws ClassCastException if the layout's root is not a
      // ConstraintLayout.
      return new DialogBackLayoutBinding((ConstraintLayout) rootView, backClose, backImg, backTitle,
          btnGoClean, loadingMask, space1);
    }
    // Builds the message from a decoded prefix and the resource name of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
