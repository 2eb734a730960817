/*
 * View binding for the business action bar layout. It keeps typed references to the back and title
 * text views and the menu container, with a RelativeLayout root. inflate builds the tree and then
 * calls bind. bind finds each view by id in a fixed order and throws a NullPointerException naming
 * the first id it cannot find.
 */
package com.lorvaria.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lorvaria.cleaner.R;
import unnamed.MissingViewMessages;

public final class BusinessCommonActionbarLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView actionbarBack;

  @NonNull
  public final TextView actionbarTitle;

  @NonNull
  public final LinearLayout actionbarMenuContainer;

  private BusinessCommonActionbarLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView actionbarBack, @NonNull TextView actionbarTitle, @NonNull LinearLayout actionbarMenuContainer) {
    this.rootView = rootView;
    this.actionbarBack = actionbarBack;
    this.actionbarTitle = actionbarTitle;
    this.actionbarMenuContainer = actionbarMenuContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusinessCommonActionbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusinessCommonActionbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params. The view is
    // added by hand afterwards, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.business_common_actionbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusinessCommonActionbarLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // The checks run back, then title, then menu container. For example, a layout missing only
      // actionbar_menu_container passes the first two checks and fails on the third, so the
      // message names that id.
      id = R.id.actionbar_back;
      TextView actionbarBack = rootView.findViewById(id);
      if (actionbarBack == null) {
        break missingId;
      }

      id = R.id.actionbar_title;
      TextView actionbarTitle = rootView.findViewById(id);
      if (actionbarTitle == null) {
        break missingId;
      }

      id = R.id.actionbar_menu_container;
      LinearLayout actionbarMenuContainer = rootView.findViewById(id);
      if (actionbarMenuContainer == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new BusinessCommonActionbarLayoutBinding((RelativeLayout) rootView, actionbarBack, actionbarTitle, actionbarMenuContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The prefix comes from MissingViewMessages.decode, and the appended resource name has the
    // form package:id/entry.
    throw new NullPointerException(MissingViewMessages.decode("").concat(missingId));
  }
}
