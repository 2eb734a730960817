/*
 * Wraps one inflated item_short_video_info layout, a RelativeLayout root holding a select icon, a
 * thumbnail and a size label, and keeps those views in final fields. Both inflate methods end in
 * bind, which looks up each child once and builds the object, so a holder can keep the binding and
 * reach the views without repeated lookups.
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

public final class ItemShortVideoInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemShortVideoIvSelect;

  @NonNull
  public final ImageView itemShortVideoIvThumbnail;

  /**
   * This is not a child lookup: bind fills it with the root view itself, so it is the same object
   * that getRoot returns.
   */
  @NonNull
  public final RelativeLayout itemShortVideoLayoutBg;

  @NonNull
  public final TextView itemShortVideoTvSize;

  private ItemShortVideoInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemShortVideoIvSelect, @NonNull ImageView itemShortVideoIvThumbnail,
      @NonNull RelativeLayout itemShortVideoLayoutBg, @NonNull TextView itemShortVideoTvSize) {
    this.rootView = rootView;
    this.itemShortVideoIvSelect = itemShortVideoIvSelect;
    this.itemShortVideoIvThumbnail = itemShortVideoIvThumbnail;
    this.itemShortVideoLayoutBg = itemShortVideoLayoutBg;
    this.itemShortVideoTvSize = itemShortVideoTvSize;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShortVideoInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShortVideoInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters suited to the parent, while
    // attaching is left false and done by hand so the returned view is the item root, not the
    // parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_short_video_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShortVideoInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so breaking out of the block leaves id
    // naming the first view that was not found, and the code after the block reports that one.
    missingId: {
      id = R.id.item_short_video_iv_select;
      ImageView itemShortVideoIvSelect = rootView.findViewById(id);
      if (itemShortVideoIvSelect == null) {
        break missingId;
      }

      id = R.id.item_short_video_iv_thumbnail;
      ImageView itemShortVideoIvThumbnail = rootView.findViewById(id);
      if (itemShortVideoIvThumbnail == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout; any other class throws
      // ClassCastException here, before the size label is checked.
      RelativeLayout itemShortVideoLayoutBg = (RelativeLayout) rootView;

      id = R.id.item_short_video_tv_size;
      TextView itemShortVideoTvSize = rootView.findViewById(id);
      if (itemShortVideoTvSize == null) {
        break missingId;
      }

      return new ItemShortVideoInfoBinding((RelativeLayout) rootView, itemShortVideoIvSelect,
          itemShortVideoIvThumbnail, itemShortVideoLayoutBg, itemShortVideoTvSize);
    }
    // getResourceName turns the numeric id into its package:type/name form, which ends the message
    // of the thrown exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
