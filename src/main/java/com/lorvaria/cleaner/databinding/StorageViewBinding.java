/*
 * View binding for the storage view layout. It only keeps the RelativeLayout root, as no child
 * views are bound by id.
 */
package com.lorvaria.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvaria.cleaner.R;

import unnamed.StringDecoder;

public final class StorageViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private StorageViewBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StorageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StorageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. When attachToParent is true the view is added
    // afterwards, so the parent must not be null.
    View root = inflater.inflate(R.layout.storage_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StorageViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      // A null root throws here, with the StringDecoder.decode result as the message.
      throw new NullPointerException(StringDecoder.decode(""));
    }
    // The root must be a RelativeLayout, or this cast throws ClassCastException.
    return new StorageViewBinding((RelativeLayout) rootView);
  }
}
