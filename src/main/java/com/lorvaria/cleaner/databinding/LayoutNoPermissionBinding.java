/*
 * Binds the three child views of the layout_no_permission layout, whose root is a
 * ConstraintLayout, to final fields. bind looks up space, tv_text and view_warning in that order
 * and builds the binding only if all three are present. Otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package com.lorvaria.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvaria.cleaner.R;

import unnamed.MissingViewMessages;

public final class LayoutNoPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final View viewWarning;

  private LayoutNoPermissionBinding(@NonNull ConstraintLayout rootView, @NonNull Space space,
      @NonNull TextView tvText, @NonNull View viewWarning) {
    this.rootView = rootView;
    this.space = space;
    this.tvText = tvText;
    this.viewWarning = viewWarning;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_no_permission, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoPermissionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.space;
      Space space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.view_warning;
      // viewWarning is typed as a plain View, so any view type under this id is accepted.
      View viewWarning = rootView.findViewById(id);
      if (viewWarning == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException even after all
      // three lookups succeed.
      return new LayoutNoPermissionBinding((ConstraintLayout) rootView, space, tvText,
          viewWarning);
    }
    // The failing id is resolved through rootView's resources, so the message names the missing
    // view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(MissingViewMessages.get("").concat(missingId));
  }
}
