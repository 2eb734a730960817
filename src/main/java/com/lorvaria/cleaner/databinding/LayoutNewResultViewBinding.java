/*
 * Binds the views of the layout_new_result_view layout, whose root is a NestedScrollView, to final
 * fields. The inflate overloads inflate that layout unattached and pass the root to bind. bind
 * looks up seven child ids in order and either returns a binding holding all of them or throws a
 * NullPointerException naming the first id it could not find. Fields are assigned once in the
 * private constructor.
 */
package com.lorvaria.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.lorvaria.base.view.CleanCompleteLogoView;
import com.lorvaria.cleaner.R;

import unnamed.MissingViewMessages;

public final class LayoutNewResultViewBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RelativeLayout rlTopContainer;

  @NonNull
  public final TextView tvCleanNumber;

  @NonNull
  public final TextView tvCleanTip;

  @NonNull
  public final CleanCompleteLogoView viewCompleteLogo;

  private LayoutNewResultViewBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView btnClose, @NonNull LinearLayout itemContainer,
      @NonNull RelativeLayout rlTop, @NonNull RelativeLayout rlTopContainer,
      @NonNull TextView tvCleanNumber, @NonNull TextView tvCleanTip,
      @NonNull CleanCompleteLogoView viewCompleteLogo) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.itemContainer = itemContainer;
    this.rlTop = rlTop;
    this.rlTopContainer = rlTopContainer;
    this.tvCleanNumber = tvCleanNumber;
    this.tvCleanTip = tvCleanTip;
    this.viewCompleteLogo = viewCompleteLogo;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewResultViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewResultViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take layout params from parent while
    // the inflated root, not parent, comes back.
    View root = inflater.inflate(R.layout.layout_new_result_view, parent, false);
    // parent must be non-null whenever attachToParent is true, because it is dereferenced here
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewResultViewBinding bind(@NonNull View rootView) {
    int id;
    // On a failed lookup the break leaves id set to the view that was missing, so only the first
    // absent view is reported and later ones are not searched.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.item_container;
      LinearLayout itemContainer = rootView.findViewById(id);
      if (itemContainer == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.rl_top_container;
      RelativeLayout rlTopContainer = rootView.findViewById(id);
      if (rlTopContainer == null) {
        break missingId;
      }

      id = R.id.tv_clean_number;
      TextView tvCleanNumber = rootView.findViewById(id);
      if (tvCleanNumber == null) {
        break missingId;
      }

      id = R.id.tv_clean_tip;
      TextView tvCleanTip = rootView.findViewById(id);
      if (tvCleanTip == null) {
        break missingId;
      }

      id = R.id.view_complete_logo;
      // The view found under this id must be a CleanCompleteLogoView or a subclass, or this
      // assignment throws ClassCastException.
      CleanCompleteLogoView viewCompleteLogo = rootView.findViewById(id);
      if (viewCompleteLogo == null) {
        break missingId;
      }

      // The root must itself be a NestedScrollView. Any other root type fails this cast even when
      // every child was found.
      return new LayoutNewResultViewBinding((NestedScrollView) rootView, btnClose, itemContainer,
          rlTop, rlTopContainer, tvCleanNumber, tvCleanTip, viewCompleteLogo);
    }
    // Resolves the missing numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(MissingViewMessages.get("").concat(missingId));
  }
}
