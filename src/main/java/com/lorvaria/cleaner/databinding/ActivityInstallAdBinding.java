/*
 * Gives the install prompt screen typed references to its clean button, app icon and app name. The
 * inflate overloads build the layout root and pass it to bind. bind checks the three ids in order
 * and builds the holder only when all are found. Otherwise it throws a NullPointerException built
 * from the resource name of the first missing id.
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

import com.lorvaria.base.R;
import com.lorvaria.cleaner.view.RippleButtonView;

import unnamed.MissingViewMessages;

public final class ActivityInstallAdBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so the layout root must be that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RippleButtonView btnClean;

  @NonNull
  public final ImageView ivAppIcon;

  @NonNull
  public final TextView tvAppName;

  private ActivityInstallAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull RippleButtonView btnClean, @NonNull ImageView ivAppIcon, @NonNull TextView tvAppName) {
    this.rootView = rootView;
    this.btnClean = btnClean;
    this.ivAppIcon = ivAppIcon;
    this.tvAppName = tvAppName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInstallAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInstallAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id uses the fully qualified resource class, while the imported R supplies
    // btn_clean, so the two classes must agree on the ids the layout declares.
    View root = inflater.inflate(com.lorvaria.cleaner.R.layout.activity_install_ad, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInstallAdBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The lookup order decides which id is reported; for example, if both the icon and the name
    // are missing, the error names iv_app_icon, because the first break ends the search.
    missingId: {
      // Read from the imported resource class, unlike the two ids that follow.
      id = R.id.btn_clean;
      RippleButtonView btnClean = rootView.findViewById(id);
      if (btnClean == null) {
        break missingId;
      }

      id = com.lorvaria.cleaner.R.id.iv_app_icon;
      ImageView ivAppIcon = rootView.findViewById(id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = com.lorvaria.cleaner.R.id.tv_app_name;
      TextView tvAppName = rootView.findViewById(id);
      if (tvAppName == null) {
        break missingId;
      }

      return new ActivityInstallAdBinding((ConstraintLayout) rootView, btnClean, ivAppIcon,
          tvAppName);
    }
    // Turns the failing numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(MissingViewMessages.prefix("").concat(missingId));
  }
}
