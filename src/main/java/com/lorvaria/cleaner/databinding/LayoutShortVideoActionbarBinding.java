/*
 * Wraps an inflated action bar layout whose root is a ConstraintLayout and exposes four of its
 * child views as final fields. Callers either inflate the layout through one of the two inflate
 * methods or hand an existing view to bind. Both paths end in bind, which looks up each child by
 * ID in a fixed order and only then calls the private constructor, so a built instance holds no
 * null view.
 */
package com.lorvaria.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvaria.cleaner.R;

import unnamed.StringDecoder;

/**
 * A view binding class for the layout {@code layout_short_video_actionbar.xml}.
 */
@SuppressWarnings("unused")
public final class LayoutShortVideoActionbarBinding implements ViewBinding {
  /**
   * The view bind received, cast to ConstraintLayout, and handed back unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view for the ID clean_iv_back in the layout.
   */
  @NonNull
  public final ImageView cleanIvBack;

  /**
   * The view for the ID clean_iv_select in the layout.
   */
  @NonNull
  public final ImageView cleanIvSelect;

  /**
   * The view for the ID clean_layout_select_all in the layout.
   */
  @NonNull
  public final LinearLayout cleanLayoutSelectAll;

  /**
   * The view for the ID clean_tv_mid in the layout.
   */
  @NonNull
  public final TextView cleanTvMid;

  private LayoutShortVideoActionbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cleanIvBack, @NonNull ImageView cleanIvSelect,
      @NonNull LinearLayout cleanLayoutSelectAll, @NonNull TextView cleanTvMid) {
    this.rootView = rootView;
    this.cleanIvBack = cleanIvBack;
    this.cleanIvSelect = cleanIvSelect;
    this.cleanLayoutSelectAll = cleanLayoutSelectAll;
    this.cleanTvMid = cleanTvMid;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShortVideoActionbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShortVideoActionbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater build layout params for the root from
    // parent. It also makes inflate return the layout's own root rather than parent, which is the
    // view bind needs. The view is added to parent afterwards only if asked, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_short_video_actionbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShortVideoActionbarBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the lookup in progress, so breaking out of this block leaves the
    // first missing view's ID for the error message below; lookups stop at the first miss.
    missingId: {
      id = R.id.clean_iv_back;
      ImageView cleanIvBack = rootView.findViewById(id);
      if (cleanIvBack == null) {
        break missingId;
      }

      id = R.id.clean_iv_select;
      ImageView cleanIvSelect = rootView.findViewById(id);
      if (cleanIvSelect == null) {
        break missingId;
      }

      id = R.id.clean_layout_select_all;
      LinearLayout cleanLayoutSelectAll = rootView.findViewById(id);
      if (cleanLayoutSelectAll == null) {
        break missingId;
      }

      id = R.id.clean_tv_mid;
      TextView cleanTvMid = rootView.findViewById(id);
      if (cleanTvMid == null) {
        break missingId;
      }

      // If rootView is not a ConstraintLayout, the cast throws ClassCastException.
      return new LayoutShortVideoActionbarBinding((ConstraintLayout) rootView, cleanIvBack,
          cleanIvSelect, cleanLayoutSelectAll, cleanTvMid);
    }
    // getResourceName turns the numeric ID into its package:type/name form, and that name ends the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
