/*
 * Binds the device_information_view layout. inflate inflates it and passes the root to bind, which
 * finds an image view and two text views under the RelativeLayout root. bind returns them in final
 * fields, or throws an exception naming the first id it could not find.
 */
package com.lorvaria.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvaria.cleaner.R;

import unnamed.StringDecoder;

@SuppressWarnings("ALL")
public final class DeviceInformationViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDeviceInformation;

  @NonNull
  public final TextView tvDeviceContent;

  @NonNull
  public final TextView tvDeviceTitle;

  private DeviceInformationViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivDeviceInformation, @NonNull TextView tvDeviceContent,
      @NonNull TextView tvDeviceTitle) {
    this.rootView = rootView;
    this.ivDeviceInformation = ivDeviceInformation;
    this.tvDeviceContent = tvDeviceContent;
    this.tvDeviceTitle = tvDeviceTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceInformationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceInformationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with the parent for layout params but left unattached; the addView
    // below attaches it on request, so it is added at most once.
    View root = inflater.inflate(R.layout.device_information_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceInformationViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Views are searched in the order image, content, title; id tracks the current lookup, so a
    // break reports exactly the view that is absent.
    missingId: {
      id = R.id.iv_device_information;
      ImageView ivDeviceInformation = rootView.findViewById(id);
      if (ivDeviceInformation == null) {
        break missingId;
      }

      id = R.id.tv_device_content;
      TextView tvDeviceContent = rootView.findViewById(id);
      if (tvDeviceContent == null) {
        break missingId;
      }

      id = R.id.tv_device_title;
      TextView tvDeviceTitle = rootView.findViewById(id);
      if (tvDeviceTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast needs the layout's root to be a
      // RelativeLayout.
      return new DeviceInformationViewBinding((RelativeLayout) rootView, ivDeviceInformation,
          tvDeviceContent, tvDeviceTitle);
    }
    // Resolves the failing id to its resource name and appends that name to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
