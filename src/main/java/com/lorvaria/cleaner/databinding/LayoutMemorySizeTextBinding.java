/*
 * Binds the memory-size layout, a LinearLayout root holding a size text and a unit text, to typed
 * fields. inflate builds the tree from R.layout.layout_memory_size_text and passes it to bind,
 * which finds the two text views by id and throws with the missing id's resource name if either is
 * absent.
 */
package com.lorvaria.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvaria.cleaner.R;

import unnamed.StringDecoder;

public final class LayoutMemorySizeTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root: bind assigns it by casting rootView rather than by an id lookup.
   */
  @NonNull
  public final LinearLayout llMemoryText;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvSizeUnit;

  private LayoutMemorySizeTextBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llMemoryText, @NonNull TextView tvSize, @NonNull TextView tvSizeUnit) {
    this.rootView = rootView;
    this.llMemoryText = llMemoryText;
    this.tvSize = tvSize;
    this.tvSizeUnit = tvSizeUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMemorySizeTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMemorySizeTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_memory_size_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMemorySizeTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // There is no lookup here, so this field cannot trigger the missing-id exit; a root that is
      // not a LinearLayout throws ClassCastException instead.
      LinearLayout llMemoryText = (LinearLayout) rootView;

      id = R.id.tv_size;
      TextView tvSize = rootView.findViewById(id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_size_unit;
      TextView tvSizeUnit = rootView.findViewById(id);
      if (tvSizeUnit == null) {
        break missingId;
      }

      return new LayoutMemorySizeTextBinding((LinearLayout) rootView, llMemoryText, tvSize,
          tvSizeUnit);
    }
    // id still holds whichever of tv_size or tv_size_unit was searched last, which is the one that
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
