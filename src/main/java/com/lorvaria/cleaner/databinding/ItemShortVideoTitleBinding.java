/*
 * Holds the views of the item_short_video_title layout: two images and two labels under a
 * RelativeLayout root. Both inflate methods end in bind, which finds the four children by id,
 * stops at the first one absent, and casts the root to RelativeLayout, so a root of any other
 * class raises ClassCastException there.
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

public final class ItemShortVideoTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemShortVideoIvExpand;

  @NonNull
  public final ImageView itemShortVideoIvIcon;

  @NonNull
  public final TextView itemShortVideoTvSize;

  @NonNull
  public final TextView itemShortVideoTvTitle;

  private ItemShortVideoTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemShortVideoIvExpand, @NonNull ImageView itemShortVideoIvIcon,
      @NonNull TextView itemShortVideoTvSize, @NonNull TextView itemShortVideoTvTitle) {
    this.rootView = rootView;
    this.itemShortVideoIvExpand = itemShortVideoIvExpand;
    this.itemShortVideoIvIcon = itemShortVideoIvIcon;
    this.itemShortVideoTvSize = itemShortVideoTvSize;
    this.itemShortVideoTvTitle = itemShortVideoTvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShortVideoTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-derived layout parameters until a caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShortVideoTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_short_video_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShortVideoTitleBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in declaration order: expand, icon, size, title. If the layout lacks both size
    // and title, only size is reported, because the block is left at the first null.
    missingId: {
      id = R.id.item_short_video_iv_expand;
      ImageView itemShortVideoIvExpand = rootView.findViewById(id);
      if (itemShortVideoIvExpand == null) {
        break missingId;
      }

      id = R.id.item_short_video_iv_icon;
      ImageView itemShortVideoIvIcon = rootView.findViewById(id);
      if (itemShortVideoIvIcon == null) {
        break missingId;
      }

      // findViewById searches the root and all its descendants, so this id may sit on any nested
      // view, not only on a direct child.
      id = R.id.item_short_video_tv_size;
      TextView itemShortVideoTvSize = rootView.findViewById(id);
      if (itemShortVideoTvSize == null) {
        break missingId;
      }

      id = R.id.item_short_video_tv_title;
      TextView itemShortVideoTvTitle = rootView.findViewById(id);
      if (itemShortVideoTvTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null, so no field of the new binding is
      // ever null.
      return new ItemShortVideoTitleBinding((RelativeLayout) rootView, itemShortVideoIvExpand,
          itemShortVideoIvIcon, itemShortVideoTvSize, itemShortVideoTvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception names the missing id resource, so a layout edit that drops or renames one of
    // these ids fails at bind time instead of leaving a null field for later code.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
