/*
 * Holds typed references for the quicken list item: a ConstraintLayout root with a check box, an
 * image and a name label. inflate delegates to bind. bind looks up the three children in that
 * order, throws naming the first one missing, and otherwise builds the binding.
 */
package com.lorvaria.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvaria.cleaner.R;

import unnamed.StringDecoder;

public final class LayoutItemQuickenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView tvName;

  private LayoutItemQuickenBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkBox,
      @NonNull ImageView image, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.image = image;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemQuickenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemQuickenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root layout params from the
    // parent while still returning the root itself.
    View root = inflater.inflate(R.layout.layout_item_quicken, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemQuickenBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a break reports the first missing child. If tvName is
    // absent, checkBox and image were found and id holds the tvName constant.
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = rootView.findViewById(R.id.checkBox);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(R.id.image);
      if (image == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(R.id.tvName);
      if (tvName == null) {
        break missingId;
      }

      // The ConstraintLayout cast is applied only once all three children exist.
      return new LayoutItemQuickenBinding((ConstraintLayout) rootView, checkBox, image, tvName);
    }
    // Converts the recorded id to its resource name, which is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
