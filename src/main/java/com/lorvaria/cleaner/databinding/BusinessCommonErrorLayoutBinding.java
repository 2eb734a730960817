/*
 * View binding for the common error layout. It keeps typed references to the error text and the
 * retry button, with a LinearLayout root. inflate builds the tree and calls bind. bind finds the
 * two views by id in order and throws a NullPointerException with the missing resource's name
 * appended to the MissingViewMessages prefix.
 */
package com.lorvaria.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lorvaria.cleaner.R;
import unnamed.MissingViewMessages;

public final class BusinessCommonErrorLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final Button errorRetry;

  private BusinessCommonErrorLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView errorText, @NonNull Button errorRetry) {
    this.rootView = rootView;
    this.errorText = errorText;
    this.errorRetry = errorRetry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusinessCommonErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusinessCommonErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. When attachToParent is true the view is added
    // afterwards, so the parent must not be null.
    View root = inflater.inflate(R.layout.business_common_error_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusinessCommonErrorLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // error_text is checked before error_retry. If both are missing, only error_text is
      // reported.
      id = R.id.error_text;
      TextView errorText = rootView.findViewById(id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.error_retry;
      Button errorRetry = rootView.findViewById(id);
      if (errorRetry == null) {
        break missingId;
      }

      // The root must be a LinearLayout, and the button must be a Button; otherwise the cast
      // throws.
      return new BusinessCommonErrorLayoutBinding((LinearLayout) rootView, errorText, errorRetry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(MissingViewMessages.decode("").concat(missingId));
  }
}
