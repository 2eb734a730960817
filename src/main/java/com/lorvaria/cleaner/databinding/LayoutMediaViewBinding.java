/*
 * Binds the media layout's inflated view tree to typed fields. inflate builds the tree from
 * R.layout.layout_media_view and hands it to bind, which looks up an image view, a texture view
 * and a text view by id and keeps them with the root. The root is cast to MediaView, so the
 * layout's top element must be that type.
 */
package com.lorvaria.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.view.MediaView;

import unnamed.StringDecoder;

public final class LayoutMediaViewBinding implements ViewBinding {
  @NonNull
  private final MediaView rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextureView textureView;

  @NonNull
  public final TextView titleView;

  private LayoutMediaViewBinding(@NonNull MediaView rootView, @NonNull ImageView imageView,
      @NonNull TextureView textureView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textureView = textureView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public MediaView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMediaViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMediaViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for it, and attaching
    // is done separately below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_media_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMediaViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first view not
    // found; the ids are checked in field order.
    missingId: {
      id = R.id.image_view;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textureView;
      TextureView textureView = rootView.findViewById(id);
      if (textureView == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      return new LayoutMediaViewBinding((MediaView) rootView, imageView, textureView, titleView);
    }
    // Reached only when a lookup returned null; the exception message ends with the full resource
    // name of that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
