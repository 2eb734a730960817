/*
 * Gives the main menu layout typed references to its ten feature labels. The inflate overloads
 * build the layout root and hand it to bind. bind looks up each label by id in a fixed order and
 * builds the holder only when all of them are found. A missing label ends binding with a
 * NullPointerException built from the first absent id's resource name.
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

import com.smart.plus.clean.R;

import unnamed.MissingViewMessages;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout root must be that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAppManager;

  @NonNull
  public final TextView tvBoost;

  @NonNull
  public final TextView tvCoolDown;

  @NonNull
  public final TextView tvNetwork;

  @NonNull
  public final TextView tvPermission;

  @NonNull
  public final TextView tvPhotoAlbum;

  @NonNull
  public final TextView tvPowerSaving;

  @NonNull
  public final TextView tvShortVideo;

  @NonNull
  public final TextView tvVirus;

  @NonNull
  public final TextView tvWeChat;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAppManager,
      @NonNull TextView tvBoost, @NonNull TextView tvCoolDown, @NonNull TextView tvNetwork,
      @NonNull TextView tvPermission, @NonNull TextView tvPhotoAlbum,
      @NonNull TextView tvPowerSaving, @NonNull TextView tvShortVideo, @NonNull TextView tvVirus,
      @NonNull TextView tvWeChat) {
    this.rootView = rootView;
    this.tvAppManager = tvAppManager;
    this.tvBoost = tvBoost;
    this.tvCoolDown = tvCoolDown;
    this.tvNetwork = tvNetwork;
    this.tvPermission = tvPermission;
    this.tvPhotoAlbum = tvPhotoAlbum;
    this.tvPowerSaving = tvPowerSaving;
    this.tvShortVideo = tvShortVideo;
    this.tvVirus = tvVirus;
    this.tvWeChat = tvWeChat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, so the root has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout comes from the fully qualified resource class, but every view id in bind comes
    // from the imported one, so the lookups succeed only if the two classes give the layout's
    // views the same id values.
    View root = inflater.inflate(com.lorvaria.cleaner.R.layout.activity_main, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out with id still holding that view's id; for example, if
    // tvNetwork is missing, the three labels found before it are dropped and the error names
    // tvNetwork.
    missingId: {
      id = R.id.tvAppManager;
      TextView tvAppManager = rootView.findViewById(id);
      if (tvAppManager == null) {
        break missingId;
      }

      id = R.id.tvBoost;
      TextView tvBoost = rootView.findViewById(id);
      if (tvBoost == null) {
        break missingId;
      }

      id = R.id.tvCoolDown;
      TextView tvCoolDown = rootView.findViewById(id);
      if (tvCoolDown == null) {
        break missingId;
      }

      id = R.id.tvNetwork;
      TextView tvNetwork = rootView.findViewById(id);
      if (tvNetwork == null) {
        break missingId;
      }

      id = R.id.tvPermission;
      TextView tvPermission = rootView.findViewById(id);
      if (tvPermission == null) {
        break missingId;
      }

      id = R.id.tvPhotoAlbum;
      TextView tvPhotoAlbum = rootView.findViewById(id);
      if (tvPhotoAlbum == null) {
        break missingId;
      }

      id = R.id.tvPowerSaving;
      TextView tvPowerSaving = rootView.findViewById(id);
      if (tvPowerSaving == null) {
        break missingId;
      }

      id = R.id.tvShortVideo;
      TextView tvShortVideo = rootView.findViewById(id);
      if (tvShortVideo == null) {
        break missingId;
      }

      id = R.id.tvVirus;
      TextView tvVirus = rootView.findViewById(id);
      if (tvVirus == null) {
        break missingId;
      }

      id = R.id.tvWeChat;
      TextView tvWeChat = rootView.findViewById(id);
      if (tvWeChat == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; the ten labels are passed in the same
      // order as the constructor's parameters.
      return new ActivityMainBinding((LinearLayout) rootView, tvAppManager, tvBoost, tvCoolDown,
          tvNetwork, tvPermission, tvPhotoAlbum, tvPowerSaving, tvShortVideo, tvVirus, tvWeChat);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(MissingViewMessages.prefix("").concat(missingId));
  }
}
